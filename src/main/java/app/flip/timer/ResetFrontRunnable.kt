package app.flip.timer

import com.solrodex.fliptimerviewlibrary.CountDownDigit
import kotlinx.android.synthetic.main.view_countdown_clock_digit.view.*

/** Ends a flip of [digit]: the lower back card takes the value the front cards now show. */
class ResetFrontRunnable(private val digit: CountDownDigit) : Runnable {
    override fun run() {
        digit.backLowerText.text = digit.frontLowerText.text
    }
}
