/*
 * Completes the token step of fetching one page of video layouts. Once the ID-token task succeeds,
 * it sends the token, the captured category type and the page number to getPaginatedVideoLayouts.
 * The response goes to a VideoPageCallback built with the same fragment and page. A failed task
 * sends no request and creates no callback.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class CategoryTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String categoryType;
    public final int page;
    public final CategoryFragment2 fragment;

    public CategoryTokenListener(String categoryType, int page, CategoryFragment2 fragment) {
        this.categoryType = categoryType;
        this.page = page;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String categoryType = this.categoryType;
        int page = this.page;
        CategoryFragment2 fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task whose result or token is null throws here rather than sending a
            // request without a token.
            Objects.requireNonNull(token);
            // enqueue runs the call asynchronously, and VideoPageCallback gets the same page
            // number that was requested.
            service.getPaginatedVideoLayouts(token, categoryType, page).enqueue(new VideoPageCallback(fragment, page));
        }
    }
}
