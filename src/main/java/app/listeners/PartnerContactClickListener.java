/*
 * Click handler on the partner screen that creates a ContactMessageDialog from the product_dealer
 * string and the label Message. Before showing it, the handler sets as its contact callback a
 * PartnerEmailSender built from the same message.
 */
package app.listeners;

import android.view.View;

import app.util.ContactMessageDialog;

import com.alvovan.adbanao.activities.PartnerWithUsActivity;
import com.adbanao.R;

/* Lambda implementation of View.OnClickListener */
public final class PartnerContactClickListener implements View.OnClickListener {
    public final PartnerWithUsActivity activity;

    public PartnerContactClickListener(final PartnerWithUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        String message = this.activity.getString(R.string.product_dealer);
        ContactMessageDialog dialog = ContactMessageDialog.newInstance(message, "Message");
        PartnerEmailSender callback = new PartnerEmailSender(message, this.activity);
        // The callback is assigned before show, so it is already in place when the dialog first
        // appears.
        dialog.contactCallback = callback;
        dialog.show(this.activity.getSupportFragmentManager(), "contactDialog");
    }
}
