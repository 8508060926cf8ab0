/*
 * A numeric edit text that holds the paints, sizes and blink settings a subclass uses to draw one
 * box per digit, and reports the code once every box is filled. The init block sets up input,
 * hides the native cursor and background, and watches the text. The listener is set separately and
 * may be absent.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text drawn as a row of one-character fields (the subclass draws them). When every field
 * is filled, the text goes to the OtpListener.
 */
open class BasePinField(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {

    interface OtpListener {
        fun verifyOtp(code: String): Boolean
    }

    var numberOfFields = 6
    var singleFieldWidth = 0
    var distanceInBetween = -1f
    var defaultDistanceInBetween = dpToPx(12f)
    var lineThickness = dpToPx(1f)
    var highLightThickness = dpToPx(2f)
    var fieldFilter = FieldFilter.NO_FIELDS
    var cursorEnabled = true
    var cursorBlinkDelay = 500L
    var lastBlinkTime = 0L
    var blinkOn = true

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var otpListener: OtpListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The limit is read from numberOfFields at construction, so with 6 a seventh digit is
        // refused.
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        hintPaint.color = currentHintTextColor
        hintPaint.textSize = textSize
        hintPaint.textAlign = Paint.Align.CENTER
        fieldPaint.color = Color.GRAY
        fieldPaint.style = Paint.Style.STROKE
        fieldPaint.strokeWidth = lineThickness
        fieldBgPaint.color = Color.TRANSPARENT
        highlightPaint.color = Color.BLACK
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeWidth = highLightThickness
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on each edit that leaves exactly numberOfFields characters: typing the
                // sixth digit reports the code, and deleting back to five does not.
                if (s != null && s.length == numberOfFields) {
                    otpListener?.verifyOtp(s.toString())
                }
            }
        })
    }

    fun setOnTextCompleteListener(listener: OtpListener) {
        otpListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is integer division: a 605-pixel width over 6 fields gives 100 pixels each, and the
        // 5 left over go unused.
        singleFieldWidth = measuredWidth / numberOfFields
    }

    /**
     * Gives null past the end of the text, so with 2 digits typed, index 3 gives null for an empty
     * box.
     */
    fun charAt(index: Int): Char? = text?.getOrNull(index)

    /**
     * Scales by screen density: at density 2, 12 dp becomes 24 px.
     */
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
