/*
 * Opens the system picker for any image from ProductInfoEnterActivity. The chosen image comes back
 * to that activity's onActivityResult under its pickImageRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PickImageClickListener2 implements View.OnClickListener {

    public final ProductInfoEnterActivity activity;

    public PickImageClickListener2(ProductInfoEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent photoPickerIntent = new Intent("android.intent.action.PICK");
        photoPickerIntent.setType("image/*");
        activity.startActivityForResult(photoPickerIntent, activity.pickImageRequestCode);
    }
}
