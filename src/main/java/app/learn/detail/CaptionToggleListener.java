/*
 * Swaps the caption of a learn image fragment between its full text and a 100-character preview on
 * each tap of the more button. The button's current label is the only state kept: if it reads the
 * show_more string the caption is expanded and the label becomes show_less, otherwise the preview
 * is restored and the label goes back to show_more.
 */
package app.learn.detail;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.cooltechworks.views.WhatsAppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionToggleListener implements View.OnClickListener {
    public final LearnImageFragment fragment;

    /**
     * The caption this listener was built with; both the full and the preview state are drawn from
     * it.
     */
    public final String message;

    public CaptionToggleListener(LearnImageFragment learnImageFragment, String message) {
        this.fragment = learnImageFragment;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LearnImageFragment this$0 = this.fragment;
        String message = this.message;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        // The label is compared with the localized string itself, so it must be set from these
        // same resources for the right branch to be chosen.
        if (Intrinsics.areEqual(((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).getText(), this$0.getString(com.adbanao.R.string.show_more))) {
            ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setText(this$0.getString(com.adbanao.R.string.show_less));
            ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setText(message);
        } else {
            ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setText(this$0.getString(com.adbanao.R.string.show_more));
            AppUtils.setSubstringText(message, 0, 100, "this as java.lang.String…ing(startIndex, endIndex)", " ...", (WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView));
        }
        // setText leaves the new text without link spans, so links are added again after either
        // branch.
        Linkify.addLinks((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView), Linkify.ALL);
    }
}
