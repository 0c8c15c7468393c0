/*
 * Carries a push notification's type, sound, message and two optional identifiers.
 */
package app.media

data class PushInfo(val type: String,
                    val sound: String,
                    val objectNumber: String?,
                    val centerId: String?,
                    val message: String)
