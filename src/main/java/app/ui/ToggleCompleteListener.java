/*
 * Completion handler for a Firebase ID-token task on the background picker. It holds a category id
 * and name. When the task succeeds, it enqueues the request for that category's images with the
 * token and leaves the reply to BackgroundListCallback, which also gets the fragment and the
 * category id.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * After the token task completes, fetches the background images of one category.
 * BackgroundListCallback receives the fragment and categoryId.
 */
public final class ToggleCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    public final String categoryId;

    public final BackgroundPickerFragment2 backgroundPickerFragment;

    public final String categoryName;

    public ToggleCompleteListener(String categoryId, BackgroundPickerFragment2 backgroundPickerFragment, String categoryName) {
        this.categoryId = categoryId;
        this.backgroundPickerFragment = backgroundPickerFragment;
        this.categoryName = categoryName;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        String categoryId = this.categoryId;
        BackgroundPickerFragment2 backgroundPickerFragment = this.backgroundPickerFragment;
        String categoryName = this.categoryName;
        Intrinsics.checkNotNullParameter(backgroundPickerFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Both checks throw NullPointerException: a successful task without a token, or a null
            // categoryId, stops before any request is built.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            Intrinsics.checkNotNull(categoryId);
            // The cast to the raw retrofit2.Callback type skips generic type checking between the
            // enqueued call and BackgroundListCallback.
            apiService.getBackgroundCategoryImages(token, categoryId).enqueue((retrofit2.Callback) new BackgroundListCallback(backgroundPickerFragment, categoryId));
        }
    }
}
