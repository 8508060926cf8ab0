/*
 * Completion handler for a Firebase ID token request, used to load paginated video layouts for one
 * CategoryAdapter2 row. When the task succeeds, the token, subcategory id and position go to
 * ApiService.getPaginatedVideoLayouts, and a SearchCallback that carries the same row context
 * receives the response.
 */
package app.ui.adapter;

import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

public final class TokenCompleteListener2 implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String subcategoryId;
    public final int position;
    public final CategoryAdapter2 adapter;
    public final CategoryAdapter2.CategoryViewHolder holder;

    public TokenCompleteListener2(String subcategoryId, int position, CategoryAdapter2 categoryAdapter2, CategoryAdapter2.CategoryViewHolder categoryViewHolder) {
        this.subcategoryId = subcategoryId;
        this.position = position;
        this.adapter = categoryAdapter2;
        this.holder = categoryViewHolder;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        ApiService baseApi;
        String token;
        // A failed task is dropped: no request is sent and nothing is reported.
        if (task.isSuccessful()) {
            baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // A null result and a result with a null token both leave token null.
            if (tokenResult == null) {
                token = null;
            } else {
                token = tokenResult.getToken();
            }
            // Throws NullPointerException when token is null, so a successful task that has no
            // token stops here before any request.
            Objects.requireNonNull(token);
            // SearchCallback gets the same position, adapter, subcategory id and holder, so the
            // response can be tied back to this row; the position is also sent with the request.
            baseApi.getPaginatedVideoLayouts(token, this.subcategoryId, this.position).enqueue(new SearchCallback(this.position, this.adapter, this.subcategoryId, this.holder));
        }
    }
}
