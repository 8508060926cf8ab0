/*
 * Runs when a Firebase auth token request finishes. On success, it asks the backend for the stored
 * user's card details, sending that token. The useAltEndpoint flag picks between the multipage
 * card-details endpoint and the plain one. Both branches send the same request body and pass the
 * reply to the same callback class, together with the template chosen on the list screen.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;

import java.util.HashMap;

import com.google.firebase.auth.GetTokenResult;

/**
 * After the auth token task completes, fetches the stored user's card details and passes them,
 * with the given template, to OpenBusinessDetailsCallback.
 */
public final class EvriTiaListCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public final boolean useAltEndpoint;
    public final RedesignEvriTiaListActivity activity;
    public final app.evritia.model.EvriTiaTemplate evriTia;

    public EvriTiaListCompleteListener(boolean useAltEndpoint, RedesignEvriTiaListActivity activity, app.evritia.model.EvriTiaTemplate evriTia) {
        this.useAltEndpoint = useAltEndpoint;
        this.activity = activity;
        this.evriTia = evriTia;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> task) {
        final boolean useAltEndpoint = this.useAltEndpoint;
        final RedesignEvriTiaListActivity activity = this.activity;
        final app.evritia.model.EvriTiaTemplate template = this.evriTia;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(template, "$evriTia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task does nothing: no request is sent and no error is shown.
        if (task.isSuccessful()) {
            HashMap<String, String> request = new HashMap<>();
            // The body has a single entry, user_id, read from the value stored under the key
            // UserId.
            request.put("user_id", app.util.AppUtilsKt.getStringValue("UserId"));
            String token = null;
            if (useAltEndpoint) {
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getApiService();
                GetTokenResult useAltEndpointResult = task.getResult();
                if (useAltEndpointResult != null) {
                    token = useAltEndpointResult.getToken();
                }
                // If the task has no result or the result has no token, this check throws, so no
                // request goes out without a token.
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // enqueue sends the call asynchronously; OpenBusinessDetailsCallback receives the
                // response along with the list activity and the template.
                baseApi.getMultipageBizcardDetailsByUserId(token, request).enqueue((retrofit2.Callback) new OpenBusinessDetailsCallback(activity, template));
            } else {
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) token = result.getToken();
                kotlin.jvm.internal.Intrinsics.checkNotNull(token);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // Same flow as the other branch; only the endpoint method differs.
                baseApi.getCardDetailsByUserId(token, request).enqueue((retrofit2.Callback) new OpenBusinessDetailsCallback(activity, template));
            }
        }
    }
}
