/*
 * Final step after the images are exported: it dismisses the loading dialog and starts
 * PipCollageActivity. The intent carries the saved image paths, the chosen template's position and
 * its layer count as extras. It reads the activity's filteredTemplates, selectedIndex and
 * templateFilter when it runs, so those must still describe the user's choice at that moment.
 */
package app.collage.template;

import android.content.Intent;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;
import com.alvovan.adbanao.collage_maker.PipCollageActivity;

import java.util.ArrayList;

import app.collage.template.model.TemplateItem;
import app.ui.dialog.ProgressDialog2;
public final class OpenPipCollageTask
implements Runnable {
    public final CollageFrameTemplatesActivity activity;
    public final ProgressDialog2 loadingDialog;
    public final ArrayList paths;

    @Override
    public final void run() {
        CollageFrameTemplatesActivity activity = this.activity;
        ProgressDialog2 loadingDialog = this.loadingDialog;
        ArrayList paths = this.paths;
        TemplateItem selected = (TemplateItem)activity.filteredTemplates.get(activity.selectedIndex);
        loadingDialog.dismiss();
        Intent intent = new Intent(activity, PipCollageActivity.class);
        // The paths arrive in the order the images were exported.
        intent.putExtra("image_path_list", paths);
        intent.putExtra("is_collage", false);
        if (activity.templateFilter == 0) {
            // Without a filter, the index is counted among templates with the same image count
            ArrayList<TemplateItem> sameCount = new ArrayList<TemplateItem>();
            for (TemplateItem template : activity.filteredTemplates) {
                if (template.layers.size() != selected.layers.size()) continue;
                sameCount.add(template);
            }
            // Example: if the filtered layer counts are [1,2,2,3] and index 2 is selected,
            // sameCount holds the two 2-layer templates and the extra is 1.
            intent.putExtra("template_index", sameCount.indexOf(selected));
        } else {
            // With a filter on, filteredTemplates holds only templates of that one layer count, so
            // the raw index already counts within that group.
            intent.putExtra("template_index", activity.selectedIndex);
        }
        intent.putExtra("image_count", selected.layers.size());
        activity.startActivity(intent);
    }

    public OpenPipCollageTask(CollageFrameTemplatesActivity activity, ProgressDialog2 loadingDialog, ArrayList paths) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.paths = paths;
    }
}
