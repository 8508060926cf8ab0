/*
 * Handles the slideshow screen's download button. It first logs a template-download analytics
 * event. It then either warns that no images are chosen, saves through handleSaveAction when
 * write-storage permission is held, or requests that permission with the activity's request code.
 * Because the event is logged before any check, it fires even when the download does not go ahead.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alvovan.adbanao.activities.UserSlideShowActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import app.glide.AnalyticsLoggerKt;
import kotlin.jvm.internal.Intrinsics;

public final class SlideShowDownloadListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Context applicationContext = activity.getApplicationContext();
        // Without a template model the event name is custom. Otherwise it is the id and template
        // name joined by an underscore, such as 12_Sale.
        String templateName = "custom";
        if (activity.templateModel != null) {
            StringBuilder sb = new StringBuilder();
            GetTemplatesModel getTemplatesModel = activity.templateModel;
            sb.append((Object) (getTemplatesModel == null ? null : getTemplatesModel.getId()));
            sb.append('_');
            GetTemplatesModel getTemplatesModel2 = activity.templateModel;
            sb.append((Object) (getTemplatesModel2 == null ? null : getTemplatesModel2.getTemplateName()));
            templateName = sb.toString();
        }
        AnalyticsLoggerKt.logTemplateDownload(applicationContext, templateName, activity.templateModel);
        // Both slideImageList and imagePaths must be non-empty; if either one is empty, only the
        // toast is shown.
        if (activity.slideImageList.size() == 0 || activity.imagePaths.size() == 0) {
            Toast.makeText(activity, "Please Select images for Slide Show", Toast.LENGTH_SHORT).show();
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            activity.handleSaveAction("save", "Download");
        } else {
            // The outcome arrives in the activity's onRequestPermissionsResult under
            // storagePermissionRequestCode, and this listener does not retry the save itself.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.storagePermissionRequestCode);
        }
    }

    public SlideShowDownloadListener(UserSlideShowActivity userSlideShowActivity) {
        this.activity = userSlideShowActivity;
    }
}
