/*
 * Click handler that opens a WhatsApp send link for the app's mobile number string resource
 * through a VIEW intent, and leaves the choice of the handling app to the system.
 */
package app.pro.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final RedesignProFragment fragment;

    public WhatsAppClickListener(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The resource is appended after a fixed +91 prefix, so it must hold the rest of the
        // number without that prefix.
        String url = Intrinsics.stringPlus("https://api.whatsapp.com/send?phone=+91", fragment.getString(R.string.adbanao_mobile_no));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
    }
}
