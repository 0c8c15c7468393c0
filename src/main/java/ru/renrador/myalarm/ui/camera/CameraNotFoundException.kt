package ru.renrador.myalarm.ui.camera

/**
 * The error that occurs when a camera isn't found
 */
class CameraNotFoundException: Exception()
