/*
 * Draws a rounded-square outline of fixed 76 dp size whose visible length follows a percentage
 * progress. onSizeChanged builds the path and measures its length, and setProgress turns that
 * length into a dash phase, so it relies on onSizeChanged having run first.
 */
package ru.renrador.myalarm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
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

class Selection @JvmOverloads constructor(context: Context, set: AttributeSet?) :
    View(context, set, 0) {

    private val size = 76
    private val cornerRadius = 50f
    private val inset = 2
    private val path = Path()
    private var pathLength = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var currentProgress: Int = 0
        private set

    init {
        paint.color = resources.getColor(2131100482)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = dimenToPixels(App.appResources, TypedValue.COMPLEX_UNIT_DIP, 3f).toInt().toFloat()
    }

    // progress in percent: the share of the outline that is drawn
    fun setProgress(progress: Int) {
        currentProgress = progress
        // Dash and gap both equal the path length, so the phase decides how much falls in the
        // dash: length 400 and progress 25 give phase 300, drawing the first 100 px; 0 draws
        // nothing, 100 everything.
        val dashPathEffect = DashPathEffect(floatArrayOf(pathLength, pathLength), pathLength - progress * pathLength / 100)
        val cornerPathEffect = CornerPathEffect(cornerRadius)
        // The corner effect rounds the path first and the dash is then applied to the rounded
        // result.
        val composePathEffect = ComposePathEffect(dashPathEffect, cornerPathEffect)
        paint.pathEffect = composePathEffect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /**
     * w and h are not used: coordinates come from the fixed size and a 2 dp inset, and the path
     * runs clockwise around the square.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        // square outline that starts and ends in the middle of the top edge
        path.moveTo((DisplayUtil.dpToPx(size / 2)).toFloat(), DisplayUtil.dpToPx(inset).toFloat())

        path.lineTo(DisplayUtil.dpToPx(size - inset).toFloat(), DisplayUtil.dpToPx(inset).toFloat())
        path.lineTo(DisplayUtil.dpToPx(size - inset).toFloat(), DisplayUtil.dpToPx(size - inset).toFloat())
        path.lineTo(DisplayUtil.dpToPx(inset).toFloat(), DisplayUtil.dpToPx(size - inset).toFloat())
        path.lineTo(DisplayUtil.dpToPx(inset).toFloat(), DisplayUtil.dpToPx(inset).toFloat())
        path.lineTo((DisplayUtil.dpToPx(size / 2)).toFloat(), DisplayUtil.dpToPx(inset).toFloat())

        val pathMeasure = PathMeasure(path, false)
        pathLength = pathMeasure.length
        // A phase equal to the whole length starts in the gap, so a resized view draws no outline;
        // currentProgress keeps its old value but is not reapplied here.
        val dashPathEffect = DashPathEffect(floatArrayOf(pathLength, pathLength), pathLength)
        val cornerPathEffect = CornerPathEffect(cornerRadius)
        val composePathEffect = ComposePathEffect(dashPathEffect, cornerPathEffect)
        paint.pathEffect = composePathEffect
    }

}
