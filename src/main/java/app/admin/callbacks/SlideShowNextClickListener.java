/*
 * Moves the slideshow creation screen on to choosing transitions, but only when there is something
 * to apply them to. Either a held template or at least one selected slide image is enough.
 * Otherwise a short toast asks the user to pick images.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowNextClickListener implements View.OnClickListener {
    public final AdminSlideShowCreateActivity activity;

    public SlideShowNextClickListener(AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        this.activity = adminSlideShowCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        AdminSlideShowCreateActivity adminSlideShowCreateActivity = this.activity;
        int i = AdminSlideShowCreateActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(adminSlideShowCreateActivity, "this$0");
        // The template is checked first, so an existing template opens the selector even when no
        // images are selected.
        if (adminSlideShowCreateActivity.template != null) {
            adminSlideShowCreateActivity.openTransitionSelector();
        } else if (!adminSlideShowCreateActivity.slideImages.isEmpty()) {
            adminSlideShowCreateActivity.openTransitionSelector();
        } else {
            Toast.makeText(adminSlideShowCreateActivity, "Select Images to apply transition", Toast.LENGTH_SHORT).show();
        }
    }
}
