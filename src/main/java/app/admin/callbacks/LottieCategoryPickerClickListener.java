/*
 * Opens an IndustryTypeDialog that lists the names of the activity's loaded Lottie video layout
 * categories, with the industry spinner shown and a category hint. The choice comes back through a
 * LottieLayoutListener bound to the same activity.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import app.slideshow.IndustryTypeDialog;
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;

import java.util.ArrayList;

/**
 * OnClickListener for the category picker. Builds a list of category names and opens an
 * IndustryTypeDialog to let the admin select a category.
 */
public final class LottieCategoryPickerClickListener implements View.OnClickListener {

    public final AdminLottieVideoAnimationActivity activity;

    public LottieCategoryPickerClickListener(AdminLottieVideoAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> categoryNames = new ArrayList<>();
        // Names are added in the order of activity.categories, so position i in the list matches
        // category i; an empty categories list gives an empty spinner.
        for (LottieVideosLayoutCategories category : activity.categories) {
            categoryNames.add(category.getLayout_name().toString());
        }

        Bundle args = new Bundle();
        args.putStringArrayList("spinner_data", categoryNames);
        args.putBoolean("show_industry_spinner", true);
        args.putString("spinner_hint", "Select Categories");

        IndustryTypeDialog dialog = new IndustryTypeDialog();
        dialog.setArguments(args);
        dialog.listener = new LottieLayoutListener(activity);
        // The dialog's simple class name is used as its fragment tag.
        dialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
