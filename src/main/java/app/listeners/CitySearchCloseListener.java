/*
 * Closes the city search screen when its close control is tapped by finishing CitySearchActivity;
 * this listener sets no result.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CitySearchCloseListener implements View.OnClickListener {
    public final CitySearchActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public CitySearchCloseListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
