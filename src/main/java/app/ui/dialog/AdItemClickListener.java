/*
 * Forwards a tap on an ad view to the owning dialog fragment with the ad captured at construction,
 * so every slide built for one ad reports that same ad.
 */
package app.ui.dialog;

import android.view.View;

import com.alvovan.adbanao.model.Advertisement;

public final class AdItemClickListener implements View.OnClickListener {
    public final AdvertisementDialogFragment fragment;
    public final Advertisement ad;

    public AdItemClickListener(AdvertisementDialogFragment fragment, Advertisement ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.onAdvertisementClicked(this.ad);
    }
}
