/*
 * Drives one pass of the edit screen's frame-by-frame video recording loop on a shared Handler.
 * delay and index are mutable Ref holders, so the VideoAnimationRunner it schedules sees the same
 * objects this pass used and can change them. The frame path list, output path, start time and
 * completion callback pass unchanged to the next runner, which keeps the chain going.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.os.Handler;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.Animation;

import java.util.ArrayList;

import app.ui.dialog.VideoCreatingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

/**
 * One step of frame-by-frame video creation. It applies the current animation if there is one,
 * starts the animator set, then schedules a VideoAnimationRunner after delay.element milliseconds.
 */
public final class EditDelayedStartRunnable implements Runnable {
    public final ArrayList bitmapPathList;
    /**
     * Its element is read when the runner is posted, so a change made to it before then alters
     * this pass's wait.
     */
    public final LongRef delay;
    public final VideoCreatingDialog $dialog;
    public final Handler handler;
    /**
     * Shared by reference with the runners, so progress through the frames carries across posts.
     */
    public final IntRef index;
    public final int minusIntervalMS;
    public final String path;
    public final Function1 onVideoCreated;
    /**
     * Forwarded unchanged to every VideoAnimationRunner in the chain.
     */
    public final long startTime;
    public final EditActivity activity;

    @Override
    public final void run() {
        VideoCreatingDialog videoCreatingDialog = this.$dialog;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(handler, "$ha");
        Intrinsics.checkNotNullParameter(delay, "$delay");
        Intrinsics.checkNotNullParameter(index, "$index");
        Intrinsics.checkNotNullParameter(videoCreatingDialog, "$dialog");
        Intrinsics.checkNotNullParameter(bitmapPathList, "$bitmapPathList");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(onVideoCreated, "$onVideoCreated");
        Animation animation = activity.currentAnimation;
        // The animation is applied first, so any animator set it prepares is the one started next;
        // a null animation or a null set is simply skipped.
        if (animation != null) {
            activity.applyAnimation(animation);
        }
        AnimatorSet animatorSet = activity.animatorSet;
        if (animatorSet != null) {
            animatorSet.start();
        }
        // Posting on the same handler keeps every pass on that handler's thread and in order; with
        // delay.element at 40 the runner runs about 40 ms later.
        handler.postDelayed(new VideoAnimationRunner(activity, index, delay, startTime, handler, minusIntervalMS, videoCreatingDialog, bitmapPathList, path, onVideoCreated), delay.element);
    }

    public EditDelayedStartRunnable(EditActivity editActivity, Handler handler, LongRef delay, IntRef index, long startTime, int minusIntervalMS, VideoCreatingDialog videoCreatingDialog, ArrayList arrayList, String str, Function1 onVideoCreated) {
        this.activity = editActivity;
        this.handler = handler;
        this.delay = delay;
        this.index = index;
        this.startTime = startTime;
        this.minusIntervalMS = minusIntervalMS;
        this.$dialog = videoCreatingDialog;
        this.bitmapPathList = arrayList;
        this.path = str;
        this.onVideoCreated = onVideoCreated;
    }
}
