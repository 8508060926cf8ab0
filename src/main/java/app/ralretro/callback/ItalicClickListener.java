/*
 * Each click asks the activity to apply the "italic" text style; the style name is passed on as a
 * plain string.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class ItalicClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public ItalicClickListener(NeevEvriTiaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyTextStyle("italic");
    }
}
