/*
 * Click handler on the edit screen that makes the text size spinner visible and then calls
 * performClick on it, opening the spinner as if the user had tapped it.
 */
package app.listeners;

import android.view.View;
import android.widget.Spinner;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of View.OnClickListener */
public final class TextSizeSpinnerClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public TextSizeSpinnerClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The spinner is made visible before the click, and both lookups use this same id.
        int spinTextSize = R.id.spinTextSize;
        ((Spinner) this.activity.findViewById(spinTextSize)).setVisibility(View.VISIBLE);
        ((Spinner) this.activity.findViewById(spinTextSize)).performClick();
    }
}
