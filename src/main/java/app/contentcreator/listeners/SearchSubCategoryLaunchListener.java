/*
 * Opens the sub category search screen for a result, with no extras. The activity's
 * requestSubCategory code routes the chosen sub category back to the AI image maker.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;

public final class SearchSubCategoryLaunchListener implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    @Override
    public final void onClick(View view) {
        AiImageMakerActivity activity = this.activity;
        activity.startActivityForResult(new Intent(activity, SearchSubCategoryCCActivity.class),
                activity.requestSubCategory);
    }

    public SearchSubCategoryLaunchListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
