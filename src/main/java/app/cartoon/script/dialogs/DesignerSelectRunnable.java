/*
 * Preselects the designer named in the launching intent's designer_name extra. It finds that
 * name's position in the given list and moves the designer spinner to that position plus one.
 */
package app.cartoon.script.dialogs;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the designer passed in the intent in the designer spinner.
 */
public final class DesignerSelectRunnable implements Runnable {

    public final CreateScriptDetailsActivity activity;
    public final ArrayList designerList;

    public DesignerSelectRunnable(CreateScriptDetailsActivity activity, ArrayList list) {
        this.activity = activity;
        this.designerList = list;
    }

    @Override
    public final void run() {
        CreateScriptDetailsActivity this$0 = this.activity;
        ArrayList list = this.designerList;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(list, "$desingerList");
        // A missing designer_name extra makes the checkNotNull below throw, so this runnable
        // relies on the intent carrying it.
        String stringExtra = this$0.getIntent().getStringExtra("designer_name");
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"designer_name\")!!");
        // The lookup uses equals on the whole string, so any difference in case or spacing gives
        // -1, and with duplicate names the first one wins.
        int indexOf = list.indexOf(stringExtra);
        // An absent name leaves the spinner's selection as it was. Otherwise the offset of one
        // skips the spinner's first position, so list index 2 selects position 3.
        if (indexOf >= 0) {
            ((MaterialSpinner) this$0._$_findCachedViewById(R.id.desinerSpinner)).setSelection(indexOf + 1);
        }
    }
}
