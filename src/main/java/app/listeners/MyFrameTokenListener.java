/*
 * Completion handler for a Firebase ID-token request that asks the server for one page of the
 * user's frames. The user_id parameter comes from the user_obj JSON extra when is_crm_user is
 * true, and from the saved UserId value otherwise. The response and requestType go to
 * FrameListCallback, which works on the same MyFrameActivity.
 */
package app.listeners;

import android.content.Intent;

import com.alvovan.adbanao.activities.MyFrameActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

/**
 * Requests the frames from the server after getting the token result.
 */
public final class MyFrameTokenListener implements OnCompleteListener<GetTokenResult> {
    public final MyFrameActivity activity;
    /**
     * Sent as the request's type argument and also handed to FrameListCallback, so the response is
     * handled for the same type.
     */
    public final int requestType;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {

            // prepare request params
            HashMap<String, String> map = new HashMap<>();
            Intent intent = activity.getIntent();
            // A missing intent or a missing extra counts as false.
            boolean isCrmUser = intent != null && intent.getBooleanExtra("is_crm_user", false);
            String token = null;
            if (isCrmUser) {
                com.google.gson.Gson parser = new com.google.gson.Gson();
                Intent userIntent = activity.getIntent();
                // Gson returns null for a null JSON string, so a missing user_obj extra makes
                // getUser_id throw NullPointerException here.
                String userId = parser.fromJson(userIntent == null ? null : userIntent.getStringExtra("user_obj"),
                        UploadBrandDetailsModel.class).getUser_id();
                Objects.requireNonNull(userId);
                map.put("user_id", userId);
            } else {
                // Here the id comes from the app's stored string under the key UserId instead of
                // from the intent.
                map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            }
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            if (result != null) {
                token = result.getToken();
            }
            // A null token, which comes from a null result, throws NullPointerException here
            // before any request is made.
            Objects.requireNonNull(token);
            api.getPaginatedUserFrames(token, requestType, map).enqueue(new FrameListCallback(activity, requestType));
        }
    }

    public MyFrameTokenListener(MyFrameActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }
}
