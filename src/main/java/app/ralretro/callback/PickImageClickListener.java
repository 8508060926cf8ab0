/*
 * Together with ProductImageUpdateTask, this supports picking an image for one product row.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

import app.util2.AppUtils;

/**
 * Remembers which product row asked for an image and opens the gallery picker.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;
    public final View layout;

    public PickImageClickListener(NeevEvriTiaDetailsActivity activity, View layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The row's view id is stored before the picker opens. ProductImageUpdateTask later finds
        // the row to fill by matching child ids against this value, so each row needs a distinct
        // id.
        activity.selectedLayoutId = layout.getId();
        // The result comes back to the activity under pickImageRequestCode.
        activity.startActivityForResult(AppUtils.newSendIntent("android.intent.action.PICK", "image/*"), activity.pickImageRequestCode);
    }
}
