/*
 * Runnable that shows a bitmap in the character image view and writes that same bitmap as a PNG
 * into the app cache. The saved file's path is stored in the activity's thumbnailPath, which
 * PickImageClickListener2 checks before it allows poses to be picked.
 */
package app.admin.character.listeners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

import app.util2.AppUtils;
import app.video.task.ImageUtil;

public final class SaveBitmapTask implements Runnable {
    public final CharacterCreateActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapTask(CharacterCreateActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public final void run() {
        CharacterCreateActivity store = this.activity;
        Bitmap bmp = this.bitmap;
        ImageView imgCharacter = (ImageView) store._$_findCachedViewById(R.id.imgCharacter);
        // If the view cannot be found, the image is not shown, but the bitmap is still saved and
        // thumbnailPath is still set.
        if (imgCharacter != null) {
            imgCharacter.setImageBitmap(bmp);
        }

        // the shown image is also saved as a png in the cache and used as the thumbnail
        String cachePath = store.getCacheDir().getPath();
        // The file name comes from AppUtils.appendTimeMillis with a .png suffix. Quality 100 is
        // passed, but PNG is lossless and ignores the quality value. Only the path of the returned
        // file is kept.
        store.thumbnailPath = ImageUtil.INSTANCE
                .saveBitmap(bmp, AppUtils.appendTimeMillis(new StringBuilder(), ".png"), cachePath, 100, Bitmap.CompressFormat.PNG).getPath();
    }
}
