/*
 * Each click reports the row position that was fixed when this listener was made to the owning
 * adapter's callback, so the value goes stale if rows move without rebinding.
 */
package app.lottie.adapter;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    public final LogoAdapter owner;
    public final int position;

    public CallbackClickListener(LogoAdapter logoAdapter, int position) {
        owner = logoAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.callback.invoke(position);
    }
}
