/*
 * Toggles the learn caption between full and shortened text. The button label decides the state:
 * when it reads the show-more string, the full message is shown and the label becomes show-less;
 * otherwise the label goes back to show-more and the caption is cut down. Links are added to the
 * caption again after each toggle.
 */
package app.learn.detail;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.cooltechworks.views.WhatsAppTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final LearnPlayerFragment fragment;
    /**
     * Full caption text, kept here so the expanded state can always restore it.
     */
    public final String message;

    public ShowMoreClickListener(LearnPlayerFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        LearnPlayerFragment this$0 = fragment;
        String message = this.message;
        int i = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        // State is read from the displayed label compared with the localized string, so the label
        // must only be set from these same string resources for the toggle to stay in step.
        if (Intrinsics.areEqual(((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).getText(), this$0.getString(com.adbanao.R.string.show_more))) {
            ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setText(this$0.getString(com.adbanao.R.string.show_less));
            ((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView)).setText(message);
        } else {
            ((TextView) this$0._$_findCachedViewById(R.id.moreButtonView)).setText(this$0.getString(com.adbanao.R.string.show_more));
            WhatsAppTextView captionTextView = (WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView);
            // Collapsed caption: first 100 characters followed by an ellipsis
            String substring = message.substring(0, 100);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // A 250-character message collapses to characters 0 to 99 plus " ...", 104 characters
            // in all; substring throws StringIndexOutOfBoundsException for a message shorter than
            // 100 characters.
            captionTextView.setText(substring + " ...");
        }
        // setText replaces earlier link spans, so Linkify runs after both branches to make web
        // addresses, emails and phone numbers clickable again.
        Linkify.addLinks((WhatsAppTextView) this$0._$_findCachedViewById(R.id.captionTextView), Linkify.ALL);
    }
}
