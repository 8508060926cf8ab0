/*
 * Image view that draws a dashed rule-of-thirds grid over its image. After the normal image
 * drawing, onDraw adds two vertical and two horizontal lines through drawLine, all using the
 * shared paint.
 */
package com.alvovan.adbanao.imagelibrary.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.alvovan.adbanao.R

class GuidelineImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    /**
     * Stroke is 1 dp wide, scaled by the system display density, with 3 px dashes and 3 px gaps in
     * the primary colour.
     */
    var paint: Paint? = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        strokeWidth = 1f * (Resources.getSystem().displayMetrics.density)
        pathEffect = DashPathEffect(floatArrayOf(3f, 3f), 1f)
        style = Paint.Style.STROKE
    }

    /**
     * Draws one straight segment as a path; paint must be non-null, since the non-null assertion
     * throws otherwise.
     */
    fun drawLine(
        canvas: Canvas,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
        paint: Paint?
    ) {
        val path = Path()
        path.moveTo(fromX.toFloat(), fromY.toFloat())
        path.lineTo(toX.toFloat(), toY.toFloat())
        canvas.drawPath(path, paint!!)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width
        val height = canvas.height

        // Draw vertical lines
        for (index in 1..2) {
            // Multiplies before dividing, so the integer rounding happens only once: a width of
            // 100 gives x = 33 and 66.
            val x = index * width / 3
            drawLine(canvas, x, 0, x, height, paint)
        }

        // Draw horizontal lines
        for (index in 1..2) {
            val y = index * height / 3
            drawLine(canvas, 0, y, width, y, paint)
        }
    }
}
