package app.evritia.callback;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import app.network.ApiClient;

// Token Result Lister
public final class CardListTokenListener implements OnCompleteListener {
    public final NeevEvriTiaFragment get_context;

    public CardListTokenListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed task is dropped silently, so the list is never requested.
        if (task.isSuccessful()) {
            // Always requests page 1 with the filter "all". It throws if field a of the result is
            // null.
            ApiClient.INSTANCE.getNeevApi().getPaginatedIndustriesData(Objects.requireNonNull(((o.l.d.m.g) task.getResult()).a), 1, "all").H((a0.f<SuperResponse<List<o.j.a.a>>>) (a0.f) new IndustryListResponseHandler(this.get_context));
        }
    }
}
