/*
 * Click listener that closes the learn-details screen by calling finish on the activity it was
 * built with. A null activity fails the Kotlin null check before finish is reached.
 */
package app.learn;

import android.view.View;

import com.alvovan.adbanao.learn.LearnDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener
{
    public final com.alvovan.adbanao.learn.LearnDetailsActivity activity;
    
    public FinishClickListener(final LearnDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final LearnDetailsActivity activity = this.activity;
        final int defaultPage = LearnDetailsActivity.defaultPage;
        Intrinsics.checkNotNullParameter((Object)activity, "this$0");
        activity.finish();
    }
}
