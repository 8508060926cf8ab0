/*
 * Records one completed download for the layout admin screen and hands the template to the editor
 * after the last one. Every run raises the activity's completedCount by one. When the new count
 * matches downloadCount, it calls openEditor with the captured template, industry type and
 * industry name.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutRefreshRunnable implements Runnable {
    public final LayoutAdminActivity activity;
    public final String industryName;
    public final String industryType;
    public final GetTemplatesModel template;

    public LayoutRefreshRunnable(LayoutAdminActivity layoutAdminActivity, GetTemplatesModel getTemplatesModel, String industryType, String industryName) {
        this.activity = layoutAdminActivity;
        this.template = getTemplatesModel;
        this.industryType = industryType;
        this.industryName = industryName;
    }

    @Override
    public final void run() {
        LayoutAdminActivity layoutAdminActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        String industryType = this.industryType;
        String industryName = this.industryName;
        Intrinsics.checkNotNullParameter(layoutAdminActivity, "this$0");
        Intrinsics.checkNotNullParameter(industryType, "$industryType");
        // Example: if downloadCount is 2, the first run sets the count to 1 and stops. The second
        // run sets it to 2 and opens the editor. Any later run pushes the count past 2 and opens
        // nothing.
        int completedCount = layoutAdminActivity.completedCount + 1;
        layoutAdminActivity.completedCount = completedCount;
        if (layoutAdminActivity.downloadCount == completedCount) {
            layoutAdminActivity.openEditor(getTemplatesModel, industryType, industryName);
        }
    }
}
