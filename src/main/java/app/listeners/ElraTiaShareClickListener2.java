package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

import u.v.c.Intrinsics;

/**
 * Shows a "Creating Image" progress dialog, then saves the grid bitmaps in
 * SaveGridImagesCoroutine.
 */
public final class ElraTiaShareClickListener2 implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    public ElraTiaShareClickListener2(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }

    @Override
    public final void onClick(View view) {
        ElraTiaShareActivity activity = this.activity;
        List bitmapList = this.bitmapList;
        int defaultValue = ElraTiaShareActivity.DEFAULT_VALUE;
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(bitmapList, "$bitmapList");
        ProgressDialog2 progressDialog = new ProgressDialog2();
        // Not cancelable, so the user cannot dismiss it while the images are being saved.
        progressDialog.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putString("title", "Creating Image");
        progressDialog.setArguments(arguments);
        progressDialog.show(activity.getSupportFragmentManager(), "CustomProgressDialog");
        // The dialog is shown before the coroutine starts, so it is already on screen during the
        // save.
        u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(v.a.q0.b_4), null, null, new SaveGridImagesCoroutine(bitmapList, activity, progressDialog, null), 3, null);
    }
}
