package app.ui.dialog;

import android.view.View;

public final class NoOpClickListener4 implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final NoOpClickListener4 INSTANCE = new NoOpClickListener4();

    @Override
    public final void onClick(View view) {
        // Consumes the click without any action.
    }
}
