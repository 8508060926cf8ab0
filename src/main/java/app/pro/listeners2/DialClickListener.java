/*
 * Click handler that opens the phone dialer with the number from the app's mobile number string
 * resource, filled in but not called.
 */
package app.pro.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialClickListener implements View.OnClickListener {
    public final RedesignProFragment fragment;

    public DialClickListener(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent("android.intent.action.DIAL");
        // With the tel: scheme, ACTION_DIAL only shows the number and the user still places the
        // call. getString needs the fragment to be attached to a context.
        intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", fragment.getString(R.string.adbanao_mobile_no))));
        fragment.startActivity(intent);
    }
}
