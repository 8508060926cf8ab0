/*
 * Toggles a status description between a collapsed and an expanded form. The current label of the
 * show-more text decides the direction: when it reads the show-more string, the description is
 * shown in full with no line limit and the label switches to show-less; otherwise the view
 * collapses to three lines, the label returns to show-more, and long text is cut with a trailing
 * ellipsis. The label and the text view both live in the holder, so the toggle state is kept in
 * the UI itself.
 */
package app.status.adapter;

import android.view.View;
import android.widget.TextView;

import com.adbanao.R;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;
    public final String description;

    @Override
    public final void onClick(View view) {
        StatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        String description = this.description;
        Intrinsics.checkNotNullParameter(statusViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(description, "$statusDescribe");
        // The label text is the only toggle state, so the check compares it with the localized
        // resource string; a label set to anything else always takes the collapse path.
        if (Intrinsics.areEqual(statusViewHolder.showMoreText.getText(), statusViewHolder.showMoreText.getContext().getResources().getString(R.string.show_more))) {
            statusViewHolder.statusDetails.setMaxLines(Integer.MAX_VALUE);
            TextView textView = statusViewHolder.showMoreText;
            textView.setText(textView.getContext().getResources().getString(R.string.show_less));
            statusViewHolder.statusDetails.setText(description, TextView.BufferType.SPANNABLE);
            return;
        }
        statusViewHolder.statusDetails.setMaxLines(3);
        TextView textView = statusViewHolder.showMoreText;
        textView.setText(textView.getContext().getResources().getString(R.string.show_more));
        // Only text longer than 100 characters is cut; e.g. a 150-character description goes to
        // setSubstringText with bounds 0 and 99 and the suffix " ...", while one of exactly 100
        // characters is shown whole.
        if (description.length() > 100) {
            AppUtils.setSubstringText(description, 0, 99, "this as java.lang.String\u2026ing(startIndex, endIndex)", " ...", statusViewHolder.statusDetails);
            return;
        }
        statusViewHolder.statusDetails.setText(description, TextView.BufferType.SPANNABLE);
    }

    public ShowMoreClickListener(StatusAdapter.StatusViewHolder holder, String description) {
        this.holder = holder;
        this.description = description;
    }
}
