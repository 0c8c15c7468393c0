package com.renrimex.noise

/**
 * Starts paused, so after start() nothing is updated or drawn until resume() is called.
 */
class RunnableRenderThread(private val renderer: Renderer) : RenderThread, Runnable {
    private var running = false
    private var paused = true

    override fun start() {
        if (!this.isRunning)
            Thread(this).start()

        running = true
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
        // Loops until stop() clears running; each unpaused pass runs update before draw.
        while (running) {
            if (!paused) {
                renderer.update()
                renderer.draw()
            }
        }
    }
}
