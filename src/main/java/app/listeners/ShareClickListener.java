/*
 * Share action of UserSlideShowActivity. It logs a template download event, then checks whether
 * slideshow images are chosen. If they are, it exports for sharing through handleSaveAction or
 * first asks for storage permission; if not, it shows a toast instead.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.UserSlideShowActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import app.glide.AnalyticsLoggerKt;
import androidx.core.content.ContextCompat;

public final class ShareClickListener implements View.OnClickListener {
    public final  UserSlideShowActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserSlideShowActivity activity = this.activity;
        Context applicationContext = activity.getApplicationContext();
        String eventName;
        // The event name is the template id and name joined by an underscore, so id 12 and name
        // Sale give "12_Sale"; a slideshow without a template logs "custom".
        if (activity.templateModel != null) {
            StringBuilder builder = new StringBuilder();
            GetTemplatesModel template = activity.templateModel;
            builder.append(template == null ? null : template.getId()).append('_');
            GetTemplatesModel currentTemplate = activity.templateModel;
            eventName = builder.append(currentTemplate != null ? currentTemplate.getTemplateName() : null).toString();
        } else {
            eventName = "custom";
        }
        // The event is logged before any check, so every click is counted even when nothing is
        // shared.
        AnalyticsLoggerKt.logTemplateDownload(applicationContext, eventName, activity.templateModel);
        // Both the image path list and the slide image list must be non-empty.
        if (activity.imagePaths.size() != 0 && activity.slideImageList.size() != 0) {
            // Without the permission it is requested under
            // storagePermissionRequestCode, and this click exports nothing.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                activity.handleSaveAction("share", "Share");
            } else {
                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                        activity.storagePermissionRequestCode);
            }
        } else {
            Toast.makeText(activity, "Please Select images for Slide Show", Toast.LENGTH_SHORT).show();
        }
    }

    public ShareClickListener(UserSlideShowActivity userSlideShowActivity) {
        this.activity = userSlideShowActivity;
    }
}
