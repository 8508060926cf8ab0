/*
 * Reacts to an androidx lifecycle Observer notification on the home screen by opening
 * DigitalCardDialogFragment. Its arguments hold the fragment's pending purchase link and a created
 * flag.
 */
package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.neev.model.Event;

import app.evritia.click.DigitalCardDialogFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * On any event, shows the non-cancelable card dialog for the fragment's evriTiaUrl. The event
 * itself is not read.
 */
public final class DigitalCardDialogObserver implements Observer {
    public final NewHomeFragment fragment;

    public DigitalCardDialogObserver(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewHomeFragment newHomeFragment = this.fragment;
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        DigitalCardDialogFragment cardDialogFragment = new DigitalCardDialogFragment();
        Bundle bundle = new Bundle();
        // The link is read when the notification arrives, not when the observer was made, so it
        // reflects the fragment's current value.
        bundle.putString("digi_card_url", newHomeFragment.getPendingPurchaseLink());
        bundle.putBoolean("is_created", true);
        cardDialogFragment.setArguments(bundle);
        cardDialogFragment.setCancelable(false);
        // Committing the show throws IllegalStateException once the host's state has been saved.
        // That case is caught, and the dialog is then not shown.
        try {
            cardDialogFragment.show(newHomeFragment.getChildFragmentManager(), "DigitalCardCreatedDialogFragment");
        } catch (IllegalStateException unused) {
        }
    }
}
