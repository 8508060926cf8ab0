/*
 * Handles a click at a fixed image position by recording it as the selected index and then passing
 * the position to the removal callback.
 */
package app.evritia.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final MediaImagesAdapter host;
    public final int position;

    public PositionClickListener(MediaImagesAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Selection is set before the callback fires, so it is already current if the callback
        // reads it.
        host.setSelectedIndex(position);
        host.getOnItemRemove().invoke(position);
    }
}
