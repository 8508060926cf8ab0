/*
 * Draws a PIN entry as a row of square, optionally rounded, boxes, one per character, using
 * BasePinField's text, paints and settings. For each field, onDraw fills the box, outlines it, and
 * draws the typed character or a hint character. It also draws a blinking cursor in the box at the
 * text length and a highlight chosen by fieldFilter. cornerRadius comes from the SquarePinField
 * styled attributes and triggers a redraw when set.
 */
package com.alvovan.adbanao.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.util.BasePinField
import app.util.FieldFilter
import com.alvovan.adbanao.R

class SquarePinField @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) :
    BasePinField(context, attr) {

    private val highlightInset: Float = dpToPx(5f)
    private var cornerRadius = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A positive cornerRadius gives rounded boxes; zero or less gives plain rectangles, and a null
     * canvas draws nothing.
     */
    fun drawField(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float, backgroundPaint: Paint) {
        if (cornerRadius > 0) {
            canvas?.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, backgroundPaint)
        }else{
            canvas?.drawRect(left, top, right, bottom, backgroundPaint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        for (i in 0 until numberOfFields) {
            val x = i * singleFieldWidth

            // Values of left & right object changes based on space between the fields
            val space: Float =
                if (distanceInBetween != -1f)
                    distanceInBetween.toFloat()
                else {
                    defaultDistanceInBetween.toFloat()
                }
            // Boxes are squares centred vertically. Example: singleFieldWidth 100, space 20 and i
            // = 2 give left 210 and right 290; with a height of 120, top is 20 and bottom is 100.
            val left: Float = x + (space / 2)
            val right: Float = x + singleFieldWidth - (space / 2)

            val top = (height / 2) - ((right - left) / 2)
            val bottom = (height / 2) + ((right - left) / 2)

            val inset = highlightInset
            // middle of the field
            val middle = left + (right - left) / 2

            val textMiddleX = middle
            // The baseline sits below the vertical centre by lineThickness plus a quarter of the
            // text size, so glyphs look centred.
            val textMiddleY = (bottom - top) / 2 + top + lineThickness + textPaint.textSize / 4

            val currentChar = charAt(i)
            val bgPaint = fieldBgPaint

            drawField(canvas, left, top, right, bottom, bgPaint)
            // ALL_FIELDS outlines every box with the highlight paint while focused; the other
            // filters are handled after the text.
            if (fieldFilter == FieldFilter.ALL_FIELDS && hasFocus()) {
                drawField(canvas, left, top, right, bottom, highlightPaint)
            } else {
                drawField(canvas, left, top, right, bottom, fieldPaint)
            }

            if (currentChar != null) {
                canvas?.drawText(currentChar.toString(), textMiddleX, textMiddleY, textPaint)
            }

            // The hint appears only while the field is empty and unfocused, one hint character per
            // box; boxes past the hint's length stay empty.
            if (text!!.isBlank() && !isFocused && hint != null && hint.isNotBlank()) {
                val hintChar = hint.getOrNull(i)
                if (hintChar != null) {
                    canvas?.drawText(hintChar.toString(), textMiddleX, textMiddleY, hintPaint)
                }
            }

            val length = text?.length ?: 0

            // The cursor sits in the first empty box; once every box is filled, no index equals
            // the length and no cursor is drawn.
            if (hasFocus() && i == length && cursorEnabled) {

                // cursor line runs vertically through the middle of the field
                val x1 = middle
                val y1 = top + highLightThickness + inset

                val x2 = middle
                val y2 = bottom - highLightThickness - inset

                val curPaint = highlightPaint
                // toggle the cursor every 500 ms to make it blink
                if (System.currentTimeMillis() - lastBlinkTime > 500) {
                    blinkOn = !blinkOn
                    lastBlinkTime = System.currentTimeMillis()
                }

                if (blinkOn) {
                    canvas?.drawLine(x1, y1, x2, y2, curPaint)
                }

                // Keeps scheduling redraws while focused, which is what drives the blink.
                postInvalidateDelayed(cursorBlinkDelay)
            }

            val drawHighlighted = {
                drawField(canvas, left, top, right, bottom, highlightPaint)
            }

            // CURRENT_FIELD highlights only the box at the text length, and COMPLETED_FIELDS
            // highlights every box before it.
            if (hasFocus() && fieldFilter !== FieldFilter.NO_FIELDS) {
                if (fieldFilter === FieldFilter.CURRENT_FIELD) {
                    if (i == length) {
                        drawHighlighted()
                    }
                } else if (fieldFilter === FieldFilter.COMPLETED_FIELDS) {
                    if (i < length) {
                        drawHighlighted()
                    }
                }
            }
        }
    }

    init {
        val ta: TypedArray =
            context.theme.obtainStyledAttributes(attr, R.styleable.SquarePinField, 0, 0)

        try {
            // Reads index 0 of the styleable; without the attribute, the radius stays 0 and the
            // boxes are plain rectangles.
            cornerRadius = ta.getDimension(0, cornerRadius)
        } finally {
            ta.recycle()
        }
    }
}
