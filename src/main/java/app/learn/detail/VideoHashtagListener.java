/*
 * Opens StatusActivity from a tapped highlighted word in the video caption, tagging the source as
 * "video_page" and "video" and adding the model's status name and id. Unlike the image version, it
 * also sends the word with its "#" signs removed as "click_keyword".
 */
package app.learn.detail;

import android.content.Intent;

import com.alvovan.adbanao.learn.model.LearnModel;
import com.alvovan.adbanao.status.StatusActivity;
import com.cooltechworks.views.WhatsAppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoHashtagListener implements WhatsAppTextView.TextClickCallback {
    public final LearnPlayerFragment fragment;

    public VideoHashtagListener(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // com.cooltechworks.views.WhatsAppTextView.TextClickCallback
    public final void onTextClick(String clickedText) {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.requireContext(), StatusActivity.class);
        intent.putExtra("hash_tag", clickedText);
        intent.putExtra("from_page", "video_page");
        intent.putExtra("from_type", "video");
        // Throws when clickedText is null, before any extra is built from it.
        Intrinsics.checkNotNullExpressionValue(clickedText, "it");
        // Every "#" is removed with case-sensitive matching, e.g. "#sale#new" becomes "salenew".
        intent.putExtra("click_keyword", kotlin.text.StringsKt.replace(clickedText, "#", "", false));
        LearnModel learnModel = this$0.learnModel;
        intent.putExtra("item_title", learnModel == null ? null : learnModel.getStatusName());
        LearnModel learnModel2 = this$0.learnModel;
        // With no model, item_title and item_id are null; otherwise an id of 9 is sent as "9".
        intent.putExtra("item_id", learnModel2 == null ? null : String.valueOf(learnModel2.getId()));
        this$0.startActivity(intent);
    }
}
