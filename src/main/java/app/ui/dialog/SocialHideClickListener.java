/*
 * Click handler in a TemplatePreviewDialog that turns isEnabled off and restyles the download
 * options to match. The image option loses its background and its white text, the PDF option gets
 * the highlighted drawable and black text, and the credit label and social row are hidden.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SocialHideClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    public SocialHideClickListener(TemplatePreviewDialog templatePreviewDialog) {
        this.dialog = templatePreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        int i = TemplatePreviewDialog.DEFAULT_LAYOUT_TYPE;
        Intrinsics.checkNotNullParameter(templatePreviewDialog, "this$0");
        // When isEnabled is already false the click does nothing, so only the first click after
        // enabling changes the view. Nothing in this handler turns the flag back on.
        if (templatePreviewDialog.isEnabled) {
            // The lookups below use requireView(), which throws if the dialog has no view, so the
            // click must come while it is shown. A background resource of 0 removes the
            // background.
            templatePreviewDialog.isEnabled = false;
            ((LinearLayout) templatePreviewDialog.requireView().findViewById(R.id.downloadImage)).setBackgroundResource(0);
            ((LinearLayout) templatePreviewDialog.requireView().findViewById(R.id.downloadPdf)).setBackgroundResource(com.adbanao.R.drawable.color_rect_drawable);
            AppUtils.setTextColorRes((TextView) templatePreviewDialog.requireView().findViewById(R.id.imageTextView), com.adbanao.R.color.white1);
            AppUtils.setTextColorRes((TextView) templatePreviewDialog.requireView().findViewById(R.id.textView1), com.adbanao.R.color.white1);
            AppUtils.setTextColorRes((TextView) templatePreviewDialog.requireView().findViewById(R.id.pdfTextView), com.adbanao.R.color.actual_black);
            // After the colours change, the credit label and the social row are hidden
            // (View.GONE).
            AppUtils.setTextColorRes((TextView) templatePreviewDialog.requireView().findViewById(R.id.textView2), com.adbanao.R.color.actual_black);
            ((TextView) templatePreviewDialog.requireView().findViewById(R.id.textViewCreditLable)).setVisibility(View.GONE);
            ((ConstraintLayout) templatePreviewDialog.requireView().findViewById(R.id.constraint_social)).setVisibility(View.GONE);
        }
    }
}
