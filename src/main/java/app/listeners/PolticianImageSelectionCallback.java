package app.listeners;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.activities.PolticianDetailsActivity;

import java.util.List;

public final class PolticianImageSelectionCallback implements ActivityResultCallback<List<Uri>> {

    public final PolticianDetailsActivity activity;

    public PolticianImageSelectionCallback(PolticianDetailsActivity polticianactivity) {
        this.activity = polticianactivity;
    }

    /**
     * Accepts 2 to 10 images inclusive. Any other count only shows a toast and does not call
     * processSelectedImages. A null result throws on the size check.
     */
    @Override
    public final void onActivityResult(List<Uri> list) {
        if(list.size() < 2){
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if(list.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            activity.processSelectedImages(list);
        }
    }
}
