/*
 * When the Firebase ID token task succeeds, uses the token to fetch the active party list and
 * hands the reply to a FramePartiesCallback for the frame content activity. If the token task
 * fails, nothing is requested and nothing is shown.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class PartyFetchListener implements OnCompleteListener<GetTokenResult> {
    public final FrameContentAdminActivity activity;

    public PartyFetchListener(FrameContentAdminActivity frameContentAdminActivity) {
        this.activity = frameContentAdminActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        FrameContentAdminActivity frameContentAdminActivity = this.activity;
        // Kotlin check that throws on a null task.
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            ApiService base_api = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // Throws NullPointerException if the successful task holds no token, so the list is
            // never requested without one.
            Intrinsics.checkNotNull(token);
            base_api.getActivePartyList(token).enqueue((retrofit2.Callback) new FramePartiesCallback(frameContentAdminActivity));
        }
    }
}
