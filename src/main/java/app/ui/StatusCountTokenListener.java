/*
 * On a successful token task, requests the first page of all statuses and passes the reply to
 * StatusCountCallback for the carousel fragment. On failure it only writes an error line to the
 * log.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class StatusCountTokenListener implements OnCompleteListener<GetTokenResult> {

    public final CarouselFragment owner;

    public StatusCountTokenListener(CarouselFragment brandMakerFragment) {
        this.owner = brandMakerFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        CarouselFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            String token = null;
            com.google.firebase.auth.GetTokenResult inquiry = tokenResult.getResult();
            if (inquiry != null) {
                token = inquiry.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // Page 1 is fixed, so only the first page is fetched here. The return keeps the
            // failure log line below from running after a request has been sent.
            baseApi.getPaginatedStatusAll(token, 1).enqueue(new StatusCountCallback(owner));
            return;
        }
        // The tag and message are fixed text and carry no detail of the task's exception.
        Log.e("UserFieldActivity", "hello");
    }
}
