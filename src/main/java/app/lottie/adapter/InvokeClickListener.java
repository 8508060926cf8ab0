/*
 * Each click passes the row position captured at construction to the adapter's onLogoDeleteCall,
 * so the same adapter can hand out one listener per row.
 */
package app.lottie.adapter;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {
    public final LogoAdapter owner;
    public final int position;

    public InvokeClickListener(LogoAdapter logoAdapter, int position) {
        owner = logoAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.onLogoDeleteCall.invoke(position);
    }
}
