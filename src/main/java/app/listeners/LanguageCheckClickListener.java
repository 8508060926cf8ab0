/*
 * Click handler that confirms EditActivity's language choice: with an empty selection it shows a
 * short toast asking for another language, otherwise it calls applyLanguages.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageCheckClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public LanguageCheckClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.selectedLanguages.isEmpty()) {
            Toast.makeText(activity, "Please,select another language.", Toast.LENGTH_SHORT).show();
        } else {
            activity.applyLanguages();
        }
    }
}
