/*
 * Opens the status listing screen for a tapped hashtag on the video page. It builds an intent
 * carrying the tapped text, fixed markers for the video page as the source, the tag with its hash
 * signs removed as a keyword, and the current status's name and id when one is set, then starts
 * that activity from the fragment.
 */
package app.status.share;

import android.content.Intent;

import com.alvovan.adbanao.status.StatusActivity;
import com.cooltechworks.views.WhatsAppTextView;

import app.status2.StatusListModel;
import kotlin.jvm.internal.Intrinsics;

public final class HashTagClickListener implements WhatsAppTextView.TextClickCallback {
    public final ExoPlayerViewFragment fragment;

    @Override
    public final void onTextClick(String clickedText) {
        ExoPlayerViewFragment exoPlayerViewFragment = this.fragment;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(exoPlayerViewFragment, "this$0");
        // requireContext throws when the fragment is not attached, so a tap that arrives after
        // detach fails here.
        Intent intent = new Intent(exoPlayerViewFragment.requireContext(), StatusActivity.class);
        intent.putExtra("hash_tag", clickedText);
        intent.putExtra("from_page", "video_page");
        intent.putExtra("from_type", "video");
        Intrinsics.checkNotNullExpressionValue(clickedText, "it");
        // Every "#" is removed, not only the first; e.g. "#sale#new" becomes the keyword
        // "salenew".
        intent.putExtra("click_keyword", kotlin.text.StringsKt.replace(clickedText, "#", "", false));
        StatusListModel statusListModel = exoPlayerViewFragment.statusItem;
        // With no current status both item extras are put as null values rather than being left
        // out of the intent.
        intent.putExtra("item_title", statusListModel == null ? null : statusListModel.statusName);
        statusListModel = exoPlayerViewFragment.statusItem;
        intent.putExtra("item_id", statusListModel != null ? Integer.valueOf(statusListModel.itemId).toString() : null);
        exoPlayerViewFragment.startActivity(intent);
    }

    public HashTagClickListener(ExoPlayerViewFragment fragment) {
        this.fragment = fragment;
    }
}
