package keys

import javax.crypto.SecretKey

/** The app's own AES key for values it keeps encrypted in its preferences. */
class KeyHandle(val key: SecretKey)
