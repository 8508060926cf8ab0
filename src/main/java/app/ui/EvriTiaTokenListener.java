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
import u.v.c.k_2;

/**
 * Receives an ID-token result; on success it fetches the user's digital business card links and
 * passes the reply to CardListResponseCallback. On failure nothing is requested or shown.
 */
public final class EvriTiaTokenListener implements
        OnCompleteListener {
    public final EvriTiaFragment fragment;

    @Override
    public final void onComplete(Task task) {
        EvriTiaFragment evriTiaFragment = this.fragment;

        int intf =
                EvriTiaFragment.intf;
        k_2.f(evriTiaFragment, "this$0");
        k_2.f(task, "tokenResult");

        // Load the user's digital card links with the user's ID token
        if (task.isSuccessful()) {
            String                h;
            HashMap<String, String> hashMap =
                    new HashMap<>();
            // The user id is read from stored "UserId" at the moment the token arrives.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));

            ApiService apiService =
                    ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();

            h = result != null ? result.a : null;

            k_2.c(h);
            k_2.e(h, "tokenResult.result?.token!!");
            // The double cast only changes the static generic type of the callback.
            apiService.getDigitalBusinessCardLinks(h,
                    hashMap).H((a0.f<SuperResponse<List<MyEvriTiaListModel>>>) (a0.f)
                    new CardListResponseCallback(evriTiaFragment));
        }
    }

    public EvriTiaTokenListener(EvriTiaFragment fragment) {
        this.fragment = fragment;
    }
}
