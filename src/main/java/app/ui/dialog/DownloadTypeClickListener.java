/*
 * Switches the template preview dialog to the image download option. On a click with isEnabled
 * false, it sets isEnabled to true. It gives the image option a background drawable and clears the
 * PDF option's background. It swaps the text colors between black and white across the two pairs
 * of labels, and shows the credit label and the social-links block. When isEnabled is already
 * true, the click does nothing, so repeated taps change nothing.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.adbanao.R;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTypeClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        int defaultLayoutType = TemplatePreviewDialog.DEFAULT_LAYOUT_TYPE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // isEnabled is also the flag that WatermarkShareClickListener2 passes to onSave. So this
        // click also changes what a later save reports.
        if (!fragment.isEnabled) {
            fragment.isEnabled = true;
            ((LinearLayout) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.downloadImage))
                    .setBackgroundResource(R.drawable.color_rect_drawable);
            ((LinearLayout) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.downloadPdf)).setBackgroundResource(0);
            AppUtils.setTextColorFromFragment(fragment, R.color.actual_black,
                    (TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.imageTextView));
            AppUtils.setTextColorFromFragment(fragment, R.color.white1, (TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.pdfTextView));
            AppUtils.setTextColorFromFragment(fragment, R.color.white1, (TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.textView2));
            AppUtils.setTextColorFromFragment(fragment, R.color.actual_black,
                    (TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.textView1));
            ((TextView) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.textViewCreditLable)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) fragment.requireView().findViewById(com.alvovan.adbanao.R.id.constraint_social)).setVisibility(View.VISIBLE);
        }
    }

    public DownloadTypeClickListener(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}
