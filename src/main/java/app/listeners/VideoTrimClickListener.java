/*
 * Click listener on the video trim screen that hands the intent's "path" extra to returnResult as
 * the screen's result.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.VideoTrimActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoTrimClickListener implements View.OnClickListener {

    public final VideoTrimActivity activity;

    public VideoTrimClickListener(VideoTrimActivity videoTrimActivity) {
        this.activity = videoTrimActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String stringExtra = activity.getIntent().getStringExtra("path");
        // The activity must be started with a "path" string extra; if it is missing, this throws
        // and no result is returned.
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"path\")!!");
        activity.returnResult(stringExtra);
    }
}
