/*
 * Click listener that reports its bound position to the adapter's optional ItemClickListener.
 */
package app.ui.adapter;

import android.view.View;

public final class SubCategoryGridClickListener implements View.OnClickListener {
    public final SubCategoryGridAdapter adapter;
    public final int position;

    public SubCategoryGridClickListener(SubCategoryGridAdapter subCategoryGridAdapter, int position) {
        this.adapter = subCategoryGridAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read once into a local, so the null check and the call use the same
        // value. A null listener makes the click do nothing.
        SubCategoryGridAdapter.ItemClickListener listener = this.adapter.clickListener;
        if (listener != null) {
            listener.onItemClick(this.position);
        }
    }
}
