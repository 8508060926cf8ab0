/*
 * A single shared instance, INSTANCE, serves every view it is set on. A click only reads a static
 * field and changes nothing.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage;

public final class HomeCardClickListener implements View.OnClickListener {
    public static final HomeCardClickListener INSTANCE = new HomeCardClickListener();

    @Override
    public final void onClick(View view) {
        int i = EvriTiaHomePage.defaultValue;
    }
}
