/*
 * Opens the politician search screen from the brand list. It hands that screen the activity's
 * party list and the politicians from a fetched AllPoliticianResponse. The result comes back to
 * ListBrandsActivity under the activity's own requestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.ListBrandsActivity;
import com.alvovan.adbanao.activities.PoliticianSearchActivity;
import com.alvovan.adbanao.model.AllPoliticianResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BrandPoliticianSearchClickListener implements View.OnClickListener {
    public final ListBrandsActivity activity;
    public final AllPoliticianResponse response;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(response, "$response");
        Intent intent = new Intent(activity, PoliticianSearchActivity.class);
        // The extra keys "party_list" and "politician_list" must match the keys
        // PoliticianSearchActivity reads.
        intent.putExtra("party_list", activity.parties);
        intent.putExtra("politician_list", response.getAllPoliticianList());
        activity.startActivityForResult(intent, activity.requestCode);
    }

    public BrandPoliticianSearchClickListener(ListBrandsActivity listBrandsActivity, AllPoliticianResponse allPoliticianResponse) {
        this.activity = listBrandsActivity;
        this.response = allPoliticianResponse;
    }
}
