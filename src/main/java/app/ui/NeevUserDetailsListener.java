/*
 * Completion handler for a Firebase ID-token task that loads card details for a card id on the
 * home screen. On success it takes the token and calls getCardDetails on the card API service. The
 * call is enqueued, so the reply reaches EvriTiaCallback later, together with the business info
 * and the from value captured at construction.
 */
package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * After the token task completes, fetches card details by cardId. EvriTiaCallback receives the
 * fragment, businessInfo and from.
 */
public final class NeevUserDetailsListener implements OnCompleteListener<GetTokenResult> {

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
    public final void onComplete(Task<GetTokenResult> task) {
        String cardId = this.cardId;
        HomeFragment homeFragment = this.homeFragment;
        NeevDBCUserDetails businessInfo = this.businessInfo;
        String from = this.from;
        // All four captured values and the task must be non-null; otherwise these checks throw
        // NullPointerException before any request is made.
        Intrinsics.checkNotNullParameter(cardId, "$cardId");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(businessInfo, "$businessInfo");
        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // A successful task without a token throws here, so getCardDetails is never called
            // with a null token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.getCardDetails(token, cardId).enqueue(new EvriTiaCallback(homeFragment, businessInfo, from));
        }
    }
}
