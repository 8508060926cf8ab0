/*
 * Click handler that opens the brand info screen from the dashboard with an explicit intent, using
 * the dashboard activity as both context and starter.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.BrandInfoActivity;
import com.alvovan.adbanao.activities.DashboardActivity;

public final class BrandInfoClickListener implements View.OnClickListener {
    public final DashboardActivity owner;

    @Override
    public final void onClick(View view) {
        owner.startActivity(new Intent(owner, BrandInfoActivity.class));
    }

    public BrandInfoClickListener(DashboardActivity owner) {
        this.owner = owner;
    }
}
