/*
 * LiveData observer that installs a fresh LottieCategoryAdapter on the view holder's animated
 * video RecyclerView for each emitted list. Item clicks reach the home listener through a
 * CategoryClickHandler. Any exception while binding is printed and swallowed, so the list keeps
 * whatever adapter it had before.
 */
package app.ui.adapter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class TemplateListObserver implements Observer {
    public final HomeContentAdapter.HomeItemListener callback;
    public final HomeContentAdapter.CtaViewHolder view;

    public TemplateListObserver(HomeContentAdapter.CtaViewHolder ctaViewHolder, HomeContentAdapter.HomeItemListener homeItemListener) {
        this.view = ctaViewHolder;
        this.callback = homeItemListener;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast sits outside the try block, so a value that is not a List throws here rather
        // than being caught.
        List list = (List) obj;
        try {
            // Only bind when the list is still attached to a context
            if (this.view.getAnimatedVideoRecyclerView().getContext() != null) {
                RecyclerView recyclerView = this.view.getAnimatedVideoRecyclerView();
                CategoryClickHandler itemCallback = new CategoryClickHandler(this.callback);
                // A new adapter is built on every emission rather than updating the existing one.
                recyclerView.setAdapter(new LottieCategoryAdapter(list, false, itemCallback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
