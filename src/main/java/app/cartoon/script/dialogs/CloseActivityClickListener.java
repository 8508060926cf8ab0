/*
 * Ends the owning script details activity when its view is clicked, with no other effect.
 */
package app.cartoon.script.dialogs;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes [CreateScriptDetailsActivity].
 */
public final class CloseActivityClickListener implements View.OnClickListener {

    public final CreateScriptDetailsActivity activity;

    public CloseActivityClickListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored; only the stored activity is used.
     */
    @Override
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // No result is set here before finishing.
        this$0.finish();
    }
}
