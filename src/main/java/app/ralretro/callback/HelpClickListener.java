/*
 * Opens HelpCenterActivity with a fixed contact number under "contact_number" and a prefilled
 * message under "text".
 */
package app.ralretro.callback;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.HelpCenterActivity;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final NeevEvriTiaActivity activity;

    public HelpClickListener(NeevEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HelpCenterActivity.class);
        // Both extras are plain strings that the help screen reads by these key names.
        intent.putExtra("contact_number", "5550100000");
        intent.putExtra("text", "Hello from Digital business card");
        activity.startActivity(intent);
    }
}
