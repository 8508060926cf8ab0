/*
 * Completion callback for a Firebase ID-token request on the cartoon details screen. On success it
 * sends the token, the activity's current page and the category id captured at construction to the
 * industry sub-category cartoon endpoint. The response goes to a load callback bound to the same
 * activity. A failed token task is ignored, so no request is made.
 */
package app.cartoon.ui;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class CartoonDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CartoonDetailsActivity activity;
    public final String categoryId;

    public CartoonDetailsTokenListener(CartoonDetailsActivity cartoonDetailsActivity, String categoryId) {
        this.activity = cartoonDetailsActivity;
        this.categoryId = categoryId;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        CartoonDetailsActivity activity = this.activity;
        String catID = this.categoryId;
        int initialValue = CartoonDetailsActivity.initialValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(catID, "$catID");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Only a successful task reaches the network; a failure leaves the screen as it is.
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = null;
            if (tokenResult != null) {
                token = tokenResult.getToken();
            }
            // A successful task with a null result or a null token throws here, so no request goes
            // out without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The page is read from the activity when the token arrives, so a page advanced in the
            // meantime is the one requested.
            api.getCartoonsByIndustrySubCategory(token, activity.getCurrentPage(), catID)
                    .enqueue((retrofit2.Callback) new CartoonDetailsLoadCallback(activity));
        }
    }
}
