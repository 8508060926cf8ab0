/*
 * Click handler on the product requirement screen that saves product info. If the activity already
 * holds other product info, it saves directly with that info's id. Otherwise it shows the loader
 * and requests a Firebase ID token, handing the result to ProductRequirementTokenListener. The
 * token request passes false, so a cached token is reused while it is still valid.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;
import com.alvovan.adbanao.model.ProductOtherInfo;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfoClickListener implements View.OnClickListener {
    public final ProductRequirementInfoActivity activity;

    public ProductInfoClickListener(ProductRequirementInfoActivity productRequirementInfoActivity) {
        this.activity = productRequirementInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        Task tokenTask;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProductOtherInfo productOtherInfo = activity.getProductOtherInfo();
        if (productOtherInfo == null) {
            ((RelativeLayout) activity._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            com.google.firebase.auth.FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user the loader is shown but no token is requested.
            if (!(firebaseUser == null || (tokenTask = firebaseUser.getIdToken(false)) == null)) {
                tokenTask.addOnCompleteListener(new ProductRequirementTokenListener(activity));
            }
        } else {
            Intrinsics.checkNotNull((Object) productOtherInfo);
            activity.saveProductInfo(productOtherInfo.getId());
        }
    }
}
