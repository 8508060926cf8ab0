/*
 * Click listener for a template's info icon. It logs the tap and then hands the template captured
 * at construction to the home listener's onTemplateOptionClick.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateInfoClick implements View.OnClickListener {
    public final HomeContentAdapter.HomeItemListener callback;
    public final SortTemplateModel template;

    public TemplateInfoClick(HomeContentAdapter.HomeItemListener homeItemListener, SortTemplateModel sortTemplateModel) {
        this.callback = homeItemListener;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        // The log is written at error level even though it only records a normal tap.
        Log.e("NewHomePoster", "infoImageViewClicked");
        this.callback.onTemplateOptionClick(this.template);
    }
}
