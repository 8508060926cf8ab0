/*
 * Starts a purchase of the product shown on the details screen. It reads the selected product's id
 * and discounted price. If the network is up, it swaps the buy button for a loading animation,
 * requests the user's Firebase ID token, and passes the id and amount to
 * ProductDetailsTokenListener once the token task completes. Offline, it restores the button,
 * hides the animation and shows a no-internet snackbar.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtilsKt;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductDetailsActivity;
import com.alvovan.adbanao.model.Product;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class ProductBuyNowClickListener implements View.OnClickListener {
    public final ProductDetailsActivity activity;

    public ProductBuyNowClickListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailsActivity activity = this.activity;
        int noValue = ProductDetailsActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Product product = activity.selectedProduct;
        // selectedProduct is late-initialised, so reaching this before it is set throws
        // UninitializedPropertyAccessException instead of continuing.
        if (product == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedProduct");
            throw null;
        }
        String productId = String.valueOf(product.getId());
        Product selected = activity.selectedProduct;
        if (selected == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedProduct");
            throw null;
        }
        // price in the smallest currency unit
        int amount = selected.getDiscountedPrice() * 100;
        // For example, a discounted price of 499 gives an amount of 49900. The int product
        // overflows for prices above 21474836.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(0);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.buyNowButton)).setVisibility(8);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user or no token task, the animation stays on, the button stays
            // hidden and no request is made.
            if (user != null) {
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new ProductDetailsTokenListener(productId, amount, activity));
                }
            }
        } else {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(8);
            ((RelativeLayout) activity._$_findCachedViewById(R.id.buyNowButton)).setVisibility(0);
            RelativeLayout rootView = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            String message = activity.getString(com.adbanao.R.string.no_internet_error);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_error)");
            AppUtilsKt.showSnackbar(rootView, message);
        }
    }
}
