package app.evritia.callback;

import android.os.Bundle;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

import androidx.lifecycle.Observer;
import app.evritia.click.DigitalCardDialogFragment;

/** Shows the "digital card created" dialog with the card's URL. */
public final class DigitalCardCreatedObserver implements Observer {
    public final NeevEvriTiaFragment fragment;

    public DigitalCardCreatedObserver(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.fragment = neevEvriTiaFragment;
    }

    /**
     * The observed value is ignored; the URL is read from cardLink on the fragment at the time
     * of the change.
     */
    @Override
    public final void onChanged(Object value) {
        NeevEvriTiaFragment fragment = this.fragment;
        DigitalCardDialogFragment dialog = new DigitalCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("digi_card_url", fragment.cardLink);
        bundle.putBoolean("is_created", true);
        dialog.setArguments(bundle);
        // Not cancelable, so back press or touching outside does not dismiss the dialog.
        dialog.setCancelable(false);
        try {
            dialog.show(fragment.getChildFragmentManager(), "DigitalCardCreatedDialogFragment");
        } catch (IllegalStateException e) {
            // the dialog is skipped when the fragment state can no longer change
        }
    }
}
