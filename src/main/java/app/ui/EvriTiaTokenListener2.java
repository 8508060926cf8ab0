/*
 * Once a Firebase ID token is ready, requests one digital card's details. The isWebsite flag
 * chosen at construction picks one of two endpoints. Both return the same call type, so a single
 * EvriTiaCallback2 handles either reply and receives the flag, the template and the fragment.
 */
package app.ui;

import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.evritia.model.EvriTiaTemplate;
import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Loads one digital card, either as a website or as a evritia, once the auth token is available.
 */
public final class EvriTiaTokenListener2 implements OnCompleteListener<GetTokenResult> {
    /**
     * Selects the endpoint. true calls getWebsiteDetailsById with the fixed platform value
     * "android", and false calls getEvritiaById with only the token and id.
     */
    public final boolean isWebsite;

    public final String cardId;

    public final MyDigiCardsFragment fragment;

    public final EvriTiaTemplate evriTia;

    public EvriTiaTokenListener2(boolean isWebsite, String cardId, MyDigiCardsFragment myDigiCardsFragment, EvriTiaTemplate evriTiaTemplate) {
        this.isWebsite = isWebsite;
        this.cardId = cardId;
        this.fragment = myDigiCardsFragment;
        this.evriTia = evriTiaTemplate;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        retrofit2.Call<SuperResponse<DigitalBusinessCardDetails>> apiTask;
        boolean isWebsite = this.isWebsite;
        String cardId = this.cardId;
        MyDigiCardsFragment myDigiCardsFragment = this.fragment;
        EvriTiaTemplate evriTiaTemplate = this.evriTia;
        Intrinsics.checkNotNullParameter(myDigiCardsFragment, "this$0");
        Intrinsics.checkNotNullParameter(evriTiaTemplate, "$evriTia");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task requests nothing, and EvriTiaCallback2 never runs.
        if (task.isSuccessful()) {
            // Stays null unless the task result carries a token. The checkNotNull calls in each
            // branch then throw before any request is built.
            String token = null;
            if (isWebsite) {
                ApiService tempApi = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
                if (tokenResult != null) {
                    token = tokenResult.getToken();
                }
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                // Example: isWebsite true with card "42" requests the website details for "42"
                // tagged "android".
                apiTask = tempApi.getWebsiteDetailsById(token, cardId, "android");
            } else {
                ApiService tempApi2 = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult tokenResult2 = task.getResult();
                if (tokenResult2 != null) {
                    token = tokenResult2.getToken();
                }
                Intrinsics.checkNotNull(token);
                Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
                apiTask = tempApi2.getEvritiaById(token, cardId);
            }
            // Queued asynchronously, so the callback runs later, possibly after the fragment has
            // been detached.
            apiTask.enqueue(new EvriTiaCallback2(myDigiCardsFragment, evriTiaTemplate, isWebsite));
        }
    }
}
