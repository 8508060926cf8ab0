package app.ui.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovan.adbanao.model.MessageTemplate;
import com.adbanao.R;

import java.util.Objects;

import app.util2.AppUtils;

/**
 * Click listener for a CaptionAdapter item that opens a dialog showing the caption text.
 *
 * <p>This class implements View.OnClickListener and is associated with a CaptionHolder and a MessageTemplate instance.
 * When the item is clicked, it opens a dialog with the caption text, a close button and a copy button.
 *
 * @param holder The CaptionHolder associated with the listener
 * @param category The MessageTemplate whose text is shown
 */
public final class CaptionDialogClickListener implements View.OnClickListener {
    public final CaptionAdapter.CaptionHolder holder;
    public final MessageTemplate category;

    public CaptionDialogClickListener(CaptionAdapter.CaptionHolder captionHolder, MessageTemplate messageTemplate) {
        this.holder = captionHolder;
        this.category = messageTemplate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Throws before any dialog is created when the template has no text, so a null caption
        // never opens a dialog.
        String text = Objects.requireNonNull(category.getText());
        Dialog dialog = new Dialog(holder.itemView.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // match parent width, wrap content height
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The window is fetched again after setContentView and null-checked on its own; if there
        // is no window, the styling is skipped.
        dialog.setContentView(R.layout.caption_template_dialog);
        Window contentWindow = dialog.getWindow();
        if (contentWindow != null) {
            AppUtils.setWindowBackground(0, contentWindow);
        }
        // These casts need caption_template_dialog to define all three ids; if an id is missing,
        // the calls below throw.
        TextView textCaption = (TextView) dialog.findViewById(R.id.textCaption);
        ImageView imgClosePopup = (ImageView) dialog.findViewById(R.id.imgClosePopup);
        ImageView imgCopy = (ImageView) dialog.findViewById(R.id.imgCopy);
        textCaption.setText(text);
        imgClosePopup.setOnClickListener(new DialogDismissClickListener(dialog));
        // The copy button gets the same string that textCaption shows.
        imgCopy.setOnClickListener(new CopyTextClickListener(holder, text));
        dialog.show();
    }
}
