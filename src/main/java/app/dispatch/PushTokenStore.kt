package app.dispatch

/**
 * The push token cached in memory: set when Firebase hands out a new token, sent with POST auth,
 * cleared on logout. null means "not read yet": the next reader loads PUSH_TOKEN_KEY again.
 */
object PushTokenStore {
    @JvmField
    var pushToken: String? = null
}
