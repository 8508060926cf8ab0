package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.SocialMediaPacks;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.network.ApiClient;
import app.network.ApiService;
import u.v.b.Function1;
import u.v.c.Intrinsics;

import java.util.List;

/**
 * When the token task succeeds, fetches one pack's icons from the secondary API; PackIconsCallback
 * gets onUrlGenerated to report back.
 */
public final class PackUrlOnComplete implements OnCompleteListener {
    public final String packId;
    public final EditActivity activity;
    public final Function1 onUrlGenerated;

    public PackUrlOnComplete(String packId, EditActivity activity, Function1 onUrlGenerated) {
        this.packId = packId;
        this.activity = activity;
        this.onUrlGenerated = onUrlGenerated;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // A failed task sends nothing, and onUrlGenerated is never invoked from here.
            ApiService service = ApiClient.INSTANCE.getSecondaryApiService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // A null result or token throws here, so getPackIcons is never called without one.
            Intrinsics.checkNotNull(token);
            service.getPackIcons(token, packId)
                    .H((a0.f<SuperResponse<List<SocialMediaPacks.Icon>>>) (a0.f) new PackIconsCallback(activity, onUrlGenerated));
        }
    }
}
