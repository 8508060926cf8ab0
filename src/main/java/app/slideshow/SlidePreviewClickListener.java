/*
 * Opens a full-page slide show preview dialog for a TemplateSlideShowFragment. The fragment's
 * templates are passed as the dialog's arguments. The fragment itself receives the dialog's
 * callbacks, and the dialog is shown in the fragment's child fragment manager. With no templates,
 * the user gets a toast instead.
 */
package app.slideshow;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.DialogSlideShowPreview;
import kotlin.jvm.internal.Intrinsics;

public final class SlidePreviewClickListener implements View.OnClickListener {
    public final TemplateSlideShowFragment fragment;

    public SlidePreviewClickListener(TemplateSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateSlideShowFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An empty template list means there is nothing to preview, so only a long toast is shown.
        if (!this$0.templates.isEmpty()) {
            Bundle bundle = new Bundle();
            // The fragment's own list object goes into the bundle under the key the dialog reads.
            bundle.putParcelableArrayList("image_template_list", this$0.templates);
            bundle.putString("from", "full_page_slide");
            bundle.putBoolean("is_open_for_admin", true);
            DialogSlideShowPreview dialogSlideShowPreview = new DialogSlideShowPreview();
            // Results from the dialog go back to the same fragment that opened it.
            dialogSlideShowPreview.setCallback(this$0);
            // The dialog cannot be dismissed by back or an outside touch, only through its own
            // controls.
            dialogSlideShowPreview.setCancelable(false);
            dialogSlideShowPreview.setArguments(bundle);
            // Showing it through the child manager ties the dialog's lifetime to this fragment
            // rather than the activity.
            dialogSlideShowPreview.show(this$0.getChildFragmentManager(), "slide_show_preview_fragment");
            return;
        }
        Toast.makeText(this$0.getContext(), "Select Images from gallery or set background first", Toast.LENGTH_LONG).show();
    }
}
