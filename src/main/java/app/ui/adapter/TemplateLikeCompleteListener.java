package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtil;

/**
 * Runs when a token task completes and posts a like "add" or "remove" for the template. A failed
 * task sends nothing.
 */
public final class TemplateLikeCompleteListener implements OnCompleteListener {
    public final SortTemplateModel sortTemplateModel;
    public final boolean isRemove;

    @Override
    public final void onComplete(Task tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap<>();
            map.put("user_id", AppUtil.getStringValue("UserId"));
            map.put("templateid", sortTemplateModel.getId());
            map.put("action", isRemove ? "remove" : "add");
            ApiService api = ApiClient.INSTANCE.getApi();
            // The result is cast without a check. A null result leaves the token null, and
            // requireNonNull then throws before any request.
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String token = result == null ? null : result.a;
            Objects.requireNonNull(token);
            api.likeTemplate(token, map).H(new SuperResponseHandler());
        }
    }

    public TemplateLikeCompleteListener(SortTemplateModel sortTemplateModel, boolean isRemove) {
        this.sortTemplateModel = sortTemplateModel;
        this.isRemove = isRemove;
    }
}
