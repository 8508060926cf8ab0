/*
 * Runs when a Firebase ID token request completes. On success it asks the API for a page of
 * multi-page templates for one industry and hands the response to SelectedItemsCallback with the
 * same fragment. The page comes from the fragment's selected index and page size. A failed token
 * task does nothing.
 */
package app.evritia.click;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class MultiPageLoadListener implements OnCompleteListener<GetTokenResult> {
    public final EvriTiaPagerFragment fragment;
    public final String industryId;

    public MultiPageLoadListener(EvriTiaPagerFragment fragment, String industryId) {
        this.fragment = fragment;
        this.industryId = industryId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // Here the card list is cleared only after the token request succeeded, unlike the
        // single-template loader, which clears first.
        if (task.isSuccessful()) {
            // Templates loaded for another industry are dropped
            if (!Objects.equals(fragment.getSourceType(), industryId)) {
                fragment.getDigiCards().clear();
            }
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no result or no token throws NullPointerException here, so no
            // request is sent.
            Objects.requireNonNull(token);
            apiService.getMultiPageTemplates(token, industryId, fragment.getSelectedIndex(), fragment.getPageSize())
                    .enqueue((retrofit2.Callback) new SelectedItemsCallback(fragment));
        }
    }
}
