/*
 * Counts one finished download for the layout admin screen and opens the editor once every
 * expected download is done. Each run adds one to the activity's completedCount. When the count
 * equals downloadCount, the captured template, industry type and industry name go to openEditor.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutDelayedRunnable implements Runnable {
    public final LayoutAdminActivity activity;
    public final String industryName;
    public final String industryType;
    public final GetTemplatesModel template;

    public LayoutDelayedRunnable(LayoutAdminActivity layoutAdminActivity, GetTemplatesModel getTemplatesModel, String industryType, String industryName) {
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
        // Example: with downloadCount 3, the first two runs raise the count to 1 and 2 and do
        // nothing else. The third run makes it 3 and opens the editor. A fourth run would make it
        // 4 and open nothing, because the check is for equality only.
        int completedCount = layoutAdminActivity.completedCount + 1;
        layoutAdminActivity.completedCount = completedCount;
        if (layoutAdminActivity.downloadCount == completedCount) {
            layoutAdminActivity.openEditor(getTemplatesModel, industryType, industryName);
        }
    }
}
