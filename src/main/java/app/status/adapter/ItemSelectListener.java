/*
 * Handles a tap on a status's text by reporting that status to the given two-argument callback
 * with the action "view". The status is captured at construction, so the clicked text string
 * itself plays no part in what is reported.
 */
package app.status.adapter;

import com.cooltechworks.views.WhatsAppTextView;

import app.status2.StatusListModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectListener implements WhatsAppTextView.TextClickCallback {
    public final Function2 callback;
    public final StatusListModel status;

    @Override
    public final void onTextClick(String clickedText) {
        Function2 callback = this.callback;
        StatusListModel statusListModel = this.status;
        Intrinsics.checkNotNullParameter(callback, "$itemSelected");
        Intrinsics.checkNotNullParameter(statusListModel, "$status");
        callback.invoke(statusListModel, "view");
    }

    public ItemSelectListener(Function2 callback, StatusListModel statusListModel) {
        this.callback = callback;
        this.status = statusListModel;
    }
}
