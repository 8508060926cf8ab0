/*
 * Forwards a click on an advertisement view to the dialog fragment. It passes along the
 * advertisement captured when the listener was built.
 */
package app.ui.dialog;

import android.view.View;

import com.alvovan.adbanao.model.Advertisement;

public final class AdClickListener implements View.OnClickListener {
    public final AdvertisementDialogFragment presenter;
    public final Advertisement advertisement;

    public AdClickListener(AdvertisementDialogFragment presenter, Advertisement advertisement) {
        this.presenter = presenter;
        this.advertisement = advertisement;
    }

    @Override
    public final void onClick(View v) {
        // Every click reports the same advertisement object.
        presenter.onAdvertisementClicked(advertisement);
    }
}
