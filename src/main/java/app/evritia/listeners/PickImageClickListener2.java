package app.evritia.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;

public final class PickImageClickListener2 implements View.OnClickListener {

    public final EvriTiaBusinessDetailsActivity activity;

    public PickImageClickListener2(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        EvriTiaBusinessDetailsActivity activity = this.activity;
        // Limits the picker to images. The result returns under cropRequest, which tells it
        // apart from other pick requests.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.cropRequest);
    }
}
