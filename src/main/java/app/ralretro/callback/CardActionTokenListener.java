/*
 * Runs when a Firebase ID token request finishes. On success it asks the card API for the card
 * with the stored id, passing the token. The reply goes to an OpenEvriTiaCallback built from the
 * activity and the from value. A failed token task does nothing.
 */
package app.ralretro.callback;

import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.CardApiService;

public final class CardActionTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String cardId;
    public final NeevMyCardActivity activity;
    public final String from;

    public CardActionTokenListener(String cardId, NeevMyCardActivity activity, String from) {
        this.cardId = cardId;
        this.activity = activity;
        this.from = from;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        String cardId = this.cardId;
        NeevMyCardActivity activity = this.activity;
        String from = this.from;
        if (task.isSuccessful()) {
            CardApiService apiService = ApiClient.INSTANCE.getCardApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or a null token throws NullPointerException here, before any
            // request is queued.
            Objects.requireNonNull(token);
            // Retrofit's enqueue runs the request asynchronously, so this method returns before
            // the card details arrive.
            apiService.getCardDetails(token, cardId).enqueue(new OpenEvriTiaCallback(activity, from));
        }
    }
}
