/*
 * Click handler that closes the logo maker screen by finishing its activity.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.LogoMakerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogoMakerCloseClickListener implements View.OnClickListener {
    public final LogoMakerActivity activity;

    public LogoMakerCloseClickListener(LogoMakerActivity logoMakerActivity) {
        this.activity = logoMakerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
