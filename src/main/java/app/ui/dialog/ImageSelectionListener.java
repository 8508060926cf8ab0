package app.ui.dialog;

import android.widget.Toast;

import java.util.List;

import u.v.c.Intrinsics;

/**
 * Accepts between 1 and 10 picked images. A pick outside that range only shows a toast.
 */
public final class ImageSelectionListener implements m.a.n.b {
    public final DialogSlideShowPreview dialog;

    public ImageSelectionListener(DialogSlideShowPreview dialogSlideShowPreview) {
        this.dialog = dialogSlideShowPreview;
    }

    @Override
    public final void a(Object obj) {
        DialogSlideShowPreview dialogSlideShowPreview = this.dialog;
        List list = (List) obj;
        int i = DialogSlideShowPreview.NO_SELECTION;
        Intrinsics.f(dialogSlideShowPreview, "this$0");
        Intrinsics.f(list, "uriList");
        if (!list.isEmpty()) {
            // An 11-image pick is rejected whole rather than trimmed to 10.
            if (list.size() > 10) {
                Toast.makeText(dialogSlideShowPreview.requireContext(), "Please select maximum 10 images", 1).show();
                return;
            } else {
                dialogSlideShowPreview.loadSelectedImages(list);
                return;
            }
        }
        Toast.makeText(dialogSlideShowPreview.requireContext(), "Please select minimum 1 images", 1).show();
    }
}
