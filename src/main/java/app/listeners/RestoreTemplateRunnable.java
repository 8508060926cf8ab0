/*
 * Restores the editor's content from the launching intent. It clears the current selection and
 * asks the frame listener to keep its editable stickers. For a merchandise product it sets the
 * background from the front or back image, and that side's template data decides whether loading
 * goes on. The model then loaded always comes from the "template" extra. Its text items are cut
 * down to brand elements before loadTemplate, and an intent without a template opens a blank one.
 */
package app.listeners;

import android.os.Parcelable;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplateTextModel;

import java.util.ArrayList;
import java.util.Objects;

import app.merchandise.model.MerchandiseListModel;

public final class RestoreTemplateRunnable implements Runnable {
    public final EditActivity activity;
    public final EditActivityFrameListener holder;

    public RestoreTemplateRunnable(EditActivity activity, EditActivityFrameListener holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void run() {
        ArrayList<TemplateTextModel> list = null;
        // Cleared first so no element from the previous content stays selected while the template
        // is rebuilt.
        activity.selectedElement = null;
        holder.keepEditableStickers();
        if (activity.getIntent().hasExtra("template")) {
            GetTemplatesModel template;
            if (activity.getIntent().getBooleanExtra("is_merchandise_product", false)) {
                MerchandiseListModel product = (MerchandiseListModel) activity.getIntent().getParcelableExtra("product");
                // Any product_side other than "front", including a missing one, selects the back
                // side.
                if (Objects.equals(activity.getIntent().getStringExtra("product_side"), "front")) {
                    activity.setBackgroundImage(product == null ? null : product.frontImage);
                    template = product != null ? product.frontImgData : null;
                } else {
                    activity.setBackgroundImage(product == null ? null : product.backImage);
                    template = product != null ? product.backImgData : null;
                }
            } else {
                template = (GetTemplatesModel) activity.getIntent().getParcelableExtra("template");
            }
            if (template != null) {
                // The model is read again from the "template" extra; requireNonNull throws if that
                // extra holds null even though the key exists.
                Parcelable parcelableExtra = activity.getIntent().getParcelableExtra("template");
                Objects.requireNonNull(parcelableExtra);
                GetTemplatesModel model = (GetTemplatesModel) parcelableExtra;
                // Keep only the text items that are brand elements
                Iterable<TemplateTextModel> text = model.getText();
                // Filtering works in place: matches are copied out, the list is cleared, then the
                // copies are added back in their order. With three text items of which only the
                // second has a brand element, one item remains.
                if (text != null) {
                    list = new ArrayList<>();
                    for (TemplateTextModel item : text) {
                        if (item.getBrand_element() != null) {
                            list.add(item);
                        }
                    }
                }
                ArrayList<TemplateTextModel> currentText = model.getText();
                // A null text list skips both the clear and the refill, so the model keeps its
                // text untouched.
                if (currentText != null) {
                    currentText.clear();
                }
                if (list != null) {
                    ArrayList<TemplateTextModel> newText = model.getText();
                    if (newText != null) {
                        newText.addAll(list);
                    }
                }
                activity.loadTemplate(model, true, false, false);
            }
        } else {
            activity.initBlankTemplate(true);
        }
    }
}
