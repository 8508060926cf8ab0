package app.listeners;

import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.cooltechworks.views.WhatsAppTextView;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the caption between full text and a shortened form. The button's current label decides
 * which form is shown next.
 */
public final class CaptionMoreClickListener implements View.OnClickListener {
    public final StatusImageFragment fragment;
    public final String message;

    @Override
    public final void onClick(View view) {
        StatusImageFragment statusImageFragment = this.fragment;
        String str = this.message;
        Intrinsics.checkNotNullParameter(statusImageFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$message");
        int moreButtonView = R.id.moreButtonView;
        // State is read from the label text, so the show_more and show_less strings must differ
        // for the toggle to work.
        if (Intrinsics.areEqual(((TextView) statusImageFragment._$_findCachedViewById(moreButtonView)).getText(), statusImageFragment.getString(com.adbanao.R.string.show_more))) {
            ((TextView) statusImageFragment._$_findCachedViewById(moreButtonView)).setText(statusImageFragment.getString(com.adbanao.R.string.show_less));
            ((WhatsAppTextView) statusImageFragment._$_findCachedViewById(R.id.captionTextView)).setText(str);
        } else {
            ((TextView) statusImageFragment._$_findCachedViewById(moreButtonView)).setText(statusImageFragment.getString(com.adbanao.R.string.show_more));
            // The collapsed caption keeps characters 0 to 100 followed by " ...".
            AppUtils.setSubstringText(str, 0, 100, "this as java.lang.String…ing(startIndex, endIndex)", " ...", (WhatsAppTextView) statusImageFragment._$_findCachedViewById(R.id.captionTextView));
        }
        // Links are added again after every setText, because replacing the text drops earlier link
        // spans. 15 covers web, email, phone and map addresses.
        Linkify.addLinks((WhatsAppTextView) statusImageFragment._$_findCachedViewById(R.id.captionTextView), 15);
    }

    public CaptionMoreClickListener(StatusImageFragment statusImageFragment, String str) {
        this.fragment = statusImageFragment;
        this.message = str;
    }
}
