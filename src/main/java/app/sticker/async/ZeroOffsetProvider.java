package app.sticker.async;

import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;

/**
 * Stateless; returns 0 for every index.
 */
public final class ZeroOffsetProvider implements com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver {

    public static final ZeroOffsetProvider INSTANCE = new ZeroOffsetProvider();

    @Override
    public final int getItemGravity(int index) {
        int position = WhatsAppCategorySearchActivity.defaultCode;
        return 0;
    }
}
