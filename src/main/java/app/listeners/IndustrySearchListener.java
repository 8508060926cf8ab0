/*
 * Consumes search text emitted by an RxJava stream on the change-industry screen. Each term of
 * three or more characters is logged in lowercase to Firebase Analytics as an industry_search
 * event. Shorter terms are dropped without logging.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs industry search keywords of three or more characters to analytics.
 */
public final class IndustrySearchListener implements io.reactivex.functions.Consumer {
    public final ChangeIndustryActivity activity;

    public IndustrySearchListener(ChangeIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        // The value is cast to String, so the stream must emit strings; any other type throws
        // ClassCastException.
        String t = (String) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (t.length() >= 3) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(t, "t");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "keyword");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // toLowerCase uses the default locale, so Abc and ABC log the same text, though the
            // result can differ by device language.
            String lowerCase = t.toLowerCase();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            bundle.putString("industry_search", lowerCase);
            if (instance != null) {
                instance.logEvent("industry_search", bundle);
            }
        }
    }
}
