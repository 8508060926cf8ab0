/*
 * Click handler that passes a tap to the category grid activity's onBackPressed, so the view acts
 * like the system back action on that screen.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.CategoryGridActivity;

/* Lambda implementation of View.OnClickListener */
public final class CategoryGridBackClickListener implements View.OnClickListener {
    public final CategoryGridActivity activity;

    public CategoryGridBackClickListener(final CategoryGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
