/*
 * Opens an AddCityDialog over BottomDialogSelectCityActivity, with a CitySelectionCallback for
 * that activity as its listener, shown through the support fragment manager under a fixed tag.
 */
package app.listeners;

import app.ui.dialog.AddCityDialog;
import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NotFoundCityRunnable implements Runnable {
    public final BottomDialogSelectCityActivity activity;

    public NotFoundCityRunnable(BottomDialogSelectCityActivity bottomDialogSelectCityActivity) {
        this.activity = bottomDialogSelectCityActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AddCityDialog dialog = new AddCityDialog();
        // The listener is set before show, so the dialog already has it when it is displayed.
        dialog.setListener(new CitySelectionCallback(activity));
        dialog.show(activity.getSupportFragmentManager(), "NotFoundCityDialog");
    }
}
