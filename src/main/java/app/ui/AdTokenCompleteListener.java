package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for advertisement token
 */
public final class AdTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final Advertisement advertisement;
    public final NewHomeFragment fragment;

    public AdTokenCompleteListener(Advertisement advertisement, NewHomeFragment newHomeFragment) {
        this.advertisement = advertisement;
        this.fragment = newHomeFragment;
    }

    /**
     * Runs when the token task finishes; a failed task makes no request and shows nothing.
     */
    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Advertisement advertisement = this.advertisement;
        NewHomeFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The token goes in without a null check, three times beside a fixed label string; the
            // response goes to AdvertisementCallback.
            AppUtils.callWithToken(token, token, "tokenResult.result?.token!!", apiService, token)
                    .enqueue(new AdvertisementCallback(advertisement, fragment));
        }
    }
}
