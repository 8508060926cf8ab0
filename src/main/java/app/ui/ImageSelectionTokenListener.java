/*
 * Starts the category request for CategoryFragment once the ID-token task completes. On success it
 * sets the fragment's apiRequested flag and enqueues getCategories with the token, with
 * CategoryCallback handling the reply.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * Requests the template categories once the token task completes; CategoryCallback shows them and
 * loads the first one's sub-categories. A failed task leaves apiRequested
 * untouched.
 */
public final class ImageSelectionTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CategoryFragment fragment;

    public ImageSelectionTokenListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        CategoryFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            // The flag is set before the token is checked, so it stays true even if the null-token
            // check below throws.
            fragment.apiRequested = true;
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws here, after apiRequested has already been set.
            Objects.requireNonNull(token);
            service.getCategories(token).enqueue(new CategoryCallback(fragment));
        }
    }
}
