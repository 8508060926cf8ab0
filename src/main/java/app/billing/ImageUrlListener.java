/*
 * Once a Firebase ID token is available, this sends an image URL to the server's unblurImage
 * endpoint as a one-entry map under "image_url". EnhanceImageCallback receives the reply along
 * with the caller's done function and Context. Nothing is requested if the token task failed.
 */
package app.billing;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class ImageUrlListener implements OnCompleteListener<GetTokenResult> {
    public final String url;
    /**
     * An untyped Kotlin function passed on unchanged to EnhanceImageCallback; this listener never
     * invokes it.
     */
    public final Function1 doneCallback;
    public final Context context;

    public ImageUrlListener(String str, Function1 function1, Context context) {
        this.url = str;
        this.doneCallback = function1;
        this.context = context;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String url = this.url;
        Function1 doneCallback = this.doneCallback;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(doneCallback, "$doneCallback");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap singletonMap = AppUtils.singletonMap("image_url", url);
            ApiClient apiClient = ApiClient.INSTANCE;
            ApiService baseApi = apiClient.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String str = null;
            if (tokenResult != null) {
                str = tokenResult.getToken();
            }
            // Throws when the successful task holds no token string, so the request is never sent
            // without one.
            Intrinsics.checkNotNull(str);
            Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
            // enqueue returns at once, and the Context held by EnhanceImageCallback stays
            // referenced until the network reply arrives.
            baseApi.unblurImage(str, singletonMap).enqueue(new EnhanceImageCallback(doneCallback, context));
        }
    }
}
