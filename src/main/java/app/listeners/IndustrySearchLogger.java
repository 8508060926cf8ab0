/*
 * An RxJava consumer that logs an industry_search analytics event for each search string of at
 * least three characters from the sub-industry screen. Shorter strings are dropped.
 */
package app.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class IndustrySearchLogger implements io.reactivex.functions.Consumer {
    public final SubIndustryForNewAccountActivity activity;

    @Override
    public final void accept(Object value) {
        // Each emitted value must be a String, or this cast throws ClassCastException.
        String t = (String) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (t.length() >= 3) {
            Intrinsics.checkNotNullExpressionValue(t, "t");
            Intrinsics.checkNotNullParameter(t, "keyword");
            FirebaseAnalytics firestoreAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            // Lower-casing makes inputs such as Retail and retail log as one value.
            String lowerCase = t.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            bundle.putString("industry_search", lowerCase);
            if (firestoreAnalytics != null) {
                firestoreAnalytics.logEvent("industry_search", bundle);
            }
        }
    }

    public IndustrySearchLogger(SubIndustryForNewAccountActivity subindustryfornewaccountactivity) {
        this.activity = subindustryfornewaccountactivity;
    }
}
