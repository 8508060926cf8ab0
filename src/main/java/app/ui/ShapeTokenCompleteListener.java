/*
 * On a successful Firebase ID-token task, fetches one page of cropper images for the captured
 * position. It passes the response to ShapeEffectsCallback along with the same position, so the
 * callback receives the page number that was requested.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for shape token
 */
public final class ShapeTokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final int position;
    public final FrameSelectFragment2 fragment;

    public ShapeTokenCompleteListener(int position, FrameSelectFragment2 frameSelectFragment2) {
        this.position = position;
        this.fragment = frameSelectFragment2;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        int position = this.position;
        FrameSelectFragment2 fragment = this.fragment;
        // A failed token task ends here with no request and no callback to FrameSelectFragment2.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws NullPointerException rather than sending the request.
            Objects.requireNonNull(token);
            apiService.getPaginatedCropperImages(token, position).enqueue((retrofit2.Callback) new ShapeEffectsCallback(fragment, position));
        }
    }
}
