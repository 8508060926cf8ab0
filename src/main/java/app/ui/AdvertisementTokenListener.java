/*
 * Handles the completion of a Firebase ID token request, holding an advertisement and the
 * HomeFragment it belongs to. On success it fetches the active sticker categories with that token.
 * It then hands the response, together with the advertisement and the fragment, to
 * AdvertisementResponseCallback. A failed task is ignored without any feedback.
 */
package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

public final class AdvertisementTokenListener implements OnCompleteListener<GetTokenResult> {
    public final Advertisement $advertisement;
    public final HomeFragment this$0;

    public AdvertisementTokenListener(Advertisement advertisement, HomeFragment homeFragment) {
        this.$advertisement = advertisement;
        this.this$0 = homeFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            // A missing result leaves the token null, which requireNonNull then rejects with a
            // NullPointerException before any request is made.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The active sticker categories are loaded; AdvertisementResponseCallback opens the one
            // the advertisement names.
            apiService.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token))
                    .enqueue(new AdvertisementResponseCallback($advertisement, this$0));
        }
    }
}
