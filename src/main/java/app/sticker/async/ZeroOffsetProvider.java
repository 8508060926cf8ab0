package app.sticker.async;

import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity;

/**
 * Stateless; returns 0 for every index.
 */
public final class ZeroOffsetProvider implements o.f.a.a.l.m_2 {

    public static final ZeroOffsetProvider INSTANCE = new ZeroOffsetProvider();

    @Override
    public final int a(int index) {
        int position = WhatsAppCategorySearchActivity.defaultCode;
        return 0;
    }
}
