package app.listeners;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.model.SubIndustry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * On a successful token result, sends the sub-industry map to the API.
 */
public final class SubIndustryTokenListener implements OnCompleteListener<o.l.d.m.g> {
    public final HashMap map;
    public final SubIndustrySelectActivity activity;
    public final SubIndustry subIndustry;

    public SubIndustryTokenListener(HashMap map, SubIndustrySelectActivity activity, SubIndustry subIndustry) {
        this.map = map;
        this.activity = activity;
        this.subIndustry = subIndustry;
    }

    @Override
    public void onComplete(Task<o.l.d.m.g> tokenResult) {
        HashMap map = this.map;
        SubIndustrySelectActivity activity = this.activity;
        SubIndustry subIndustry = this.subIndustry;
        int DEFAULT_INDEX = SubIndustrySelectActivity.DEFAULT_INDEX;
        u.v.c.k_2.f(map, "$map");
        u.v.c.k_2.f(activity, "this$0");
        u.v.c.k_2.f(subIndustry, "$subIndustry");
        u.v.c.k_2.f(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiClient getBaseApi  = ApiClient.instance;
            ApiService baseApi  = getBaseApi.getBaseApi() ;
            o.l.d.m.g result = tokenResult.getResult();
            String str = result == null ? null : result.a;
            u.v.c.k_2.c(str);
            u.v.c.k_2.e(str, "tokenResult.result?.token!!");
            baseApi.registerMobileUser(str, map).H(new SubIndustryRegisterCallback(activity, subIndustry));
        }
    }
}
