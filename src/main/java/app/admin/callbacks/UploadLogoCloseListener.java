/*
 * Click handler that closes the logo upload details screen by finishing its activity; the view
 * that was clicked is not used, and nothing is saved or returned here.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.UploadLogoDetailsActivity;

public final class UploadLogoCloseListener implements View.OnClickListener {
    public final UploadLogoDetailsActivity activity;

    public UploadLogoCloseListener(UploadLogoDetailsActivity uploadLogoDetailsActivity) {
        this.activity = uploadLogoDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
