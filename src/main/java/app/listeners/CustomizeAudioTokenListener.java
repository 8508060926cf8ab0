package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.CustomizeAudioActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class CustomizeAudioTokenListener implements OnCompleteListener {
    public final CustomizeAudioActivity activity;

    public CustomizeAudioTokenListener(CustomizeAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // Sends nothing when the task fails. checkNotNull throws NullPointerException if field a
        // is null, before getActiveCaptionsByPriority is called.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();

            String status = ((o.l.d.m.g) task.getResult()).a;
            Intrinsics.checkNotNull(status);
            apiService.getActiveCaptionsByPriority(status).enqueue(new AudioListCallback(activity));

        }
    }
}
