/*
 * Restarts the timerProgramCountdown flip clock each time it runs out, so the countdown loops
 * while the fragment is attached; ticks are ignored.
 */
package app.pro.listeners2

import com.alvovan.adbanao.R
import com.solrodex.fliptimerviewlibrary.CountDownClock

/** Countdown listener for the timerProgramCountdown clock. */
class CountdownFinishListener(private val fragment: RedesignProFragment) : CountDownClock.CountdownListener {
    override fun onTick() {}

    override fun onCountDownFinished() {
        try {
            // Skips the reset once the fragment is detached.
            if (fragment.context != null) {
                fragment.requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown).resetCountdownTimer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
