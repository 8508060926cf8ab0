/*
 * Click handler on the new-account industry screen that either prompts the user to pick an
 * industry or opens the dashboard as a fresh task carrying the chosen sub-industry. The choice
 * lives in a shared reference cell, so the handler reads the value current at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity;
import com.alvovan.adbanao.model.SubIndustry;

import kotlin.jvm.internal.Ref;

public final class SubIndustryClickListener implements View.OnClickListener {
    /**
     * Mutable cell shared with the activity; null means no sub-industry is chosen yet.
     */
    public final Ref.ObjectRef<SubIndustry> subindustry;
    public final SubIndustryForNewAccountActivity owner;

    @Override
    public final void onClick(View view) {
        if (subindustry.element == null) {
            Toast.makeText(owner, "Select your Industry", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(owner, DashboardActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task, so the dashboard becomes its root
            // and back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("next_page", "4");
            intent.putExtra("is_new_account", true);
            // The element is re-read and null-checked for each extra; the branch already ensured
            // it was non-null.
            SubIndustry selected = subindustry.element;
            intent.putExtra("sub_industry_id", selected == null ? null : selected.getId());
            selected = subindustry.element;
            intent.putExtra("sub_industry_name", selected == null ? null : selected.getIndustryName());
            selected = subindustry.element;
            // The industry is saved as the profile type before the dashboard starts.
            AppUtilsKt.saveString("ProfileType", selected != null ? selected.getIndustry() : null);
            owner.startActivity(intent);
            // finish ends this screen explicitly as well.
            owner.finish();
        }
    }

    public SubIndustryClickListener(Ref.ObjectRef<SubIndustry> subindustry, SubIndustryForNewAccountActivity owner) {
        this.subindustry = subindustry;
        this.owner = owner;
    }
}
