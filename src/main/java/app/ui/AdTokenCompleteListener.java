/*
 * Once a Firebase ID-token task finishes, uses the token to call
 * getActiveWhatsappStickerCategories and hands the response to AdvertisementStickerCallback. The
 * callback also receives the advertisement and the home fragment captured at construction. A
 * failed task makes no request.
 */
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

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Advertisement advertisement = this.advertisement;
        NewHomeFragment fragment = this.fragment;
        // A failed token task is dropped silently: no request is made and the fragment gets no
        // callback.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            // A successful task with a null result leaves token null, and the requireNonNull in
            // the call below then throws NullPointerException instead of sending the request.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The active sticker categories are loaded; AdvertisementStickerCallback opens the one the
            // advertisement names.
            apiService.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token))
                    .enqueue(new AdvertisementStickerCallback(advertisement, fragment));
        }
    }
}
