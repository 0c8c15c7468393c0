/*
 * Runs a Renderer on a background thread, calling update and then draw on each pass while running
 * is set and paused is clear. Both flags are volatile and shared with the caller's thread, and
 * paused starts true, so resume must follow start before any frame runs.
 */
package com.renrimex.noise

class RunnableRenderThread(private val renderer: Renderer) : RenderThread, Runnable {
    @Volatile
    private var running = false
    @Volatile
    private var paused = true

    override fun start() {
        if (!this.isRunning) {
            running = true
            Thread(this).start()
        }
    }

    override fun resume() {
        paused = false
    }

    override fun pause() {
        paused = true
    }

    override fun stop() {
        if (this.isRunning)
            running = false
    }

    override val isRunning: Boolean
        get() = running

    override val isPaused: Boolean
        get() = paused

    override fun run() {
        // Checked on each pass, so stop ends the loop after the current frame.
        while (running) {
            if (!paused) {
                renderer.update()
                renderer.draw()
            }
        }
    }
}
