/*
 * When the more/less button is tapped, switches a status caption between its full text and a short
 * preview. The button's current label decides which way it switches. Links in the caption are
 * detected again after every change.
 */
package app.listeners;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.cooltechworks.views.WhatsAppTextView;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CaptionMoreClickListener implements View.OnClickListener {
    public final StatusImageFragment fragment;
    public final String message;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        int moreButtonView = R.id.moreButtonView;
        // The label is compared with the show_more string: if it matches, the full message is
        // shown and the label becomes show less; any other label collapses the caption.
        if (Intrinsics.areEqual(((TextView) fragment._$_findCachedViewById(moreButtonView)).getText(), fragment.getString(com.adbanao.R.string.show_more))) {
            ((TextView) fragment._$_findCachedViewById(moreButtonView)).setText(fragment.getString(com.adbanao.R.string.show_less));
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setText(message);
        } else {
            ((TextView) fragment._$_findCachedViewById(moreButtonView)).setText(fragment.getString(com.adbanao.R.string.show_more));
            // Collapsing passes the range 0 to 100 and the suffix " ..." to
            // AppUtils.setSubstringText, which writes the shortened caption into captionTextView.
            AppUtils.setSubstringText(message, 0, 100, "this as java.lang.String…ing(startIndex, endIndex)", " ...", (WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView));
        }
        // This runs after both branches, so the newly set text always gets its links; mask 15 is
        // Linkify.ALL, covering web, email, phone and map matches.
        Linkify.addLinks((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView), 15);
    }

    public CaptionMoreClickListener(StatusImageFragment statusImageFragment, String message) {
        this.fragment = statusImageFragment;
        this.message = message;
    }
}
