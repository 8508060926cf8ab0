/*
 * Completion listener for a Firebase auth token task that, on success, asks the API for the social
 * media icons of one pack. The token and packId go to getSocialMediaByPackId, and the reply is
 * handled by a PackIconsCallback that receives the EditActivity and the onUrlGenerated function.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PackUrlOnComplete implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final String packId;
    public final EditActivity activity;
    public final Function1 onUrlGenerated;

    public PackUrlOnComplete(String packId, EditActivity activity, Function1 onUrlGenerated) {
        this.packId = packId;
        this.activity = activity;
        this.onUrlGenerated = onUrlGenerated;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        // A failed token task ends here silently: no request is sent and onUrlGenerated is never
        // handed on.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // checkNotNull throws when the task succeeded without a result or token.
            Intrinsics.checkNotNull(token);
            service.getSocialMediaByPackId(token, packId)
                    .enqueue((retrofit2.Callback<SuperResponse<List<SocialMediaPacks.Icon>>>) (retrofit2.Callback) new PackIconsCallback(activity, onUrlGenerated));
        }
    }
}
