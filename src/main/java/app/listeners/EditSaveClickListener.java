/*
 * Handles the edit screen's save button and picks a save path from the launching intent's boolean
 * extras. Unless is_frame_save is set, a logo edit captures the canvas as a bitmap and saves it as
 * a PNG on the IO dispatcher, while a CRM user triggers saveDesign. With a merchandise product,
 * saveMerchandiseProduct runs. Every other case gathers each sticker's saved path and each text's
 * brand-kit element, then saves the image or first asks for storage permission.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;
import app.sticker.StickerView;
import app.video.task.ImageBitmapUtil;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class EditSaveClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditSaveClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditActivity activity = this.activity;
        Intent intent = activity.getIntent();
        // For example, is_frame_save=true with is_logo_edit=true skips this branch and falls to
        // the merchandise check, then to the general save.
        if (!intent.getBooleanExtra("is_frame_save", false) && (activity.getIntent().getBooleanExtra("is_logo_edit", false)
                || activity.getIntent().getBooleanExtra("is_crm_user", false))) {
            if (activity.getIntent().getBooleanExtra("is_logo_edit", false)) {
                ((RelativeLayout) activity.findViewById(R.id.main_rel)).setBackgroundColor(0);
                // The background was just set to color 0, which is fully transparent, so the
                // capture below has no backdrop. Export mode is switched on before that capture.
                activity.setExportMode(true);
                ImageBitmapUtil bitmapUtil = ImageBitmapUtil.INSTANCE;
                RelativeLayout mainLayout = (RelativeLayout) activity.findViewById(R.id.main_rel);
                FrameLayout stickerLayout = (FrameLayout) activity.findViewById(R.id.txt_stkr_rel);
                ImageView effectImageView = (ImageView) activity.findViewById(R.id.effectImageView);
                String fileName = activity.outputFileName;
                // checkNotNull throws if outputFileName was never set, so the capture cannot run
                // without a file name.
                Intrinsics.checkNotNull(fileName);
                Bitmap bitmap = bitmapUtil.createBitmap(mainLayout, stickerLayout, effectImageView, fileName, false, false);
                // Saves the captured logo bitmap in a background coroutine
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SavePngCoroutineKt.savePngCoroutine(bitmap, activity, continuation));
            } else {
                // The flag is set before saveDesign runs, so that method already sees it as true.
                activity.isSaveRequested = true;
                activity.saveDesign();
            }
        } else if (activity.getIntent().getBooleanExtra("is_merchandise_product", false)) {
            activity.saveMerchandiseProduct();
        } else {
            // Filled in child order: a path for each StickerView and a brand-kit element for each
            // AutofitTextView. Other child types are skipped.
            ArrayList list = new ArrayList<>();
            int childCount = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = ((FrameLayout) activity.findViewById(R.id.txt_stkr_rel)).getChildAt(i);
                if (child instanceof StickerView) {
                    list.add(((StickerView) child).savedPath);
                } else if (child instanceof AutofitTextView) {
                    list.add(((AutofitTextView) child).getBrandkitElement());
                }
            }
            // Without storage permission, saving waits for the permission result. That result
            // arrives under storagePermissionRequestCode.
            if (activity.hasStoragePermission()) {
                activity.saveImage();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.storagePermissionRequestCode);
            }
        }
    }
}
