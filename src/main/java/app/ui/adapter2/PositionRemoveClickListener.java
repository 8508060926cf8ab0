package app.ui.adapter2;

import android.view.View;

public final class PositionRemoveClickListener implements View.OnClickListener {
    public final HomeMenuAdminAdapter adapter;
    public final int position;

    public PositionRemoveClickListener(HomeMenuAdminAdapter homeMenuAdminAdapter, int position) {
        this.adapter = homeMenuAdminAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The tap is handed to the adapter's onMenuClick by index. The index is fixed when the
        // listener is built.
        adapter.onMenuClick(position);
    }
}
