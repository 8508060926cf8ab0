/*
 * Fills the learn image screen from the fragment's learnModel: it resets the story progress bar,
 * sets the button label, prepares the caption with link and hashtag handling, and starts the image
 * load. Captions over 100 characters show a preview and the more button, whose
 * CaptionToggleListener gets the same caption string. The image is fetched with Glide from the
 * model's preview URL, with an ImageLoadProgressListener attached to the request.
 */
package app.learn.detail;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.learn.model.LearnModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cooltechworks.views.WhatsAppTextView;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageBindRunnable implements Runnable {
    public final LearnImageFragment fragment;

    public ImageBindRunnable(LearnImageFragment learnImageFragment) {
        this.fragment = learnImageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearnImageFragment this$0 = this.fragment;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A detached fragment has no context; returning here keeps the view lookups and
        // requireContext below from running on it.
        if (this$0.getContext() == null) {
            return;
        }
        ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).destroy();
        ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).startStories(0);
        ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).pause();
        // Just above, the progress bar is torn down, restarted at the first story and paused at
        // once, so it waits at the start; StoryTouchListener resumes it on the next finger lift.
        TextView textView = (TextView) this$0._$_findCachedViewById(R.id.browseMoreButton);
        LearnModel learnModel = this$0.learnModel;
        String previewUrl = null;
        // With no model the label is set to null, which a TextView shows as empty.
        textView.setText(learnModel == null ? null : learnModel.getButtonLabel());
        ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setLinkTextColor(Color.parseColor("#3D79E0"));
        ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setTextClickCallback(new ImageHashtagListener(this$0));
        ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setMovementMethod(LinkMovementMethod.getInstance());
        ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setClickable(true);
        // The empty StringBuilder only supplies the "" used when there is no caption.
        StringBuilder sb = new StringBuilder();
        // A missing caption or the literal "NULL" leaves the caption empty
        String caption = (this$0.learnModel == null || this$0.learnModel.getCaption() == null || Intrinsics.areEqual(this$0.learnModel.getCaption(), "NULL")) ? sb.toString() : this$0.learnModel.getCaption();
        // A substring over the full length gives the same characters, so caption keeps its value.
        caption = caption.substring(0, caption.length());
        Intrinsics.checkNotNullExpressionValue(caption, "this as java.lang.String…ing(startIndex, endIndex)");
        if (caption.length() > 0) {
            ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setVisibility(View.VISIBLE);
            // Example: a 150-character caption shows its first 100 characters with " ..." passed
            // as the suffix and makes the more button visible; a caption of exactly 100 characters
            // is set in full and hides the button.
            if (caption.length() > 100) {
                AppUtils.setSubstringText(caption, 0, 100, "this as java.lang.String…ing(startIndex, endIndex)", " ...", (WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView));
                ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.VISIBLE);
            } else {
                ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setText(caption);
                ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.GONE);
            }
            // Linkify.ALL covers web, email, phone and map. It runs after the text is set because it
            // marks up the current text.
            Linkify.addLinks((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView), Linkify.ALL);
        } else {
            ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.GONE);
            ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setVisibility(View.GONE);
        }
        ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setOnClickListener(new CaptionToggleListener(this$0, caption));
        // The request is built from the fragment's context and the preview URL;
        // ImageLoadProgressListener observes the load and the image view receives the picture.
        RequestManager requestManager = Glide.with(this$0.requireContext());
        LearnModel learnModel2 = this$0.learnModel;
        Intrinsics.checkNotNull(learnModel2);
        if (learnModel2 != null) {
            previewUrl = learnModel2.getPreviewUrl();
        }
        requestManager.load(previewUrl).listener(new ImageLoadProgressListener(this$0)).into((ImageView) this$0._$_findCachedViewById(R.id.image));
    }
}
