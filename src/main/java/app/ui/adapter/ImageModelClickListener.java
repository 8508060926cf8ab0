/*
 * Forwards a click to the owning HomeContentAdapter's callback as onTemplateInfoClick. It passes
 * the template model captured at construction, so later changes to row positions do not alter what
 * is sent.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;

public final class ImageModelClickListener implements android.view.View.OnClickListener {

    public final HomeContentAdapter owner;

    public final SortTemplateModel imageModel;

    @Override
    public final void onClick(android.view.View view) {
        owner.callback.onTemplateInfoClick(imageModel);
    }
    public ImageModelClickListener(HomeContentAdapter homeContentAdapter, SortTemplateModel sortTemplateModel) {
        owner = homeContentAdapter;
        imageModel = sortTemplateModel;
    }
}
