/*
 * Handles a finished token task. On success it reads the token, picks the single-page or
 * multi-page upload endpoint from the activity's layoutMode, and sends the card details it holds
 * with that token. The request is queued with enqueue, and UploadCardCallback receives the
 * activity to handle the reply.
 */
package app.evritia.listeners;

import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class EvriTiaSaveListener implements OnCompleteListener<GetTokenResult> {

    public final EvriTiaBusinessDetailsActivity activity;

    public final DigitalBusinessCardDetails evriTia;

    public EvriTiaSaveListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, DigitalBusinessCardDetails digitalBusinessCardDetails) {
        this.activity = evriTiaBusinessDetailsActivity;
        this.evriTia = digitalBusinessCardDetails;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        DigitalBusinessCardDetails evriTia = this.evriTia;
        // A failed task ends here, with no request and no feedback from this class.
        if (task.isSuccessful()) {
            // Only the exact string "singlepage" selects the single-page upload. Any other
            // layoutMode takes the multi-page path.
            boolean singlePage = "singlepage".equals(activity.layoutMode);
            String token = null;
            retrofit2.Call call;
            if (singlePage) {
                ApiService service = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // Throws NullPointerException when the task has no result or its token is null,
                // before any request is built.
                Objects.requireNonNull(token);
                call = service.uploadSinglePageCard(token, evriTia);
            } else {
                ApiService service = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = service.uploadMultiPageCard(token, evriTia);
            }
            // enqueue sends the request without blocking, and the reply goes to UploadCardCallback
            // rather than back here.
            call.enqueue(new UploadCardCallback(activity));
        }
    }
}
