package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs industry search keywords of three or more characters to analytics.
 */
public final class IndustrySearchListener implements q.b.n.c {
    public final ChangeIndustryActivity activity;

    public IndustrySearchListener(ChangeIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ChangeIndustryActivity activity = this.activity;
        String t = (String) o;
        int DEFAULT_CODE = ChangeIndustryActivity.DEFAULT_CODE;
        u.v.c.k_2.f(activity, "this$0");
        if (t.length() >= 3) {
            u.v.c.k_2.e(t, "t");
            u.v.c.k_2.f(t, "keyword");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            String lowerCase = t.toLowerCase();
            u.v.c.k_2.e(lowerCase, "this as java.lang.String).toLowerCase()");
            bundle.putString("industry_search", lowerCase);
            if (instance != null) {
                instance.a.zzx("industry_search", bundle);
            }
        }
    }
}
