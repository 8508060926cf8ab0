/*
 * Picks which brand profile dialog to open from the saved ProfileType and shows it as a child
 * dialog of the BrandKitDialog, with that BrandKitDialog wired in as its callback. The chosen
 * dialog is stored on the BrandKitDialog through setFragmentHelper and read back before it is
 * shown.
 */
package app.util;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.LogoFragment2;
import app.ui.UploadPoliticsBrandFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileDialogClickListener implements View.OnClickListener {
    public final BrandKitDialog fragment;

    @Override
    public final void onClick(View view) {
        BrandKitDialog fragment = this.fragment;
        int i = BrandKitDialog.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String stringValue = AppUtilsKt.getStringValue("ProfileType");
        // A blank ProfileType skips the EntryToProfile write and always opens the business dialog.
        if (!StringsKt.isBlank(stringValue)) {
            AppUtilsKt.saveString("EntryToProfile", "DashBoard");
            DialogFragment profileFragment;
            // The match is exact and case-sensitive: "Business" opens LogoFragment2, and any other
            // non-blank value, "business" included, opens UploadPoliticsBrandFragment.
            if (Intrinsics.areEqual(AppUtilsKt.getStringValue("ProfileType"), "Business")) {
                LogoFragment2 businessFragment = new LogoFragment2();
                profileFragment = businessFragment;
                businessFragment.setCallback(fragment);
            } else {
                UploadPoliticsBrandFragment politicsFragment = new UploadPoliticsBrandFragment();
                profileFragment = politicsFragment;
                politicsFragment.setParentCallback(fragment);
            }
            fragment.setFragmentHelper(profileFragment);
        } else {
            LogoFragment2 businessFragment = new LogoFragment2();
            businessFragment.setCallback(fragment);
            fragment.setFragmentHelper(businessFragment);
        }
        DialogFragment brandProfileFragment = fragment.getFragmentHelper();
        if (brandProfileFragment != null) {
            FragmentManager fragmentManager = fragment.getChildManager();
            // The child fragment manager must be ready before a click. Otherwise
            // UninitializedPropertyAccessException is thrown and no dialog shows.
            if (fragmentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fm");
                throw null;
            }
            brandProfileFragment.show(fragmentManager, "DialogFragment");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("brandProfileFragment");
            throw null;
        }
    }

    public ProfileDialogClickListener(BrandKitDialog fragment) {
        this.fragment = fragment;
    }
}
