/*
 * On click, shows a non-cancelable progress dialog titled "Creating Image". It then launches
 * SaveGridImagesCoroutine on the IO dispatcher with the bitmap list, the activity and that dialog.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ElraTiaDownloadAllClickListener implements View.OnClickListener {
    public final ElraTiaShareActivity activity;
    public final List bitmapList;

    public ElraTiaDownloadAllClickListener(ElraTiaShareActivity activity, List bitmapList) {
        this.activity = activity;
        this.bitmapList = bitmapList;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bitmapList, "$bitmapList");
        ProgressDialog2 progressDialog = new ProgressDialog2();
        // Non-cancelable, so neither the back key nor an outside tap can dismiss the dialog while
        // the images are being created.
        progressDialog.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putString("title", "Creating Image");
        progressDialog.setArguments(arguments);
        progressDialog.show(activity.getSupportFragmentManager(), "CustomProgressDialog");
        // A fresh scope is built on every click, so this work is not bound to the activity's
        // coroutine scope, and repeated clicks start separate saves.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveGridImagesCoroutine(bitmapList, activity, progressDialog, null));
    }
}
