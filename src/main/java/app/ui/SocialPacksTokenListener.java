/*
 * Fetches the icons of one social media pack once the ID-token task completes. The token and
 * packId go to getSocialMediaByPackId. SocialPackIconsCallback receives the reply, together with
 * StoryFragment and the onUrlGenerated function. A failed task sends nothing, and this listener
 * never calls onUrlGenerated itself.
 */
package app.ui;

import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class SocialPacksTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String packId;
    public final StoryFragment fragment;
    /**
     * A one-argument function passed unchanged to SocialPackIconsCallback; nothing in this class
     * invokes it.
     */
    public final kotlin.jvm.functions.Function1 onUrlGenerated;

    public SocialPacksTokenListener(String packId, StoryFragment fragment, kotlin.jvm.functions.Function1 onUrlGenerated) {
        this.packId = packId;
        this.fragment = fragment;
        this.onUrlGenerated = onUrlGenerated;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String packId = this.packId;
        StoryFragment fragment = this.fragment;
        kotlin.jvm.functions.Function1 onUrlGenerated = this.onUrlGenerated;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws here, so no request goes out without a token.
            Objects.requireNonNull(token);
            // The double cast through raw Callback makes SocialPackIconsCallback fit the typed
            // call whatever its own type parameters are; the check is unchecked.
            service.getSocialMediaByPackId(token, packId).enqueue((retrofit2.Callback<SuperResponse<List<SocialMediaPacks.Icon>>>) (retrofit2.Callback) new SocialPackIconsCallback(fragment, onUrlGenerated));
        }
    }
}
