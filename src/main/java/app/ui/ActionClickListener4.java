/*
 * Click handler that sends the user from the background picker to the pro page. On each click it
 * takes the fragment's context and hands it to the shared DeepLinkHandler instance.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener4 implements View.OnClickListener {

    public final BackgroundPickerFragment2 backgroundPickerFragment;

    public ActionClickListener4(BackgroundPickerFragment2 backgroundPickerFragment) {
        this.backgroundPickerFragment = backgroundPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        BackgroundPickerFragment2 backgroundPickerFragment = this.backgroundPickerFragment;
        Intrinsics.checkNotNullParameter(backgroundPickerFragment, "this$0");
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        // requireContext() throws IllegalStateException when the fragment is not attached, so a
        // click that arrives after detachment fails here before any navigation happens.
        Context context = backgroundPickerFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        deepLinkHandler.openProPage(context);
    }
}
