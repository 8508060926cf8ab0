/*
 * Supplies a single shared click listener that takes clicks without any effect.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
        // Clicks are intentionally ignored
    }
}
