package app.status.adapter;

import android.view.View;
import android.widget.TextView;

import com.adbanao.R;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles a status description between three lines and full length.
 */
public final class ShowMoreClickListener implements View.OnClickListener {
    public final StatusAdapter.StatusViewHolder holder;
    public final String description;

    @Override
    public final void onClick(View view) {
        StatusAdapter.StatusViewHolder statusViewHolder = this.holder;
        String str = this.description;
        Intrinsics.checkNotNullParameter(statusViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(str, "$statusDescribe");
        // The button label is the only state. If it reads show_more, the text expands; otherwise
        // it collapses.
        if (Intrinsics.areEqual(statusViewHolder.showMoreText.getText(), statusViewHolder.showMoreText.getContext().getResources().getString(R.string.show_more))) {
            statusViewHolder.statusDetails.setMaxLines(Integer.MAX_VALUE);
            TextView textView = statusViewHolder.showMoreText;
            textView.setText(textView.getContext().getResources().getString(R.string.show_less));
            // Always sets the full text, which undoes any earlier truncation.
            statusViewHolder.statusDetails.setText(str, TextView.BufferType.SPANNABLE);
            return;
        }
        // Collapsed view caps the description at three lines.
        statusViewHolder.statusDetails.setMaxLines(3);
        TextView textView2 = statusViewHolder.showMoreText;
        textView2.setText(textView2.getContext().getResources().getString(R.string.show_more));
        // Only text longer than 100 characters goes to the helper, with bounds 0 and 99 and a "
        // ..." suffix. Shorter text is shown whole.
        if (str.length() > 100) {
            AppUtils.setSubstringText(str, 0, 99, "this as java.lang.String\u2026ing(startIndex, endIndex)", " ...", statusViewHolder.statusDetails);
            return;
        }
        statusViewHolder.statusDetails.setText(str, TextView.BufferType.SPANNABLE);
    }

    public ShowMoreClickListener(StatusAdapter.StatusViewHolder statusViewHolder, String str) {
        this.holder = statusViewHolder;
        this.description = str;
    }
}
