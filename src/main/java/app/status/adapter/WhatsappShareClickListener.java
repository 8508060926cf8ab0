/*
 * Forwards a click on a status row's direct-share control to the adapter's selection callback with
 * the status at the stored position and the action "Whatsapp_share".
 */
package app.status.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.status2.StatusListModel;

public final class WhatsappShareClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        StatusAdapter statusAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(statusAdapter, "this$0");
        // The stored position is looked up in the list as it is at click time, so a list shorter
        // than that position throws here.
        StatusListModel item = statusAdapter.statuses.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        statusAdapter.onItemSelected.invoke(item, "Whatsapp_share");
    }

    public WhatsappShareClickListener(StatusAdapter statusAdapter, int position) {
        this.adapter = statusAdapter;
        this.position = position;
    }
}
