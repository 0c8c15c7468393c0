/*
 * Base class for pinch-zoom helpers that hold the zoom state in public mutable fields shared with
 * subclasses. Touches enter through dispatchTouchEvent, which hands them to the subclass's load.
 * Subclasses also decide how margins reach the view. updateZoomableView moves margins and scale
 * between start and end values by a fraction, and changeZoomState reports zoom on and off to a
 * single optional listener.
 */
package ru.renrador.myalarm.utils

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import kotlin.math.pow
import kotlin.math.sqrt

abstract class BaseZoomHelper {

    abstract fun load(event: MotionEvent): Boolean
    abstract fun updateZoomableViewMargins(marginLeft: Float, marginTop: Float)

    private var onZoomListener: OnZoomStateChangedListener? = null

    var originalDistance = 0
    var originalXY: IntArray? = null
    var twoPointerCenter: IntArray? = null
    var zoomableView: View? = null
    var viewFrameLayoutParams: LinearLayout.LayoutParams? = null
    var isZooming = false
    var needInit = true
    var pivotX = 0f
    var pivotY = 0f
    var lastScale = -10.0f
    var currentScale = 1.0f
    var maxScale = -1.0f
    var minScale = 1.0f
    var isAnimating = false
    var dismissDuration: Long = 200

    fun setOnZoomStateChangedListener(onZoomStateChangedListener: OnZoomStateChangedListener) {
        onZoomListener = onZoomStateChangedListener
    }


    fun addZoomableView(view: View?) {
        zoomableView = view
    }

    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return load(event)
    }

    /**
     * Straight-line distance truncated to Int; for points (0,0) and (3,4) it returns 5.
     */
    fun getDistance(firstX: Float, firstY: Float, secondX: Float, secondY: Float): Int {
        return sqrt(
            (firstX - secondX).pow(2) + (firstY - secondY).pow(2)
        ).toInt()
    }


    /**
     * isZooming is updated even with no view attached, but the listener is told only when a view
     * is present.
     */
    fun changeZoomState(zoom: Boolean) {
        isZooming = zoom
        if (zoomableView == null) {
            return
        }
        onZoomListener?.onZoomStateChanged(zoom)
    }

    /**
     * The start scales come Y first, then X, unlike the target scales, so callers must keep this
     * argument order.
     */
    fun updateZoomableView(
        fraction: Float, scaleFromY: Float, scaleFromX: Float,
        marX: Int, marY: Int, scaleToX: Float, scaleToY: Float,
        marXTo: Int, marYTo: Int
    ) {
        // Linear interpolation: fraction 0 gives the start, 1 the target; with marX 10, marXTo 30
        // and fraction 0.5, marginLeft is 20.
        val marginLeft = fraction * (marXTo - marX) + marX
        val marginTop = fraction * (marYTo - marY) + marY
        updateZoomableViewMargins(marginLeft, marginTop)

        // Scale uses the same interpolation per axis; a null view skips the scale update, but
        // updateZoomableViewMargins has already been called.
        val scaleNow = fraction * (scaleToY - scaleFromY) + scaleFromY
        zoomableView?.scaleY = scaleNow
        val scaleNowX = fraction * (scaleToX - scaleFromX) + scaleFromX
        zoomableView?.scaleX = scaleNowX
    }

    interface OnZoomStateChangedListener {
        fun onZoomStateChanged(zoom: Boolean)
    }
}
