/*
 * Guards the save button of EditActivity: a template that contains a QR element can be saved only
 * after its QR has been generated, and any other template is saved at once.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplatesImageModel;

import kotlin.jvm.internal.Intrinsics;

public final class QrCheckClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final GetTemplatesModel template;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The flag is set before the check, so it is true even when the save is blocked.
        activity.isSaveClicked = true;
        TemplatesImageModel qrImage = null;
        if (template != null) {
            Iterable images = template.getImages();
            if (images != null) {
                for (Object image : images) {
                    // The first image whose brand element is "qr_image" marks the template as
                    // having a QR; a null template or a null image list counts as having none.
                    if (Intrinsics.areEqual(((TemplatesImageModel) image).getBrand_element(), "qr_image")) {
                        qrImage = (TemplatesImageModel) image;
                        break;
                    }
                }
            }
        }
        if (!activity.isQrGenerated && qrImage != null) {
            Toast.makeText(activity, "Click on the QR to generate QR first.", Toast.LENGTH_SHORT).show();
        } else {
            activity.saveTemplate();
        }
    }

    public QrCheckClickListener(EditActivity activity, GetTemplatesModel template) {
        this.activity = activity;
        this.template = template;
    }
}
