package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;

import java.util.HashMap;

import o.l.d.m.GetTokenResult;

/**
 * After the auth token task completes, fetches the stored user's card details and passes them,
 * with the given template, to SinglePageEvriTiaCallback.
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
        u.v.c.Intrinsics.checkNotNullParameter(activity, "this$0");
        u.v.c.Intrinsics.checkNotNullParameter(template, "$evriTia");
        u.v.c.Intrinsics.checkNotNullParameter(task, "tokenResult");
        // If the token task failed, no request is sent.
        if (task.isSuccessful()) {
            // The request body carries only user_id, read from the stored "UserId" value.
            HashMap<String, String> request = new HashMap<>();
            request.put("user_id", app.util.AppUtilsKt.getStringValue("UserId"));
            String str = null;
            // true calls the multipage details endpoint and false the single card details
            // endpoint. Both go through the base API, not the temp API used by the listing
            // listeners.
            if (useAltEndpoint) {
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getBaseApi();
                GetTokenResult useAltEndpointResult = task.getResult();
                if (useAltEndpointResult != null) {
                    str = useAltEndpointResult.a;
                }
                // A null result or token throws here, before any request goes out.
                u.v.c.Intrinsics.checkNotNull(str);
                u.v.c.Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
                baseApi.getMultipageBizcardDetailsByUserId(str, request).enqueue(new SinglePageEvriTiaCallback(activity, template));
            } else {
                app.network.ApiService baseApi = app.network.ApiClient.INSTANCE.getBaseApi();
                GetTokenResult result = task.getResult();
                if (result != null) str = result.a;
                u.v.c.Intrinsics.checkNotNull(str);
                u.v.c.Intrinsics.checkNotNullExpressionValue(str, "tokenResult.result?.token!!");
                baseApi.getCardDetailsByUserId(str, request).enqueue(new SinglePageEvriTiaCallback(activity, template));
            }
        }
    }
}
