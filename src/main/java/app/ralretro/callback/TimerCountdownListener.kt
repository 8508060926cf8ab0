/*
 * Calls resetCountdownTimer on the activity's countdown clock each time the countdown finishes;
 * individual ticks need no handling.
 */
package app.ralretro.callback

import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity
import com.solrodex.fliptimerviewlibrary.CountDownClock

class TimerCountdownListener(private val activity: NeevEvriTiaActivity) : CountDownClock.CountdownListener {
    override fun onCountDownFinished() {
        val timerProgram: CountDownClock = activity.findViewById(R.id.timerProgramCountdown)
        timerProgram.resetCountdownTimer()
    }

    override fun onTick() {
        // no-op
    }
}
