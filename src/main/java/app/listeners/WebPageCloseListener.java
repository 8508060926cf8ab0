/*
 * Closes the web page screen by finishing its activity when the view is tapped, returning to the
 * screen beneath it in the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.WebPageViewActivity;

public final class WebPageCloseListener implements View.OnClickListener {

    public final WebPageViewActivity activity;

    public WebPageCloseListener(WebPageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
