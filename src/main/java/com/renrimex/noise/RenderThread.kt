/*
 * Declares the start, pause, resume and stop controls and state queries of a rendering loop.
 */
package com.renrimex.noise

interface RenderThread {
    fun start()
    fun resume()
    fun pause()
    fun stop()
    val isRunning: Boolean
    val isPaused: Boolean
}
