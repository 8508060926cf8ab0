/*
 * Click handler that opens a system image picker and routes the chosen image back to the details
 * activity under its pickLogoRequestCode.
 */
package app.ralretro.callback;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class PickLogoClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public PickLogoClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        ICardPurchase purchaseCallback = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        Intent pickPhoto = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        // The result comes back to the activity's onActivityResult with pickLogoRequestCode, which
        // it can match to tell this pick from its other requests.
        activity.startActivityForResult(pickPhoto, activity.pickLogoRequestCode);
    }
}
