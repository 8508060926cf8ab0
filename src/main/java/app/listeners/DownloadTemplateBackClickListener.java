/*
 * Click handler that closes DownloadTemplateImageActivity by calling finish, which returns the
 * user to the screen below it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTemplateBackClickListener implements View.OnClickListener {

    public final DownloadTemplateImageActivity activity;

    public DownloadTemplateBackClickListener(DownloadTemplateImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
