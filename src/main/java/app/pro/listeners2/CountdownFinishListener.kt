package app.pro.listeners2

import com.alvovan.adbanao.R
import com.solrodex.fliptimerviewlibrary.CountDownClock

/** Countdown listener for the timerProgramCountdown clock. */
class CountdownFinishListener(private val fragment: RedesignProFragment) : CountDownClock.a {
    override fun b() {}

    override fun a() {
        try {
            // Skipped once detached, because requireView would throw; any other exception is
            // printed, not rethrown.
            if (fragment.context != null) {
                fragment.requireView().findViewById<CountDownClock>(R.id.timerProgramCountdown).c()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
