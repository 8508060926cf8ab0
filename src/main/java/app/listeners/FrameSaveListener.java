/*
 * Once a Firebase ID token request finishes, asks the server to delete the given template's frame.
 * It sends the template id as frame_id along with the token, and the reply goes to a
 * FrameDeleteCallback for the activity.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.MyFrameActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

public final class FrameSaveListener implements OnCompleteListener<GetTokenResult> {
    public final GetTemplatesModel template;
    public final MyFrameActivity activity;

    public FrameSaveListener(GetTemplatesModel template, MyFrameActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // If the token task failed, no delete is sent and the activity is not told.
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // A template with a null id throws here, before the token is even read.
            map.put("frame_id", Objects.requireNonNull(template.getId()));
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A null result gives a null token, and requireNonNull then throws so no delete is
            // sent.
            String token = result == null ? null : result.getToken();
            apiService.deleteFrame(Objects.requireNonNull(token), map)
                    .enqueue(new FrameDeleteCallback(activity));
        }
    }
}
