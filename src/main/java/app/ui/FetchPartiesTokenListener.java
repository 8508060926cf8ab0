package app.ui;

import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the party list with the token once the task succeeds. A failed task is ignored.
 */
public final class FetchPartiesTokenListener implements OnCompleteListener {
    public final UploadBrandFragment fragment;

    public FetchPartiesTokenListener(UploadBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }

            // A null token throws here, and unlike UploadBrandTokenListener there is no catch.
            Intrinsics.checkNotNull(token);
            // Uses getBaseApi rather than getApi. The cast only adapts the callback's generic
            // type.
            api.getParties(token).H((a0.f<SuperResponse<List<Party>>>) (a0.f)
                    (new PartyListCallback(fragment)));
        }

    }
}
