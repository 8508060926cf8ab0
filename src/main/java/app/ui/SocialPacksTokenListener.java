package app.ui;

import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Loads the icons of one social media pack once the token task completes. onUrlGenerated is passed
 * on to the callback, not called here.
 */
public final class SocialPacksTokenListener implements OnCompleteListener {
    public final String packId;
    public final StoryViewFragment fragment;
    public final u.v.b.l_2 onUrlGenerated;

    public SocialPacksTokenListener(String packId, StoryViewFragment fragment, u.v.b.l_2 onUrlGenerated) {
        this.packId = packId;
        this.fragment = fragment;
        this.onUrlGenerated = onUrlGenerated;
    }

    @Override
    public final void onComplete(Task task) {
        String packId = this.packId;
        StoryViewFragment fragment = this.fragment;
        u.v.b.l_2 onUrlGenerated = this.onUrlGenerated;
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // Throws NullPointerException if a successful task has no result. A failed task sends
            // no request, so onUrlGenerated is never reached through this path.
            Objects.requireNonNull(token);
            service.getSocialMediaPackIcons(token, packId).H((a0.f<SuperResponse<List<SocialMediaPacks.Icon>>>) (a0.f) new SocialPackIconsCallback(fragment, onUrlGenerated));
        }
    }
}
