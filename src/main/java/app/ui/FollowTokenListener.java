package app.ui;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.model.PoliticianModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.HashMap;

/**
 * Runs when the auth token request finishes and sends one follow or unfollow request for a single
 * politician.
 */
public final class FollowTokenListener implements OnCompleteListener {
    public final boolean isFollow;
    public final PoliticianModel politician;
    public final CategoriesBrandsFragment fragment;

    public FollowTokenListener(boolean isFollow, PoliticianModel politician, CategoriesBrandsFragment fragment) {
        this.isFollow = isFollow;
        this.politician = politician;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        final boolean isFollow = this.isFollow;
        final PoliticianModel politician = this.politician;
        final CategoriesBrandsFragment fragment = this.fragment;
        int i2 = CategoriesBrandsFragment.defaultIndex;
        k_2.f(politician, "$politician");
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // If the token request fails, nothing is sent and nothing is reported to the user.
        if (task.isSuccessful()) {
            // The user id comes from the JSON stored under "UserData".
            Object parseJsonValue = o.d.c.a.a.Y0(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel model = ((UploadBrandDetailsModel) o.l.c.b.p0.C0(UploadBrandDetailsModel.class).cast(parseJsonValue));
            HashMap hashMap = new HashMap();
            // isFollow decides the action: true sends "follow", false sends "unfollow".
            hashMap.put("action", isFollow ? "follow" : "unfollow");
            hashMap.put("politician_id", String.valueOf(politician.getId()));
            hashMap.put("user_id", model.getUser_id());
            ApiService api = ApiClient.INSTANCE.getApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            k_2.c(tokenResult == null ? null : tokenResult.a);
            // The callback gets the same isFollow and politician, so it can update the matching
            // entry.
            api.followUnfollowPolitician(tokenResult.a, hashMap).H(new FollowPoliticianCallback(fragment, isFollow, politician));
        }
    }
}
