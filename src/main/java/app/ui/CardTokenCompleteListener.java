package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.CardApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Receives an ID-token result. On success it requests the card with $cardId from the Neev API and
 * hands the reply, with the business info and source, to EvriTiaDetailsCallback. On failure
 * nothing is requested and no message is shown.
 */
public final class CardTokenCompleteListener implements
        OnCompleteListener<GetTokenResult> {
    public final String $cardId;
    public final NewHomeFragment fragment;
    public final NeevDBCUserDetails businessInfo;
    public final String from;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String          str         = this.$cardId;
        NewHomeFragment        newHomeFragment =
                this.fragment;
        NeevDBCUserDetails businessInfo =
                this.businessInfo;
        String           from        = this.from;

        Intrinsics.checkNotNullParameter(str, "$cardId");
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");

        Intrinsics.checkNotNullParameter(from, "$from");
        Intrinsics.checkNotNullParameter(task, "tokenResult");

        // Request the card details with the user's ID token
        if (task.isSuccessful()) {
            String           h;
            CardApiService neevApi =
                    ApiClient.INSTANCE.getCardApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();

            // A successful task with a null result gives a null token here.
            h = result != null ? result.getToken() : null;

            Intrinsics.checkNotNull(h);
            Intrinsics.checkNotNullExpressionValue(h, "tokenResult.result?.token!!");
            neevApi.getCardDetails(h, str).enqueue(new
                    EvriTiaDetailsCallback(newHomeFragment,
                    businessInfo, from));
        }
    }

    public CardTokenCompleteListener(String cardId, NewHomeFragment fragment,
                                     NeevDBCUserDetails businessInfo, String from) {
        this.$cardId = cardId;
        this.fragment = fragment;
        this.businessInfo = businessInfo;
        this.from = from;
    }
}
