/*
 * Opens the brand list screen from the dashboard when its view is tapped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ListBrandsActivity;

public final class BrandsClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    public BrandsClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ListBrandsActivity.class);
        // ListBrandsActivity receives the extra "from" set to "brand", which lets it tell how it
        // was opened.
        intent.putExtra("from", "brand");
        activity.startActivity(intent);
    }
}
