/*
 * Pairs a nullable file name with nullable error text.
 */
package app.camera.callbacks

data class SaveVideoResult(val fileName: String?, val errorText: String?)
