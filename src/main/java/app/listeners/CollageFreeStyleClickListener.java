/*
 * Opens the collage activity's image picker in the mode named freeStyle; the mode string is passed
 * unchanged to launchImagePicker.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CollageFreeStyleClickListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollageFreeStyleClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchImagePicker("freeStyle");
    }
}
