/*
 * Opens a non-cancelable MultiAccountDialog on click, passing the fragment's brand list as the
 * user_brand_details argument and registering the fragment as the dialog's listener.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.MultiAccountDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MultiAccountClickListener2 implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;

    public MultiAccountClickListener2(UploadPoliticsBrandFragment fragmentLifecycle) {
        this.fragment = fragmentLifecycle;
    }

    @Override
    public final void onClick(View view) {
        UploadPoliticsBrandFragment fragmentLifecycle = this.fragment;
        Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");

        // A null brand list makes the click do nothing.
        if (fragmentLifecycle.getBrandInfoList() != null) {
            MultiAccountDialog dialog = new MultiAccountDialog();
            dialog.listener = fragmentLifecycle;

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("user_brand_details", fragmentLifecycle.getBrandInfoList());
            dialog.setArguments(bundle);
            dialog.setCancelable(false);

            if (!dialog.isAdded()) {
                // The dialog is shown through the child fragment manager with the tag
                // MultiAccountDialog, which ties it to this fragment.
                dialog.show(fragmentLifecycle.getChildFragmentManager(), "MultiAccountDialog");
            }
        }
    }
}
