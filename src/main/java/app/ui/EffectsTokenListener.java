package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.Intrinsics;

/**
 * Loads effects for EffectsFragment once the token task succeeds; a failed task makes no request.
 */
public final class EffectsTokenListener implements OnCompleteListener {
    public final EffectsFragment fragment;

    public EffectsTokenListener(EffectsFragment effectsFragment) {
        this.fragment = effectsFragment;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getService();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            // A successful task with a null result is stopped here, before any request.
            Intrinsics.checkNotNull(token);
            service.getEffects(token).H(new EffectsCallback(fragment));
        }
    }
}
