/*
 * Completion handler for a Firebase ID-token request. On success it uses the token to fetch the
 * active WhatsApp sticker categories, then passes the response to StickerCategoryCallback together
 * with the advertisement and DashboardActivity. A failed task does nothing.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.InAppVideo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

/**
 * Loads the active sticker categories for an in-app video's sticker call to action once the token
 * is ready
 */
public final class InAppVideoTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    /**
     * Handed unchanged to StickerCategoryCallback along with activity.
     */
    public final InAppVideo advertisement;
    public final DashboardActivity activity;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            // A null result leaves the token null, and requireNonNull then throws
            // NullPointerException before any request is queued.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // StickerCategoryCallback opens the category the video names.
            api.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token))
                    .enqueue(new StickerCategoryCallback(advertisement, activity));
        }
    }

    public InAppVideoTokenListener(InAppVideo advertisement, DashboardActivity activity) {
        this.advertisement = advertisement;
        this.activity = activity;
    }
}
