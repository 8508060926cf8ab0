/*
 * RxJava consumer for search keywords on the sub-industry selection screen. Keywords shorter than
 * three characters are ignored. Longer ones are logged as a lowercase industry_search analytics
 * event. If a Firebase user is signed in, that user's ID token is requested, and a
 * SubIndustrySearchTokenListener handles it together with the original keyword.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.functions.Consumer;

/* Lambda implementation of Consumer */
public final class IndustrySearchCallback implements Consumer {
    public final SubIndustrySelectActivity activity;

    public IndustrySearchCallback(final SubIndustrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object t) {
        String keyword = (String) t;
        // For example, "ab" is dropped, while "Bak" passes and is logged as "bak". The token
        // listener still receives "Bak" unchanged.
        if (keyword.length() >= 3) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this.activity);
            Bundle bundle = new Bundle();
            String lowerKeyword = keyword.toLowerCase();
            bundle.putString("industry_search", lowerKeyword);
            if (analytics != null) {
                analytics.logEvent("industry_search", bundle);
            }
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new SubIndustrySearchTokenListener(keyword, this.activity));
                }
            }
        }
    }
}
