/*
 * Draws moving grey static on a SurfaceView. update fills a 160x90 pixel buffer from the generator
 * and copies it into one bitmap, and draw stretches that bitmap over the locked canvas. The render
 * thread is started and resumed when the surface is created, and paused and stopped when it is
 * destroyed.
 */
package com.renrimex.noise

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.renrimex.noise.generator.KotlinRandomNoiseGenerator
import com.renrimex.noise.generator.NoiseGenerator

/**
 * The "white noise" shown in place of a camera picture: a small grey-level frame refilled from the
 * generator on every pass of a RunnableRenderThread and scaled over the whole surface. Rendering
 * runs while the surface exists.
 */
class NoiseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Renderer {

    private val generator: NoiseGenerator = KotlinRandomNoiseGenerator()
    private val frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
    private val pixels = IntArray(FRAME_WIDTH * FRAME_HEIGHT)
    private val renderThread: RenderThread = RunnableRenderThread(this)

    init {
        holder.addCallback(this)
    }

    override fun update() {
        for (i in pixels.indices) {
            // Only the low 8 bits of each value are kept, so 0x1234 gives level 0x34 = 52, which
            // is the grey rgb(52, 52, 52).
            val level = generator.next() and 0xFF
            pixels[i] = Color.rgb(level, level, level)
        }
        // A stride of FRAME_WIDTH matches the row length of pixels, so the 14400 values fill the
        // 160x90 bitmap exactly.
        frame.setPixels(pixels, 0, FRAME_WIDTH, 0, 0, FRAME_WIDTH, FRAME_HEIGHT)
    }

    override fun draw() {
        val canvas = holder.lockCanvas() ?: return
        try {
            // A null source rect takes the whole bitmap, which is stretched to the canvas size.
            canvas.drawBitmap(frame, null, Rect(0, 0, canvas.width, canvas.height), null)
        } finally {
            // This runs in finally, so the canvas is posted even if drawBitmap throws.
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        renderThread.start()
        renderThread.resume()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        renderThread.pause()
        renderThread.stop()
    }

    companion object {
        private const val FRAME_WIDTH = 160
        private const val FRAME_HEIGHT = 90
    }
}
