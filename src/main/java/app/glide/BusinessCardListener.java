/*
 * Links a Firebase ID-token task to the card API instead of the main ApiService. All four captured
 * values must be non-null when the task completes, or the parameter checks throw. A failed task
 * sends nothing. A successful one sends the token and card id to getCardDetails, and the activity,
 * business info and from label pass on unchanged to EvriTiaOpenCallback.
 */
package app.glide;

import android.app.Activity;

import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.CardApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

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
        String cardId = this.cardId;
        Activity activity = this.activity;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        // These checks run on every completion, failed or not, so a null capture throws even when
        // no request would be made.
        Intrinsics.checkNotNullParameter(cardId, "$cardId");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(businessInfo, "$businessInfo");
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // Without success the method returns quietly, and EvriTiaOpenCallback is never created.
        if (task.isSuccessful()) {
            CardApiService neevApi = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult tokenResult = (GetTokenResult) task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task whose result or token is null throws NullPointerException here
            // before the card request is built.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            neevApi.getCardDetails(token, cardId).enqueue(new EvriTiaOpenCallback(activity, businessInfo, from));
        }
    }
}
