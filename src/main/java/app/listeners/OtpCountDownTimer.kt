/*
 * Counts down the wait before an OTP can be resent in VerificationOtpActivity, ticking once per
 * second. Each tick saves the remaining milliseconds on the activity, keeps the resend row hidden
 * and shows the time as mm:ss. When the timer finishes, the countdown text is hidden and the
 * resend row appears.
 */
package app.listeners

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VerificationOtpActivity
import java.util.Locale

class OtpCountDownTimer(val activity: VerificationOtpActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.countDownTimer).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.ll_resendOTP).visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.remainingTimeMillis=millisUntilFinished
        activity.findViewById<LinearLayout>(R.id.ll_resendOTP).visibility=View.GONE
        // Seconds are truncated, not rounded. For example, 125900 ms gives 125 s, which shows as
        // 02:05.
        val time=(activity.remainingTimeMillis/1000).toInt()
        val minutes= time/60
        val seconds= time%60
        val formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        activity.findViewById<TextView>(R.id.countDownTimer).text = formattedTime
    }
}
