package app.ui;

import android.os.Bundle;

import com.alvovan.adbanao.fragment.HomeFragment;

import app.evritia.click.DigitalCardDialogFragment;

/**
 * On every change, shows the created-card dialog for the fragment's pendingLink. The event value itself is
 * ignored.
 */
public final class DigitalCardObserver implements androidx.lifecycle.Observer {
    public final HomeFragment fragment;

    public DigitalCardObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onChanged(java.lang.Object event) {
        HomeFragment fragment = this.fragment;
        DigitalCardDialogFragment dialogFragment = new DigitalCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("digi_card_url", fragment.getPendingLink());
        // "is_created" is always true here.
        bundle.putBoolean("is_created", true);
        dialogFragment.setArguments(bundle);
        // With cancelable false, back presses and outside touches do not close the dialog.
        dialogFragment.setCancelable(false);
        try {
            dialogFragment.show(fragment.getChildFragmentManager(), "DigitalCardCreatedDialogFragment");
        } catch (IllegalStateException e) {
            // the dialog is skipped when the fragment state is already saved
        }
    }
}
