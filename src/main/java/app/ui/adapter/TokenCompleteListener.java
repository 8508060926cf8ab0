/*
 * Completion handler for an ID-token request that, on success, fetches video layouts for one
 * subcategory and hands the response to a TemplatePageCallback for the same holder. The raw Task
 * result is cast to GetTokenResult, so the task must come from a token request.
 */
package app.ui.adapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class TokenCompleteListener implements OnCompleteListener {
    public final String subcategoryId;
    public final int position;
    public final HomeAdapter owner;
    public final HomeAdapter.SubcategoryHolder holder;

    @Override
    public final void onComplete(Task tokenResult) {
        // When the token task fails, nothing is fetched and that request for the subcategory is
        // not made.
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException before any request is made.
            Objects.requireNonNull(token);
            // position goes both to the paged request and to the callback, so the callback
            // receives the same value the request used, along with the subcategory id and holder.
            api.getPaginatedVideoLayouts(token, subcategoryId, position)
                    .enqueue(
                            new TemplatePageCallback(
                                    position,
                                    owner,
                                    subcategoryId,
                                    holder
                            )
                    );
        }
    }

    public TokenCompleteListener(String subcategoryId, int position, HomeAdapter owner, HomeAdapter.SubcategoryHolder holder) {
        this.subcategoryId = subcategoryId;
        this.position = position;
        this.owner = owner;
        this.holder = holder;
    }
}
