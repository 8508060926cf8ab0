/*
 * Confirms a city choice in BottomDialogSelectCityActivity. With no taluka selected, it shows a
 * toast and stops. Otherwise it takes the district and taluka ids from the selection and, if a
 * Firebase user is signed in, requests that user's ID token. On completion,
 * CitySelectTokenListener receives both ids and the activity. With no signed-in user, the click
 * does nothing further.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;
import com.alvovan.adbanao.model.TalukaDistrict;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectClickListener implements View.OnClickListener {
    public final /* synthetic */ BottomDialogSelectCityActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TalukaDistrict selectedTaluka = activity.selectedTaluka;
        if (selectedTaluka == null) {
            Toast.makeText(activity, "Select city from list", Toast.LENGTH_SHORT).show();
            return;
        }
        Intrinsics.checkNotNull(selectedTaluka);
        String districtId = selectedTaluka.getDistrictId();
        // selectedTaluka is read from the activity a second time; both reads happen within the
        // same click.
        TalukaDistrict talukaDistrict = activity.selectedTaluka;
        Intrinsics.checkNotNull(talukaDistrict);
        String talukaId = talukaDistrict.getTalukaId();
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            // Passing false returns the cached token unless it has expired, rather than forcing a
            // refresh.
            Task tokenTask = firebaseUser.getIdToken(false);
            if (tokenTask != null) {
                tokenTask.addOnCompleteListener(new CitySelectTokenListener(districtId, talukaId, activity));
            }
        }
    }

    public /* synthetic */ CitySelectClickListener(BottomDialogSelectCityActivity bottomDialogSelectCityActivity) {
        this.activity = bottomDialogSelectCityActivity;
    }
}
