package app.cartoon.script.dialogs;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the aspect ratio passed in the intent in the poster size spinner.
 */
public final class AspectRatioSelectRunnable implements Runnable {

    public final CreateScriptDetailsActivity activity;
    public final List aspectRatioList;

    public AspectRatioSelectRunnable(CreateScriptDetailsActivity activity, List list) {
        this.activity = activity;
        this.aspectRatioList = list;
    }

    @Override
    public final void run() {
        CreateScriptDetailsActivity this$0 = this.activity;
        List list = this.aspectRatioList;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Throws if the screen was started without an "aspect_ratio" extra.
        String stringExtra = this$0.getIntent().getStringExtra("aspect_ratio");
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"aspect_ratio\")!!");
        // The extra goes through StringsKt.replace with ":" and "*" before the lookup. The first matching
        // entry wins.
        int indexOf = list.indexOf(kotlin.text.StringsKt.replace(stringExtra, ":", "*", false));
        // No match leaves the spinner unchanged. A hit is shifted by one past the hint position.
        if (indexOf >= 0) {
            ((MaterialSpinner) this$0._$_findCachedViewById(R.id.posterSizeSpinner)).setSelection(indexOf + 1);
        }
    }
}
