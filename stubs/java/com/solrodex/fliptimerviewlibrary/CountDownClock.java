// Stand-in for the solrodex flip-timer library's CountDownClock (not served here; the library's
// CountDownDigit is in the tree): days, hours, minutes and seconds as pairs of flipping
// CountDownDigits, counting down once a second and telling its CountdownListener.
package com.solrodex.fliptimerviewlibrary;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountDownClock extends LinearLayout {
    public interface CountdownListener {
        void onCountDownFinished();

        void onTick();
    }

    // Tens and units of days, hours, minutes and seconds, in that order.
    private final CountDownDigit[] digits = new CountDownDigit[8];
    private CountDownTimer timer;
    private CountdownListener countdownListener;

    public CountDownClock(Context context) {
        this(context, null);
    }

    public CountDownClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < digits.length; i++) {
            if (i > 0 && i % 2 == 0) {
                TextView separator = new TextView(context);
                separator.setText(":");
                addView(separator);
            }
            digits[i] = new CountDownDigit(context, null);
            addView(digits[i]);
        }
        resetCountdownTimer();
    }

    public void startCountDown(long timeToNextEvent) {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(timeToNextEvent, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (countdownListener != null) countdownListener.onTick();
            }

            @Override
            public void onFinish() {
                show(0);
                if (countdownListener != null) countdownListener.onCountDownFinished();
            }
        };
        timer.start();
    }

    /** Stops the countdown and shows all digits as 0. */
    public void resetCountdownTimer() {
        if (timer != null) timer.cancel();
        for (CountDownDigit digit : digits) digit.setNewText("0");
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public void setTimerDaysTextColour(int colour) {
        setTextColour(digits[0], colour);
        setTextColour(digits[1], colour);
    }

    public void setDigitSize(FrameLayout digit, int width, int height) {
        ViewGroup.LayoutParams params = digit.getLayoutParams();
        params.width = width;
        params.height = height;
        digit.setLayoutParams(params);
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        long[] parts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        for (int i = 0; i < parts.length; i++) {
            digits[2 * i].flipToText(String.valueOf(parts[i] / 10 % 10));
            digits[2 * i + 1].flipToText(String.valueOf(parts[i] % 10));
        }
    }

    private static void setTextColour(View view, int colour) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(colour);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setTextColour(group.getChildAt(i), colour);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
