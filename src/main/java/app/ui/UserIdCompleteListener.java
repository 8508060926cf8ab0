/*
 * When a Firebase ID token is ready, reads the stored neev_user_id from the app preferences and
 * requests that user's business info from the card API with the token. The reply goes to a
 * HomeUserDetailsCallback carrying the fragment and the from and item id strings given at
 * construction. Failed token tasks do nothing.
 */
package app.ui;

import android.content.Context;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.adbanao.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;

public final class UserIdCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final HomeFragment fragment;
    public final String from;
    public final String itemId;

    public UserIdCompleteListener(HomeFragment fragmentLifecycle, String itemFrom, String itemId) {
        this.fragment = fragmentLifecycle;
        this.from = itemFrom;
        this.itemId = itemId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        HomeFragment fragmentLifecycle = this.fragment;
        String from = this.from;
        String itemId = this.itemId;
        // from and itemId must be non-null at call time, or these checks throw before the token is
        // examined.
        Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(itemId, "$id");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");

        if (tokenResult.isSuccessful()) {
            // The preferences file is named by the app_name string.
            String stringValue = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getString("neev_user_id", "");

            // getString returns the empty default when the key is absent, and that value is still
            // sent as the user id.
            if (stringValue != null) {
                CardApiService apiService2 = ApiClient.INSTANCE.getCardApiService();
                GetTokenResult result = tokenResult.getResult();
                String token;
                // A null result or token makes the checks below throw instead of calling the API.
                if (result == null) {
                    token = null;
                } else {
                    token = result.getToken();
                }
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                apiService2.getUserBusinessInfo(token, stringValue).enqueue(new HomeUserDetailsCallback(fragmentLifecycle, from, itemId));
            }
        }
    }
}
