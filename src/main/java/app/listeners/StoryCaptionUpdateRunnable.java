/*
 * Refreshes a status story fragment. It restarts the stories progress bar at the first story and
 * pauses it, and sets up the caption view for clickable links. It then fills the caption from the
 * fragment's status model and loads the preview image with Glide. An empty caption hides the
 * caption and the more button. Up to 100 characters shows the caption in full. Longer captions go
 * through AppUtils.setSubstringText with 0, 100 and " ...", and the more button is shown. The more
 * button's listener always receives the whole caption.
 */
package app.listeners;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;

import app.status2.StatusListModel;
import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cooltechworks.views.WhatsAppTextView;

import jp.shts.android.storiesprogressview.StoriesProgressView;
import kotlin.jvm.internal.Intrinsics;

public final class StoryCaptionUpdateRunnable implements Runnable {
    public final StatusImageFragment fragment;

    public StoryCaptionUpdateRunnable(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A fragment with no context is detached; the view lookups and requireContext below need
        // it attached, so nothing runs then.
        if (fragment.getContext() != null) {
            ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).destroy();
            ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).startStories(0);
            ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).pause();
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setLinkTextColor(Color.parseColor("#3D79E0"));
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setTextClickCallback(new StatusShareListener(fragment));
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setMovementMethod(LinkMovementMethod.getInstance());
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setClickable(true);
            // The builder starts empty, so when nothing is appended the caption is the empty
            // string.
            StringBuilder stringBuilder = new StringBuilder();
            StatusListModel statusList = fragment.statusList;
            String rawCaption = statusList == null ? null : statusList.caption;
            String caption;
            // A missing caption or the literal "NULL" leaves the caption empty
            if (rawCaption != null && !Intrinsics.areEqual(rawCaption, "NULL")) {
                stringBuilder.append(rawCaption);
                String stringBuilder2 = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(stringBuilder2, "stringBuilder.toString()");
                // A substring over the full length gives back the same text; a 7-character caption
                // keeps all 7 characters.
                caption = stringBuilder2.substring(0, stringBuilder.toString().length());
                Intrinsics.checkNotNullExpressionValue(caption, "this as java.lang.String…ing(startIndex, endIndex)");
            } else {
                caption = stringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(caption, "{\n            stringBuilder.toString()\n        }");
            }
            // count2 is 1 for a non-empty caption and 0 for an empty one, and serves only as that
            // flag.
            int count2 = caption.length() > 0 ? 1 : 0;
            if (count2 != 0) {
                ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setVisibility(View.VISIBLE);
                // Exactly 100 characters still shows in full; 101 or more, say 150, takes the
                // shortened path.
                if (caption.length() > 100) {
                    AppUtils.setSubstringText(caption, 0, 100, "this as java.lang.String…ing(startIndex, endIndex)", " ...", (WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView));
                    (fragment._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.VISIBLE);
                } else {
                    ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setText(caption);
                    (fragment._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.GONE);
                }
                // Mask 15 is WEB_URLS 1 + EMAIL_ADDRESSES 2 + PHONE_NUMBERS 4 + MAP_ADDRESSES 8,
                // the same as Linkify.ALL.
                Linkify.addLinks((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView), 15);
            } else {
                (fragment._$_findCachedViewById(R.id.moreButtonView)).setVisibility(View.GONE);
                ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setVisibility(View.GONE);
            }
            (fragment._$_findCachedViewById(R.id.moreButtonView)).setOnClickListener(new CaptionMoreClickListener(fragment, caption));
            RequestManager manager = Glide.with(fragment.requireContext());
            StatusListModel model = fragment.statusList;
            // A null statusList is allowed in the caption step above, but here checkNotNull throws
            // before the image load.
            Intrinsics.checkNotNull(model);
            // The StoryImageLoadListener for the fragment receives Glide's result for the preview
            // image.
            manager.load(model.previewUrl).listener(new StoryImageLoadListener(fragment)).into((ImageView) fragment._$_findCachedViewById(R.id.image));
        }
    }
}
