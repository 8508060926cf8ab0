package app.glide;

import android.app.Activity;

import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService2;
import o.l.d.m.GetTokenResult;
import u.v.c.Intrinsics;

/**
 * Once the token task succeeds, loads the details of card cardId. EvriTiaOpenCallback then opens
 * it with the activity, business info and from label.
 */
public final class BusinessCardListener implements OnCompleteListener {
    public final String cardId;
    public final Activity activity;
    public final NeevDBCUserDetails businessInfo;
    public final String from;

    public BusinessCardListener(String cardId, Activity activity, NeevDBCUserDetails businessInfo,
                         String from) {
        this.cardId = cardId;
        this.activity = activity;
        this.businessInfo = businessInfo;
        this.from = from;
    }

    @Override
    public final void onComplete(Task task) {
        String str = cardId;
        Activity activity = this.activity;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        Intrinsics.f(str, "$cardId");
        Intrinsics.f(activity, "$activity");
        Intrinsics.f(businessInfo, "$businessInfo");
        Intrinsics.f(from, "$from");
        Intrinsics.f(task, "tokenResult");
        // On a failed task no request is sent and nothing else happens.
        if (task.isSuccessful()) {
            // Card details come from the Neev client (getNeevApi), not from the base API used by
            // the other listeners.
            ApiService2 neevApi = ApiClient.INSTANCE.getNeevApi();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String str2 = tokenResult == null ? null : tokenResult.a;
            Intrinsics.c(str2);
            Intrinsics.e(str2, "tokenResult.result?.token!!");
            neevApi.getCardDetails(str2, str).H(new EvriTiaOpenCallback(activity, businessInfo, from));
        }
    }
}
