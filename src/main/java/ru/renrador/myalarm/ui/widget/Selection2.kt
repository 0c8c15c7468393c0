/*
 * Draws a fixed-size zigzag line twice: accentPaint traces the whole path as a track and
 * strokePaint draws only a leading share of it, set by setProgress in percent. onSizeChanged
 * builds and measures the path and hides strokePaint's part; setProgress then picks both paints'
 * colors from selected and moves the dash phase.
 */
package ru.renrador.myalarm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.camera.callbacks.dimenToPixels
import ru.renrador.myalarm.App
import ru.renrador.myalarm.utils.DisplayUtil

class Selection2 @JvmOverloads constructor(context: Context, set: AttributeSet?) : View(context, set, 0) {

    private val size = 76
    private val inset = 19
    private val primaryColor = resources.getColor(2131099736)
    private val secondaryColor = resources.getColor(2131099709)
    private val path = Path()
    private var pathLength = 0f
    val strokePaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val accentPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Read only in setProgress, so changing it shows no effect until setProgress is called again.
     */
    @JvmField
    var selected: Boolean = false

    init {

        strokePaint.color = primaryColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = dimenToPixels(
            App.appResources,
            TypedValue.COMPLEX_UNIT_DIP, 3f
        ).toInt().toFloat()
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND

        accentPaint.color = secondaryColor
        accentPaint.style = Paint.Style.STROKE
        accentPaint.strokeWidth = dimenToPixels(
            App.appResources,
            TypedValue.COMPLEX_UNIT_DIP, 3f
        ).toInt().toFloat()
        accentPaint.strokeCap = Paint.Cap.ROUND
        accentPaint.strokeJoin = Paint.Join.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so the progress stroke lies over it.
        canvas.drawPath(path, accentPaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * w and h are ignored; with size 76 and inset 19 the line runs at y 40 dp from x 19 to 28, up
     * to y 19 at x 33, down to y 59 at x 39, up to y 28 at x 46, back to y 40 at x 49 and on to x
     * 57.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        path.moveTo((DisplayUtil.dpToPx(inset)).toFloat(), DisplayUtil.dpToPx(size / 2 + 2).toFloat())

        path.lineTo(DisplayUtil.dpToPx(28).toFloat(), DisplayUtil.dpToPx(size / 2 + 2).toFloat())
        path.lineTo(DisplayUtil.dpToPx(33).toFloat(), DisplayUtil.dpToPx(inset).toFloat())
        path.lineTo(DisplayUtil.dpToPx(39).toFloat(), DisplayUtil.dpToPx(59).toFloat())
        path.lineTo(DisplayUtil.dpToPx(46).toFloat(), DisplayUtil.dpToPx(size / 2 + 2 - 12).toFloat())
        path.lineTo(DisplayUtil.dpToPx(49).toFloat(), DisplayUtil.dpToPx(size / 2 + 2).toFloat())
        path.lineTo(DisplayUtil.dpToPx(size - inset).toFloat(), DisplayUtil.dpToPx(size / 2 + 2).toFloat())

        val pathMeasure = PathMeasure(path, false)
        pathLength = pathMeasure.length
        // A phase equal to the length puts the whole path in the gap, so only the track shows
        // until setProgress runs.
        val dashPathEffect = DashPathEffect(floatArrayOf(pathLength, pathLength), pathLength)
        strokePaint.pathEffect = dashPathEffect

    }

    // progress in percent; the colors of both paints swap while selected
    fun setProgress(progress: Int) {
        if (selected) {
            strokePaint.color = secondaryColor
            accentPaint.color = primaryColor
        } else {
            strokePaint.color = primaryColor
            accentPaint.color = secondaryColor
        }

        // Dash and gap are each the full length, so progress 50 on a 200 px path gives phase 100
        // and draws the first 100 px; bends are smoothed by the round join, not a corner effect.
        val dashPathEffect = DashPathEffect(floatArrayOf(pathLength, pathLength), pathLength - progress * pathLength / 100)
        strokePaint.pathEffect = dashPathEffect
        invalidate()
    }
}
