/*
 * Hides the selection border of the sticker currently selected in CharacterCreateActivity. The
 * sticker is read from the activity on every click; if none is selected, the click does nothing.
 */
package app.admin.character.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

import app.sticker.StickerView;

public final class HideBorderClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public HideBorderClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StickerView sticker = activity.selectedSticker;
        if (sticker != null) {
            sticker.setBorderVisibility(false);
        }
    }
}
