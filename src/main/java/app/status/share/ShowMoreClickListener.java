/*
 * Expands or collapses the caption on each tap of the more button. The caption swaps between the
 * full message and a 100-character preview, and its links are added again afterwards.
 */
package app.status.share;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.cooltechworks.views.WhatsAppTextView;
import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final ExoPlayerViewFragment fragment;
    public final String message;

    @Override
    public final void onClick(View view) {
        ExoPlayerViewFragment fragment = this.fragment;
        String message = this.message;
        int i = ExoPlayerViewFragment.initialValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$message");
        // The label is compared as text with the localized string, so it must have been set from
        // these same string resources.
        CharSequence text = ((TextView) fragment._$_findCachedViewById(R.id.moreButtonView)).getText();
        // The button's label holds the state. A label equal to show_more expands the caption and
        // switches to show_less. Any other label collapses it and switches back to show_more.
        if (Intrinsics.areEqual(text, fragment.getString(com.adbanao.R.string.show_more))) {
            ((TextView) fragment._$_findCachedViewById(R.id.moreButtonView)).setText(fragment.getString(com.adbanao.R.string.show_less));
            ((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView)).setText(message);
        } else {
            ((TextView) fragment._$_findCachedViewById(R.id.moreButtonView)).setText(fragment.getString(com.adbanao.R.string.show_more));
            WhatsAppTextView whatsAppTextView = (WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView);
            // message needs at least 100 characters, or substring throws
            // StringIndexOutOfBoundsException. A 250-character message becomes its first 100
            // characters plus " ...", 104 characters in all.
            String substring = message.substring(0, 100);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            whatsAppTextView.setText(substring + " ...");
        }
        // Runs after either branch because setText drops earlier spans. Linkify.ALL combines the
        // web, email, phone and map link types.
        Linkify.addLinks((WhatsAppTextView) fragment._$_findCachedViewById(R.id.captionTextView), Linkify.ALL);
    }

    public ShowMoreClickListener(ExoPlayerViewFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
}
