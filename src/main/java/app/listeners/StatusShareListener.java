/*
 * Handles a tapped hashtag in status text by opening StatusActivity. The intent carries the
 * hashtag, fixed image-page markers and, when the fragment has a status list model, its name and
 * id.
 */
package app.listeners;

import android.content.Intent;

import com.alvovan.adbanao.status.StatusActivity;
import com.cooltechworks.views.WhatsAppTextView;

import app.status2.StatusListModel;
import kotlin.jvm.internal.Intrinsics;

public final class StatusShareListener implements WhatsAppTextView.TextClickCallback {
    public final StatusImageFragment fragment;

    public StatusShareListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public final void onTextClick(String hashTag) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.requireContext(), StatusActivity.class);

        intent.putExtra("hash_tag", hashTag);
        intent.putExtra("from_page", "image_page");
        intent.putExtra("from_type", "image");

        StatusListModel itemTitle = fragment.statusList;
        // With no statusList, item_title and item_id are both put as null.
        intent.putExtra("item_title", itemTitle == null ? null : itemTitle.statusName);

        StatusListModel itemId = fragment.statusList;
        // itemId is an int, so it is boxed and turned into text; for example, 42 becomes "42".
        intent.putExtra("item_id", itemId == null ? null : Integer.valueOf(itemId.itemId).toString());
        fragment.startActivity(intent);
    }
}
