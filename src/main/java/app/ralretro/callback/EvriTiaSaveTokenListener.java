/*
 * Once a Firebase ID token is ready, builds the card parameters from the activity and sends them
 * to the card API, then routes the reply to SaveDetailsCallback. For the "buy" or "free_trial"
 * launch sources, it adds a new business record with the id keys removed. Any other source updates
 * the existing card, with extra_information added. A failed token task sends nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;
import retrofit2.Call;

public final class EvriTiaSaveTokenListener implements OnCompleteListener<GetTokenResult> {
    public final NeevEvriTiaDetailsActivity activity;
    public final NeevDBCUserDetails neevDBCUserDetails;

    public EvriTiaSaveTokenListener(NeevEvriTiaDetailsActivity activity, NeevDBCUserDetails neevDBCUserDetails) {
        this.activity = activity;
        this.neevDBCUserDetails = neevDBCUserDetails;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        NeevEvriTiaDetailsActivity activity = this.activity;
        NeevDBCUserDetails evriTia = this.neevDBCUserDetails;
        if (task.isSuccessful()) {
            Map map = activity.getEvriTiaParams(evriTia);
            // The map is copied so extra_information can be added without changing the map the
            // activity returned.
            HashMap map1 = new HashMap<>(map);
            map1.put("extra_information", evriTia.getExtraInformation());
            // Calling equals on the constant means a null launchSource matches neither value and
            // takes the update path.
            boolean isBuy = "buy".equals(activity.launchSource);
            String s = null;
            Call<SuperResponse<NeevDBCUserDetails>> call;
            if (!isBuy && !"free_trial".equals(activity.launchSource)) {
                CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
                GetTokenResult result = (GetTokenResult) task.getResult();
                if (result != null) {
                    s = result.getToken();
                }
                // A missing result or a null token throws NullPointerException here, before any
                // request is sent.
                Objects.requireNonNull(s);
                call = apiService.updateUserCardInformation(s, map1);
            } else {
                // New cards are sent without any id
                Map map2 = new LinkedHashMap<>(map);
                map2.remove("_id");
                map2.remove("id");
                CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
                GetTokenResult result = (GetTokenResult) task.getResult();
                if (result != null) {
                    s = result.getToken();
                }
                Objects.requireNonNull(s);
                call = apiService.addBusinessInformation(s, map2);
            }
            call.enqueue(new SaveDetailsCallback(activity, evriTia));
        }
    }
}
