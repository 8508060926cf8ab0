/*
 * Click handler on the edit screen that opens the drawerLayoutLayer drawer from its start edge.
 * Gravity.START follows layout direction, so in right-to-left locales the drawer opens from the
 * right.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of View.OnClickListener */
public final class DrawerOpenClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public DrawerOpenClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ((DrawerLayout) this.activity.findViewById(R.id.drawerLayoutLayer)).openDrawer(Gravity.START);
    }
}
