/*
 * On a click, confirms a text item by passing its brand kit, its text and the type "text" to the
 * adapter's uploader callback.
 */
package app.ui.adapter2;

import android.view.View;

public final class BrandKitTextClickListener implements View.OnClickListener {
    public final UploaderTextAdapter adapter;
    public final int position;

    public BrandKitTextClickListener(UploaderTextAdapter uploaderTextAdapter, int position) {
        this.adapter = uploaderTextAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        UploaderTextAdapter adapter = this.adapter;
        int position = this.position;
        // Both values come from the differ's current list at click time; the image listener
        // follows the same pattern.
        adapter.uploaderCallback.onItemConfirmed(adapter.getDiffer().getCurrentList().get(position).getBrand_kit(),
                adapter.getDiffer().getCurrentList().get(position).getText(), "text");
    }
}
