package app.listeners;

import android.animation.AnimatorSet;
import android.os.Handler;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.Animation;

import java.util.ArrayList;

import app.ui.dialog.VideoCreatingDialog;
import u.v.b.l_2;
import u.v.c.k_2;
import u.v.c.w_2;
import u.v.c.x_2;

/**
 * One step of frame-by-frame video creation. It applies the current animation if there is one,
 * starts the animator set, then schedules a VideoAnimationRunner after delay.a milliseconds.
 */
public final class EditDelayedStartRunnable implements Runnable {
    public final ArrayList $bitmapPathList;
    public final x_2 $delay;
    public final VideoCreatingDialog $dialog;
    public final Handler $ha;
    public final w_2 $index;
    public final int $minusIntervalMS;
    public final String $path;
    public final l_2 $onVideoCreated;
    public final long $startTime;
    public final EditActivity this$0;

    @Override
    public final void run() {
        EditActivity editActivity = this.this$0;
        Handler handler = this.$ha;
        x_2 delay = this.$delay;
        w_2 index = this.$index;
        long startTime = this.$startTime;
        int minusIntervalMS = this.$minusIntervalMS;
        VideoCreatingDialog videoCreatingDialog = this.$dialog;
        ArrayList arrayList = this.$bitmapPathList;
        String str = this.$path;
        l_2 onVideoCreated = this.$onVideoCreated;
        int requestCode = EditActivity.requestCode;
        k_2.f(editActivity, "this$0");
        k_2.f(handler, "$ha");
        k_2.f(delay, "$delay");
        k_2.f(index, "$index");
        k_2.f(videoCreatingDialog, "$dialog");
        k_2.f(arrayList, "$bitmapPathList");
        k_2.f(str, "$path");
        k_2.f(onVideoCreated, "$onVideoCreated");
        Animation animation = editActivity.currentAnimation;
        if (animation != null) {
            editActivity.applyAnimation(animation);
        }
        AnimatorSet animatorSet = editActivity.animatorSet;
        if (animatorSet != null) {
            animatorSet.start();
        }
        // index and delay are passed as the same objects, not copies, so the runner shares them
        // with whoever created this step. The handler, dialog, frame list, output path and
        // callback also carry over unchanged.
        handler.postDelayed(new VideoAnimationRunner(editActivity, index, delay, startTime, handler, minusIntervalMS, videoCreatingDialog, arrayList, str, onVideoCreated), delay.a);
    }

    /**
     * Parameter order differs from field declaration order, so callers must follow this signature.
     */
    public EditDelayedStartRunnable(EditActivity editActivity, Handler handler, x_2 delay, w_2 index, long startTime, int minusIntervalMS, VideoCreatingDialog videoCreatingDialog, ArrayList arrayList, String str, l_2 onVideoCreated) {
        this.this$0 = editActivity;
        this.$ha = handler;
        this.$delay = delay;
        this.$index = index;
        this.$startTime = startTime;
        this.$minusIntervalMS = minusIntervalMS;
        this.$dialog = videoCreatingDialog;
        this.$bitmapPathList = arrayList;
        this.$path = str;
        this.$onVideoCreated = onVideoCreated;
    }
}
