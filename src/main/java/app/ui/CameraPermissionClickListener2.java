package app.ui;

import android.content.Context;
import android.view.View;

import m.k.b.a;
import u.v.c.k_2;

/**
 * Opens the camera if permission is granted, otherwise requests it with request code 3.
 */
public final class CameraPermissionClickListener2 implements View.OnClickListener {
    public final BackgroundColorFragment fragment;
    public CameraPermissionClickListener2(BackgroundColorFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        boolean z;
        BackgroundColorFragment this$0 = this.fragment;
        int i = BackgroundColorFragment.defaultRequestCode;
        k_2.f(this$0, "this$0");
        BackgroundColorFragment backgroundColorFragment = this$0;
        Context context = backgroundColorFragment.requireContext();
        k_2.c(context);
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (a.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            // The answer arrives in this fragment's permission result under code 3. The camera is
            // not opened from here after a grant.
            backgroundColorFragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 3);
        } else {
            backgroundColorFragment.openCamera();
        }
    }
}
