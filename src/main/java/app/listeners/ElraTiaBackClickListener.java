/*
 * Click handler that forwards taps to the ElraTiaTemplateActivity's onBackPressed, giving the view
 * the same result as the system back key on that screen.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaTemplateActivity;

/* Lambda implementation of View.OnClickListener */
public final class ElraTiaBackClickListener implements View.OnClickListener {
    public final ElraTiaTemplateActivity activity;

    public ElraTiaBackClickListener(final ElraTiaTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
