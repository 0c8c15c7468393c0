package errors

/** An encryption that failed (bad key, cipher not available). */
class CryptoException(cause: Throwable) : Exception(cause)
