/*
 * Handles a tap on a TextureAdapter row by passing the list entry at the captured index to the
 * adapter's clickCallback; the list is read at click time, not at bind time.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final TextureAdapter adapter;
    public final int position;

    public AdapterItemClickListener(TextureAdapter textureAdapter, int position) {
        this.adapter = textureAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickCallback.invoke(this.adapter.list.get(this.position));
    }
}
