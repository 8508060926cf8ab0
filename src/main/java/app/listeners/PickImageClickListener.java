package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ProductInfoEnterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PickImageClickListener implements View.OnClickListener {
    public final ProductInfoEnterActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // The chosen image comes back in the activity's onActivityResult, matched by
        // pickImageRequestCode.
        activity.startActivityForResult(intent, activity.pickImageRequestCode);
    }

    public PickImageClickListener(ProductInfoEnterActivity productInfoEnterActivity) {
        this.activity = productInfoEnterActivity;
    }
}
