package objectview

/**
 * How a queued arm/disarm request is sent once the one in flight ends: by the one-tap request, or
 * with the user's code.
 */
enum class ArmType {
    NO_CODE,
    CODE
}
