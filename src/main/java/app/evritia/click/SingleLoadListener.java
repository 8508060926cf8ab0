/*
 * Runs when a Firebase ID token request completes. On success it asks the API for a page of single
 * templates for one industry and hands the response to UnselectedItemsCallback with the same
 * fragment. The page comes from the fragment's selected index and page size.
 */
package app.evritia.click;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class SingleLoadListener implements OnCompleteListener<GetTokenResult> {
    public final EvriTiaPagerFragment fragment;
    public final String industryId;

    public SingleLoadListener(EvriTiaPagerFragment fragment, String industryId) {
        this.fragment = fragment;
        this.industryId = industryId;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // Templates loaded for another industry are dropped
        if (!Objects.equals(fragment.getSourceType(), industryId)) {
            fragment.getDigiCards().clear();
        }
        // The card list was already cleared above, so even a failed token request drops cards
        // loaded for another industry.
        if (task.isSuccessful()) {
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
            apiService.getSingleTemplates(token, industryId, fragment.getSelectedIndex(), fragment.getPageSize())
                    .enqueue((retrofit2.Callback) new UnselectedItemsCallback(fragment));
        }
    }
}
