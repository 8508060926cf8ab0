/*
 * Closes the text-theme admin screen when the attached view is clicked, by finishing the activity;
 * no result is set here.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextThemeCloseClickListener implements View.OnClickListener {
    public final TextThemeAdminActivity activity;

    public TextThemeCloseClickListener(TextThemeAdminActivity textThemeAdminActivity) {
        this.activity = textThemeAdminActivity;
    }

    @Override
    public final void onClick(View view) {
        TextThemeAdminActivity textThemeAdminActivity = this.activity;
        int i = TextThemeAdminActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(textThemeAdminActivity, "this$0");
        textThemeAdminActivity.finish();
    }
}
