package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService2;
import u.v.c.k_2;

/**
 * After the token task completes, fetches card details by cardId. EvriTiaCallback receives the
 * fragment, businessInfo and from.
 */
public final class NeevUserDetailsListener implements OnCompleteListener {

    public final String cardId;

    public final HomeFragment homeFragment;

    public final NeevDBCUserDetails businessInfo;
    public final String from;

    public NeevUserDetailsListener(String cardId, HomeFragment homeFragment, NeevDBCUserDetails businessInfo, String from) {
        this.cardId = cardId;
        this.homeFragment = homeFragment;
        this.businessInfo = businessInfo;
        this.from = from;
    }

    @Override
    public final void onComplete(Task task) {
        String cardId = this.cardId;
        HomeFragment homeFragment = this.homeFragment;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        int selectedIndex = HomeFragment.selectedIndex;
        k_2.f(cardId, "$cardId");
        k_2.f(homeFragment, "this$0");
        k_2.f(businessInfo, "$businessInfo");
        k_2.f(from, "$from");
        k_2.f(task, "tokenResult");
        // A failed token task makes no request.
        if (task.isSuccessful()) {
            ApiService2 apiService = ApiClient.INSTANCE.getApiService2();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            // token is null when the task has no result.
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // Only token and cardId go to the server. businessInfo and from are passed only to the
            // callback.
            apiService.getCardDetails(token, cardId).H(new EvriTiaCallback(homeFragment, businessInfo, from));
        }
    }
}
