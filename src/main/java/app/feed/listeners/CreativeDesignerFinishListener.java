/*
 * Click handler that closes the creative designer activity it was built with, by calling finish on
 * that activity on every click.
 */
package app.feed.listeners;

import android.view.View;

import com.alvovan.adbanao.feed.CreativeDesignerActivity;

public final class CreativeDesignerFinishListener implements View.OnClickListener {
    public final CreativeDesignerActivity activity;

    public CreativeDesignerFinishListener(CreativeDesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
