/*
 * Resets the text-theme admin screen to have no theme selected, then reopens its editor with no
 * template.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextThemeResetClickListener implements View.OnClickListener {
    public final TextThemeAdminActivity activity;

    public TextThemeResetClickListener(TextThemeAdminActivity textThemeAdminActivity) {
        this.activity = textThemeAdminActivity;
    }

    @Override
    public final void onClick(View view) {
        TextThemeAdminActivity textThemeAdminActivity = this.activity;
        int i = TextThemeAdminActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(textThemeAdminActivity, "this$0");
        // Here -1 stands for no selection. Setting it before openEditor means the editor call
        // already sees the cleared index.
        textThemeAdminActivity.selectedIndex = -1;
        textThemeAdminActivity.openEditor(null);
    }
}
