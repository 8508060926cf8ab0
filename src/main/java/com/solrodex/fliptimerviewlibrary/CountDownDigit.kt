/*
 * Displays one flip-clock digit as four text cards, with upper and lower halves for the front and
 * for the back. flipToText animates a change in two halves. First the upper front card rotates
 * away. Then its end action copies the new text to the front and swings the lower front card into
 * place, and ResetFrontRunnable runs at the end. setNewText writes all four cards at once with no
 * animation. The card texts are the state shared by both methods.
 */
package com.solrodex.fliptimerviewlibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.flip.timer.ResetFrontRunnable
import kotlinx.android.synthetic.main.view_countdown_clock_digit.view.*

class CountDownDigit(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Value in milliseconds, split evenly between the two flip phases. For example, 600 gives 300
    // + 300, and 601 also gives 300 per phase because of integer division.
    var animationDuration: Long = 600

    private val halfOfAnimationDuration: Long
        get() = animationDuration / 2

    init {
        inflate(context, R.layout.view_countdown_clock_digit, this)
        // With UNSPECIFIED specs each text is measured at its natural size right after
        // inflation.
        frontUpperText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        frontLowerText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        backUpperText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        backLowerText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    fun flipToText(newText: String) {
        // The back upper text holds the latest target, so a repeated call with the same text does
        // nothing, even while a flip is still running.
        if (backUpperText.text == newText) return

        frontUpper.clearAnimation()
        frontLower.clearAnimation()

        // configure the back cards
        backUpperText.text = newText

        // rotate the top front card from 0 to -90
        frontUpper.pivotY = frontUpper.bottom.toFloat()
        frontLower.pivotY = frontUpper.top.toFloat()
        // This is the horizontal centre of the upper card. For example, left 0 and right 100 give
        // 100 - 50 = 50.
        frontUpper.pivotX = (frontUpper.right - (frontUpper.right - frontUpper.left) / 2).toFloat()
        frontLower.pivotX = (frontUpper.right - (frontUpper.right - frontUpper.left) / 2).toFloat()
        frontUpper.animate()
            .setDuration(halfOfAnimationDuration)
            .rotationX(-90f)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // The front text only changes once the upper card is edge-on at -90°, so the swap
                // can't be seen.
                frontUpperText.text = backUpperText.text
                frontUpper.rotationX = 0f

                // then rotate the bottom front card from 90 to 0
                frontLower.rotationX = 90f
                frontLowerText.text = backUpperText.text
                frontLower.animate()
                    .setDuration(halfOfAnimationDuration)
                    .rotationX(0f)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(ResetFrontRunnable(this))
                    .start()
            }
            .start()
    }

    // Setting all four cards to the same text leaves the front and back in step, so the next
    // flipToText starts from a consistent state.
    fun setNewText(newText: String) {
        frontUpper.clearAnimation()
        frontLower.clearAnimation()

        // configure the front cards
        frontUpperText.text = newText
        frontLowerText.text = newText

        // configure the back cards
        backUpperText.text = newText
        backLowerText.text = newText
    }
}
