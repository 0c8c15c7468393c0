/*
 * Runs a new AES/GCM cipher on each call. Any GeneralSecurityException is turned into a
 * CryptoException, so callers handle one error type.
 */
package crypto

import errors.CryptoException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import keys.KeyHandle

/** AES-GCM; the result is the 12-byte IV followed by the ciphertext. */
class Encryptor {
    fun encrypt(plain: ByteArray, keyHandle: KeyHandle): ByteArray = try {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // doFinal appends the 128-bit tag, so the output is 12 + plain size + 16 bytes long.
        cipher.init(Cipher.ENCRYPT_MODE, keyHandle.key, GCMParameterSpec(128, iv))
        iv + cipher.doFinal(plain)
    } catch (e: GeneralSecurityException) {
        throw CryptoException(e)
    }
}
