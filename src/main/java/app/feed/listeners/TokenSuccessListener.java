package app.feed.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when a Firebase ID token request finishes. On success it sends the stored map to
 * compressWebp with that token; a failed task sends nothing and passes null to onSampleUploaded,
 * as a failed request does.
 */
public final class TokenSuccessListener implements OnCompleteListener<GetTokenResult> {
    public final HashMap map;
    public final kotlin.jvm.functions.Function1 onSampleUploaded;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService firebaseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task without a token throws here rather than sending a request with a
            // null token.
            Intrinsics.checkNotNull(token);
            firebaseApi.compressWebp(token, this.map).enqueue(new StringResponseCallback(this.onSampleUploaded));
        } else {
            new StringResponseCallback(this.onSampleUploaded).showErrorMessage("");
        }
    }

    public TokenSuccessListener(HashMap map, kotlin.jvm.functions.Function1 onSampleUploaded) {
        this.map = map;
        this.onSampleUploaded = onSampleUploaded;
    }
}
