/*
 * On click, asks the CollageActivity to launch its image picker with the mode string collage. The
 * clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CreateCollageClickListener implements View.OnClickListener {
    /**
     * The activity supplied at construction and used on every click.
     */
    public final /* synthetic */ CollageActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchImagePicker("collage");
    }

    public /* synthetic */ CreateCollageClickListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }
}
