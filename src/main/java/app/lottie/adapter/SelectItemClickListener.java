/*
 * Marks the clicked row as selected, redraws the list and reports the position and its template
 * item to templateSelectCallBack.
 */
package app.lottie.adapter;

import android.view.View;

public final class SelectItemClickListener implements View.OnClickListener {
    public final ImagePreviewAdapter adapter;
    public final int position;

    public SelectItemClickListener(ImagePreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The index is stored before the redraw so that every rebound row can compare itself with
        // the new selection.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        adapter.templateSelectCallBack.invoke(position, adapter.tempList.get(position));
    }
}
