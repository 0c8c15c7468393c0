package app.callbacks

/** A step of the camera's video export that is told whether the previous step succeeded. */
interface ResultListener : (Any?) -> Unit
