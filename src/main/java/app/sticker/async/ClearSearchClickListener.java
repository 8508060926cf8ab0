/*
 * Clears the search box text in place on click, leaving the field and its listeners as they are.
 * Text watchers on the field see the change as an ordinary edit.
 */
package app.sticker.async;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener {

    public final WhatsAppCategorySearchActivity activity;

    public ClearSearchClickListener(WhatsAppCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsAppCategorySearchActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((EditText) activity._$_findCachedViewById(R.id.et_search)).getText().clear();
    }
}
