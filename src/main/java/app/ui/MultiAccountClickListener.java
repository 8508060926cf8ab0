/*
 * Opens MultiAccountDialog over LogoFragment2, passing the fragment's brand list as an argument
 * and the fragment as the listener. Nothing happens while brandList is null.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.MultiAccountDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MultiAccountClickListener implements
        View.OnClickListener {
    public final LogoFragment2 fragment;

    @Override  public final void onClick(View view) {
        LogoFragment2 logoFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(logoFragment2, "this$0");

        if (logoFragment2.brandList != null) {
            MultiAccountDialog multiAccountDialog =
                    new MultiAccountDialog();
            Bundle  bundle            = new Bundle();
            multiAccountDialog.listener = logoFragment2;
            bundle.putParcelableArrayList("user_brand_details", logoFragment2.brandList);
            multiAccountDialog.setArguments(bundle);
            // The dialog is not cancelable, so it closes only through its own actions, not by back
            // press or outside touch.
            multiAccountDialog.setCancelable(false);
            // A new dialog is built on each click, so isAdded is false here and show is always
            // reached.
            if (!multiAccountDialog.isAdded()) {
                multiAccountDialog.show(logoFragment2.getChildFragmentManager(), "MultiAccountDialog");
            }
        }
    }

    public MultiAccountClickListener(LogoFragment2 fragment) {
        this.fragment = fragment;
    }
}
