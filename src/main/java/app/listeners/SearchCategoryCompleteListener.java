/*
 * Receives the result of an ID-token request in search for the category the user picked. On
 * success it sends the token with a request for the active sticker categories.
 * SearchCategoryCallback receives the response together with the picked item. On failure nothing
 * happens. A successful result without a token throws NullPointerException in requireNonNull
 * before the call is enqueued.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

public final class SearchCategoryCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final SearchActivity activity;
    public final WhatsappCategoryList item;

    public SearchCategoryCompleteListener(SearchActivity activity, WhatsappCategoryList item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // The active sticker categories are loaded; SearchCategoryCallback opens the chosen one.
            apiService.getActiveWhatsappStickerCategories(java.util.Objects.requireNonNull(token))
                    .enqueue((retrofit2.Callback) new SearchCategoryCallback(activity, item));
        }
    }
}
