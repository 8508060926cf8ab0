/*
 * Waits for an ID token task to finish successfully. It then sends the captured map to
 * compressWebp with the token and routes the string response through StringResponseCallback to the
 * caller's function. If the token task fails, nothing is sent and this listener never invokes the
 * function.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import java.util.HashMap;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EditSampleUploadListener implements OnCompleteListener {
    public final HashMap map;
    public final Function1 callback;

    public EditSampleUploadListener(HashMap map, Function1 callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task){
        Intrinsics.checkNotNullParameter(map, "$map");
        Intrinsics.checkNotNullParameter(callback, "$onSampleUploadedCallback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // An unsuccessful task skips the whole request, leaving the callback uncalled.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult tokenResult = (GetTokenResult)task.getResult();
            // Throws when a successful task carries no token, before any request is made.
            Intrinsics.checkNotNull(tokenResult == null ? null : tokenResult.getToken());
            Intrinsics.checkNotNullExpressionValue(tokenResult.getToken(), "tokenResult.result?.token!!");
            apiService.compressWebp(tokenResult.getToken(), map).enqueue(new StringResponseCallback(callback));
        }


    }
}
