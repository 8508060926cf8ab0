/*
 * On click, opens a new IndustryTypeDialog configured through boolean arguments and sends the
 * user's choice to an IndustrySelectionCallback for the same activity. A new dialog is built on
 * every click.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.slideshow.IndustryTypeDialog;

import com.alvovan.adbanao.activities.MyFrameActivity;

public final class MyFrameOptionsClickListener implements View.OnClickListener {

    public final MyFrameActivity activity;

    public MyFrameOptionsClickListener(MyFrameActivity activity) {
        this.activity=activity;

    }

    @Override
    public final void onClick(View view) {
        IndustryTypeDialog industryTypeDialog=new IndustryTypeDialog();
        Bundle bundle=new Bundle();
        // The flags travel in the fragment arguments bundle, which the framework keeps when the
        // dialog is recreated.
        bundle.putBoolean("show_title", true);
        bundle.putBoolean("is_size_show", true);
        bundle.putBoolean("show_industry_spinner", false);
        bundle.putBoolean("show_search_category", false);
        industryTypeDialog.setArguments(bundle);
        // The listener is a plain field assigned directly, not stored in the bundle, so it is set
        // before show.
        industryTypeDialog.listener = new IndustrySelectionCallback(activity);
        industryTypeDialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
    }
}
