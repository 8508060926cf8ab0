/*
 * Closes the progress dialog and opens DownloadSlideShowTemplateActivity with the chosen images
 * and the user id. It also forwards the template and the admin flag copied from the launching
 * activity's own intent.
 */
package app.listeners;

import android.content.Intent;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity;

import app.util.AppUtilsKt;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowLaunchRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final BaseImageActivity activity;
    public final ArrayList imageList;

    public SlideShowLaunchRunnable(
        ProgressDialog2 progressDialog,
        BaseImageActivity activity,
        ArrayList imageList
    ) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public final void run() {
        progressDialog.dismiss();
        Objects.requireNonNull(activity);
        Intrinsics.checkNotNullParameter(imageList, "selectedImageList");
        Intent intent = new Intent(activity, DownloadSlideShowTemplateActivity.class);
        // is_using_predefine_template is always true from here. user_id is read through
        // AppUtilsKt.getStringValue under the "UserId" key.
        intent.putExtra("user_id", AppUtilsKt.getStringValue("UserId")).putExtra("is_using_predefine_template", true);
        intent.putExtra("image_list", imageList);
        // The template is passed on as the Parcelable it arrived as. is_admin defaults to false
        // when the incoming intent lacks it.
        intent.putExtra("template", (android.os.Parcelable) activity.getIntent().getParcelableExtra("template"));
        intent.putExtra("is_admin", activity.getIntent().getBooleanExtra("is_admin", false));
        activity.startActivity(intent);
    }
}
