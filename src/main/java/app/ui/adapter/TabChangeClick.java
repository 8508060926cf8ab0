/*
 * Click listener for a template preview tab. It stores the position as the adapter's selection,
 * redraws the list, and then reports the position and its template to templateSelectCallBack.
 */
package app.ui.adapter;

import android.view.View;

public final class TabChangeClick implements View.OnClickListener {
    public final ImagePreviewAdapter adapter;
    public final int position;

    public TabChangeClick(ImagePreviewAdapter imagePreviewAdapter, int position) {
        this.adapter = imagePreviewAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Storing the selection first means the redraw highlights the tapped tab before the
        // callback runs.
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        this.adapter.templateSelectCallBack.invoke(this.position, this.adapter.templates.get(this.position));
    }
}
