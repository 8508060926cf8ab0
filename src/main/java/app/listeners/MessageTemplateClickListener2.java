package app.listeners;

import android.view.View;

/**
 * Shared stateless instance; views using it react to clicks with no effect.
 */
public final class MessageTemplateClickListener2 implements View.OnClickListener {
    public static final MessageTemplateClickListener2 INSTANCE = new MessageTemplateClickListener2();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing
    }
}
