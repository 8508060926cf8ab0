/*
 * Submit handler for the mouth set step of character creation. It needs a selected sticker. It
 * hides that sticker's border and reads its component info four times. It writes the mouth set
 * width, height, x and y into characterData, each divided by one of the activity's two widths. It
 * stamps the creator id, shows the full-screen loader and starts uploadPoseImages. Without a
 * selected sticker it only shows a toast.
 */
package app.admin.character.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;

import app.sticker.model.StickerData;
import app.sticker.StickerView;
import app.util.AppUtilsKt;

public final class SubmitMouthSetClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public SubmitMouthSetClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        CharacterCreateActivity store = this.activity;
        StickerView sticker = store.selectedSticker;
        if (sticker != null) {
            // The border is turned off before the info is read and the upload starts.
            sticker.setBorderVisibility(false);

            // mouth set bounds are stored relative to the character image size
            CharacterData characterData = store.characterData;
            StickerData info;
            // Each of the four blocks re-reads characterData and the selected sticker and calls
            // getComponentInfo(true) again. If characterData is null, no field is set, but the
            // loader is still shown and the upload still starts.
            if (characterData != null) {
                StickerView currentSticker = store.selectedSticker;
                if (currentSticker == null) {
                    info = null;
                } else {
                    info = currentSticker.getComponentInfo(true);
                }

                // Width is the info's opacity field over currentWidth. Height uses alignment over
                // initialWidth, x uses currentWidth and y uses initialWidth. For example, with
                // floating-point values, x of 150 and currentWidth of 300 store 0.5.
                characterData.setMouthSetWidth(info.opacity / store.currentWidth);
            }

            characterData = store.characterData;
            if (characterData != null) {
                StickerView currentSticker = store.selectedSticker;
                if (currentSticker == null) {
                    info = null;
                } else {
                    info = currentSticker.getComponentInfo(true);
                }

                characterData.setMouthSetHeight(info.alignment / store.initialWidth);
            }

            characterData = store.characterData;
            if (characterData != null) {
                StickerView currentSticker = store.selectedSticker;
                if (currentSticker == null) {
                    info = null;
                } else {
                    info = currentSticker.getComponentInfo(true);
                }

                characterData.setMouthSetX(info.x / store.currentWidth);
            }

            characterData = store.characterData;
            if (characterData != null) {
                StickerView currentSticker = store.selectedSticker;
                if (currentSticker == null) {
                    info = null;
                } else {
                    info = currentSticker.getComponentInfo(true);
                }

                characterData.setMouthSetY(info.y / store.initialWidth);
            }

            characterData = store.characterData;
            if (characterData != null) {
                // The creator id is the stored string value under the key UserId.
                characterData.setCreatedBy(AppUtilsKt.getStringValue("UserId"));
            }

            // The loader stays visible until something sets it GONE again, as HideLoaderTask does.
            store._$_findCachedViewById(R.id.loader_full_screen).setVisibility(View.VISIBLE);
            store.uploadPoseImages();
        } else {
            // With no sticker selected, characterData is left unchanged and nothing is uploaded.
            Toast.makeText(store, "Please select Mouthset", Toast.LENGTH_SHORT).show();
        }

    }
}
