/*
 * Forwards a tap on a template's info icon to HomeContentAdapter's HomeItemListener with the bound
 * SortTemplateModel. The listener itself is held here, not the adapter, and a log entry is written
 * before the call.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class TemplateInfoClickListener implements View.OnClickListener {
    public final HomeContentAdapter.HomeItemListener callback;
    public final SortTemplateModel template;

    public TemplateInfoClickListener(HomeContentAdapter.HomeItemListener homeItemListener, SortTemplateModel sortTemplateModel) {
        this.callback = homeItemListener;
        this.template = sortTemplateModel;
    }

    @Override
    public final void onClick(View view) {
        // The log always comes first, so it appears even when the callback throws.
        Log.e("NewHomePoster", "infoImageViewClicked");
        this.callback.onTemplateOptionClick(this.template);
    }
}
