// Stand-in for the jp.shts StoriesProgressView library (not served here): one segment of the
// stories bar, a white strip that grows across a faint track over its duration, can be paused and
// resumed, and tells its Callback when it ends.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

public class PausableProgressBar extends FrameLayout {
    interface Callback {
        void onFinishProgress();
    }

    private final View front;
    private long duration = 2000;
    private Callback callback;
    public ScaleAnimation progressAnimation;
    // Where the running animation started from (0 to 1), and where a pause left the strip.
    private float from;
    private float pausedAt = -1;

    public PausableProgressBar(Context context) {
        super(context);
        View back = new View(context);
        back.setBackgroundColor(0x66FFFFFF);
        addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        front = new View(context);
        front.setBackgroundColor(0xFFFFFFFF);
        front.setVisibility(View.INVISIBLE);
        front.setPivotX(0);
        addView(front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void startProgress() {
        stopAnimation();
        front.setVisibility(View.VISIBLE);
        run(0f);
    }

    /** Grows the strip from the fraction given to full width, over what is left of the duration. */
    private void run(float start) {
        from = start;
        progressAnimation = new ScaleAnimation(start, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        progressAnimation.setDuration((long) (duration * (1 - start)));
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressAnimation.setFillAfter(true);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ended: a later pause or resume has nothing to act on.
                progressAnimation = null;
                if (callback != null) callback.onFinishProgress();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        front.startAnimation(progressAnimation);
    }

    /** Stops the strip where it is; resumeProgress goes on from there. */
    void pauseProgress() {
        if (progressAnimation == null || pausedAt >= 0) return;
        float done = 0f;
        long started = progressAnimation.getStartTime();
        if (started >= 0 && progressAnimation.getDuration() > 0) {
            done = Math.min(1f, (AnimationUtils.currentAnimationTimeMillis() - started) / (float) progressAnimation.getDuration());
        }
        float at = from + (1 - from) * done;
        stopAnimation();
        pausedAt = at;
        front.setScaleX(at);
    }

    void resumeProgress() {
        if (pausedAt < 0) return;
        float at = pausedAt;
        pausedAt = -1;
        front.setScaleX(1f);
        run(at);
    }

    /** Ends the segment now, full or empty, and tells the Callback it has finished. */
    public void finishProgress(boolean isMax) {
        stopAnimation();
        front.setVisibility(isMax ? View.VISIBLE : View.INVISIBLE);
        if (callback != null) callback.onFinishProgress();
    }

    void setMaxWithoutCallback() {
        stopAnimation();
        front.setVisibility(View.VISIBLE);
    }

    void setMinWithoutCallback() {
        stopAnimation();
        front.setVisibility(View.INVISIBLE);
    }

    private void stopAnimation() {
        if (progressAnimation != null) {
            progressAnimation.setAnimationListener(null);
            progressAnimation.cancel();
            progressAnimation = null;
        }
        front.clearAnimation();
        front.setScaleX(1f);
        pausedAt = -1;
    }
}
