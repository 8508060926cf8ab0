/*
 * Click listener that closes the picker activity it was built with on any tap, whichever view is
 * clicked.
 */
package app.elratia.picker;

import android.view.View;

import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final ElraTiaImagePickerActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishActivityClickListener(ElraTiaImagePickerActivity activity) {
        this.activity = activity;
    }
}
