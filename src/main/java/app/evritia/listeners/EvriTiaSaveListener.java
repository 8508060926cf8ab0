package app.evritia.listeners;

import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Uploads the given card once the task succeeds. A failed task does nothing and shows no error
 * here.
 */
public final class EvriTiaSaveListener implements OnCompleteListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public final DigitalBusinessCardDetails evriTia;

    public EvriTiaSaveListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, DigitalBusinessCardDetails digitalBusinessCardDetails) {
        this.activity = evriTiaBusinessDetailsActivity;
        this.evriTia = digitalBusinessCardDetails;
    }

    @Override
    public final void onComplete(Task task) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        DigitalBusinessCardDetails evriTia = this.evriTia;
        if (task.isSuccessful()) {
            // Only the exact string "singlepage" selects the single-page upload. Any other
            // pageType, including null, takes the multi-page path.
            boolean singlePage = "singlepage".equals(activity.pageType);
            String token = null;
            a0.d call;
            if (singlePage) {
                ApiService service = ApiClient.INSTANCE.getApiService();
                o.l.d.m.g result = (o.l.d.m.g) task.getResult();
                if (result != null) {
                    token = result.a;
                }
                // Throws NullPointerException when the task has no result or its field is null, so
                // no upload is sent.
                Objects.requireNonNull(token);
                call = service.uploadSinglePageCard(token, evriTia);
            } else {
                ApiService service = ApiClient.INSTANCE.getApiService();
                o.l.d.m.g result = (o.l.d.m.g) task.getResult();
                if (result != null) {
                    token = result.a;
                }
                Objects.requireNonNull(token);
                call = service.uploadMultiPageCard(token, evriTia);
            }
            // Both upload paths report to the same callback, built with the activity.
            call.H(new UploadCardCallback(activity));
        }
    }
}
