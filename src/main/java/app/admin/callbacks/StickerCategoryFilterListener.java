/*
 * On a click, fills the given category dialog's arguments with the activity's categories, a hint,
 * a title and a flag marking the data as non-string items, then shows it with a
 * WhatsappCategoryChangeListener bound to the activity. The same dialog instance serves every
 * click, so its arguments and listener are set again each time.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import o.a.a.poster.WpsCategoryDialog;
import app.slideshow.IndustryTypeDialog;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;

public final class StickerCategoryFilterListener implements View.OnClickListener {
    public final WpsCategoryDialog layoutDialog;
    public final AdminWhatsappStickerActivity activity;

    public StickerCategoryFilterListener(AdminWhatsappStickerActivity adminWhatsappStickerActivity, WpsCategoryDialog wpsCategoryDialog) {
        this.activity = adminWhatsappStickerActivity;
        this.layoutDialog = wpsCategoryDialog;
    }

    @Override
    public final void onClick(View view) {
        AdminWhatsappStickerActivity activity = this.activity;
        WpsCategoryDialog wpsCategoryDialog = this.layoutDialog;
        Bundle bundle = new Bundle();
        // Puts the categories in the bundle as a Parcelable list.
        bundle.putParcelableArrayList("spinner_category_data", activity.categories);
        bundle.putString("spinner_hint", "Select Category");
        bundle.putBoolean("is_string_data", false);
        bundle.putString("title_text", "Filter WhatsApp Category");
        wpsCategoryDialog.setArguments(bundle);
        wpsCategoryDialog.listener = new WhatsappCategoryChangeListener(activity);
        // The tag is IndustryTypeDialog's simple name, not this dialog's class name.
        wpsCategoryDialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
