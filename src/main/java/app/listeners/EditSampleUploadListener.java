package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import java.util.HashMap;
import o.l.d.m.GetTokenResult;
import u.v.b.Function1;
import u.v.c.Intrinsics;

/**
 * Uploads a sample map for compression once the auth token task completes.
 */
public final class EditSampleUploadListener implements OnCompleteListener {
    public final HashMap map;
    public final Function1 callback;

    public EditSampleUploadListener(HashMap map, Function1 function1) {
        this.map = map;
        this.callback = function1;
    }

    @Override
    public final void onComplete(Task task){
        HashMap map = this.map;
        Function1 onSampleUploadedCallback = this.callback;

        Intrinsics.f(map, "$map");
        Intrinsics.f(onSampleUploadedCallback, "$onSampleUploadedCallback");
        Intrinsics.f(task, "tokenResult");

        // A failed token task means no upload, and the callback is never invoked.
        if (task.isSuccessful()) {
            // Uses the Firebase API client, not the base API used by the other token listeners.
            ApiService apiService = ApiClient.INSTANCE.getFirebaseApi();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            Intrinsics.c(tokenResult == null ? null : tokenResult.a);
            Intrinsics.e(tokenResult.a, "tokenResult.result?.token!!");
            // The map is sent as passed in; the callback receives the string response.
            apiService.compressWebp(tokenResult.a, map).H(new StringResponseCallback(onSampleUploadedCallback));
        }


    }
}
