/*
 * Opens a bottom option dialog for choosing the brand logo. The click works out whether a logo
 * already exists, either saved in the brand details or picked locally as logoFile. It passes that
 * to the dialog, whose choices go to an ImagePickerHandler for this fragment.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import app.util.BottomOptionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LogoPickClickListener implements View.OnClickListener {
    public final LogoFragment2 fragment;

    public LogoPickClickListener(LogoFragment2 uploadBusinessElementsFragment) {
        this.fragment = uploadBusinessElementsFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean hasSavedLogo;
        LogoFragment2 uploadBusinessElementsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(uploadBusinessElementsFragment, "this$0");
        UploadBrandDetailsModel uploadBrandDetailsModel = uploadBusinessElementsFragment.brandDetails;
        // brandDetails must already be loaded, otherwise checkNotNull throws before the dialog
        // opens.
        Intrinsics.checkNotNull(uploadBrandDetailsModel);
        boolean hasLogo = false;
        if (uploadBrandDetailsModel.getLogo() != null) {
            hasSavedLogo = true;
        } else {
            hasSavedLogo = false;
        }
        // Either source is enough. Example: no saved logo but a picked file gives hasLogo true,
        // and neither gives false.
        if (hasSavedLogo || uploadBusinessElementsFragment.logoFile != null) {
            hasLogo = true;
        }
        BottomOptionDialog newInstance = BottomOptionDialog.newInstance(false, hasLogo);
        newInstance.listener = new ImagePickerHandler(uploadBusinessElementsFragment);
        newInstance.show(uploadBusinessElementsFragment.getChildFragmentManager(), "logo");
    }
}
