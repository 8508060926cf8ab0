/*
 * Click handler that finishes the home page activity it holds, closing that screen. The clicked
 * view is ignored.
 */
package app.evritia.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage;

public final class HomePageCloseClickListener implements View.OnClickListener {

    public final EvriTiaHomePage activity;

    public HomePageCloseClickListener(EvriTiaHomePage evriTiaHomePage) {
        this.activity = evriTiaHomePage;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
