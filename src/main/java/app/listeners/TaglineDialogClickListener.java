/*
 * Click handler that opens the product tagline bottom sheet. It builds an AutoProductAdsDialog and
 * makes the activity its listener. The activity's taglines go in as the "tagline_list" parcelable
 * list argument, and the sheet is shown under a fixed tag.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.AutoProductAdsDialog;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TaglineDialogClickListener implements View.OnClickListener {
    public final ProductInfoEnterActivity activity;

    public TaglineDialogClickListener(ProductInfoEnterActivity productInfoEnterActivity) {
        this.activity = productInfoEnterActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AutoProductAdsDialog taglineBottomDialog = new AutoProductAdsDialog();
        Bundle bundle = new Bundle();
        taglineBottomDialog.listener = activity;
        bundle.putParcelableArrayList("tagline_list", activity.taglines);
        // Arguments are attached before show, so the dialog has the list when it is created.
        taglineBottomDialog.setArguments(bundle);
        taglineBottomDialog.show(activity.getSupportFragmentManager(), "ProductTaglineBottomDialog");
    }
}
