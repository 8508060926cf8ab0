/*
 * Ends the stored PosterSizeActivity by calling finish when the view is tapped. The activity is
 * captured at construction and kept for the listener's life.
 */
package o.a.a.poster;

import android.view.View;

import com.alvovan.adbanao.PosterSizeActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final PosterSizeActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PosterSizeActivity posterSizeActivity = this.activity;
        posterSizeActivity.finish();
    }

    public FinishClickListener(PosterSizeActivity posterSizeActivity) {
        this.activity = posterSizeActivity;
    }
}
