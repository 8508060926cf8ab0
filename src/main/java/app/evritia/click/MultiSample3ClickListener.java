/*
 * Opens the third multi-page sample. On click it reads a URL from remote config and passes it,
 * with a fixed PDF file name, to the pager fragment's shared listener.
 */
package app.evritia.click;

import android.view.View;

import app.glide.RemoteConfigHelper;
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment;

public final class MultiSample3ClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can serve every view.
     */
    public static final MultiSample3ClickListener instance = new MultiSample3ClickListener();

    @Override
    public final void onClick(View view) {
        EvriTiaPagerFragment.EvriTiaListener listener = EvriTiaPagerFragment.Companion.getListener();
        // With no listener registered, the click is ignored.
        if (listener != null) {
            String url = RemoteConfigHelper.remoteConfig.getString("multi_digi_card_sample3");
            listener.onPageAction(url, "MultiPageSample3.pdf");
        }
    }
}
