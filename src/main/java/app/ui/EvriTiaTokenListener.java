/*
 * Completes an ID-token request for MyDigiCardsFragment. On success it sends the stored user id,
 * under the key user_id, with the token to getDigitalBusinessCardLinks. CardListResponseCallback
 * then delivers the reply to the fragment. A failed token task makes no call.
 */
package app.ui;

import com.alvovan.adbanao.model.MyEvriTiaListModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class EvriTiaTokenListener implements
        OnCompleteListener<GetTokenResult> {
    public final MyDigiCardsFragment fragment;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        MyDigiCardsFragment evriTiaFragment = this.fragment;

        int intf =
                MyDigiCardsFragment.NO_VALUE;
        Intrinsics.checkNotNullParameter(evriTiaFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // Load the user's digital card links with the user's ID token
        if (task.isSuccessful()) {
            String                h;
            HashMap<String, String> hashMap =
                    new HashMap<>();
            // The body map holds only this entry, the saved UserId.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));

            ApiService apiService =
                    ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();

            // A null result leaves the token null, and the check below then throws instead of
            // calling the API.
            h = result != null ? result.getToken() : null;

            Intrinsics.checkNotNull(h);
            Intrinsics.checkNotNullExpressionValue(h, "tokenResult.result?.token!!");
            // The double cast through the raw Callback type lets CardListResponseCallback be
            // passed where the typed list callback is expected.
            apiService.getDigitalBusinessCardLinks(h,
                    hashMap).enqueue((retrofit2.Callback<SuperResponse<List<MyEvriTiaListModel>>>) (retrofit2.Callback)
                    new CardListResponseCallback(evriTiaFragment));
        }
    }

    public EvriTiaTokenListener(MyDigiCardsFragment fragment) {
        this.fragment = fragment;
    }
}
