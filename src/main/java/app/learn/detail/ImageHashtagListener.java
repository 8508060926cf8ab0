/*
 * Opens StatusActivity when a highlighted word in the image caption is tapped, passing the tapped
 * text as "hash_tag", the source markers "image_page" and "image", and the model's status name and
 * id.
 */
package app.learn.detail;

import android.content.Intent;

import com.alvovan.adbanao.learn.model.LearnModel;
import com.alvovan.adbanao.status.StatusActivity;
import com.cooltechworks.views.WhatsAppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageHashtagListener implements WhatsAppTextView.TextClickCallback {
    public final LearnImageFragment fragment;

    public ImageHashtagListener(LearnImageFragment learnImageFragment) {
        this.fragment = learnImageFragment;
    }

    @Override // com.cooltechworks.views.WhatsAppTextView.TextClickCallback
    public final void onTextClick(String clickedText) {
        LearnImageFragment this$0 = this.fragment;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws if the fragment is detached, so the tap must arrive while it is
        // attached.
        Intent intent = new Intent(this$0.requireContext(), StatusActivity.class);
        intent.putExtra("hash_tag", clickedText);
        intent.putExtra("from_page", "image_page");
        intent.putExtra("from_type", "image");
        LearnModel learnModel = this$0.learnModel;
        intent.putExtra("item_title", learnModel == null ? null : learnModel.getStatusName());
        LearnModel learnModel2 = this$0.learnModel;
        // The id is converted with String.valueOf, e.g. 7 becomes "7"; with no model both item
        // extras are null.
        intent.putExtra("item_id", learnModel2 == null ? null : String.valueOf(learnModel2.getId()));
        this$0.startActivity(intent);
    }
}
