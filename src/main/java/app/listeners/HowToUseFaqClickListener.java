/*
 * Click handler on the how-to-use screen that starts FaqActivity with an explicit intent. The
 * current activity is not finished, so it stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.FaqActivity;
import com.alvovan.adbanao.activities.HowToUseActivity;

/* Lambda implementation of View.OnClickListener */
public final class HowToUseFaqClickListener implements View.OnClickListener {
    public final HowToUseActivity activity;

    public HowToUseFaqClickListener(final HowToUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity, FaqActivity.class));
    }
}
