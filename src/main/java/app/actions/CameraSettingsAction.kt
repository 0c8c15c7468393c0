package app.actions

/** What a tap on the camera settings screen asks the screen to open. */
enum class CameraSettingsAction { CAMERA_NAME, TIMEZONE, CAMERA_VERSION }
