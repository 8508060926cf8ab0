package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * After the token task completes, fetches one custom jingle audio by jingleId and passes the reply
 * to AudioJingleCallback.
 */
public final class JingleFetchListener implements OnCompleteListener {

    public final String jingleId;

    public final DownloadFragment downloadFragment;

    public JingleFetchListener(String jingleId, DownloadFragment downloadFragment) {
        this.jingleId = jingleId;
        this.downloadFragment = downloadFragment;
    }

    @Override
    public final void onComplete(Task task) {
        String jingleId = this.jingleId;
        DownloadFragment downloadFragment = this.downloadFragment;
        int noFlag = DownloadFragment.NO_FLAG;
        k_2.f(downloadFragment, "this$0");
        k_2.f(task, "tokenResult");
        // Nothing is requested when the token task fails.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            // token is null when the task has no result.
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            apiService.getCustomJingleAudioById(token, jingleId).H(new AudioJingleCallback(downloadFragment));
        }
    }
}
