/*
 * One shared INSTANCE serves as a dialog button handler, so every dialog can reuse it; it holds no
 * state and changes nothing on the screen when clicked.
 */
package app.feed.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.feed.ViewFeedActivity;

public final class FeedDialogClickListener implements DialogInterface.OnClickListener {
    public static final FeedDialogClickListener INSTANCE = new FeedDialogClickListener();

    // The dialog button does nothing beyond dismissing the dialog
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noRequest = ViewFeedActivity.NO_REQUEST;
    }
}
