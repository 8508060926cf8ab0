/*
 * Moves the selected sticker in CharacterCreateActivity 5 pixels right per click by raising its x,
 * so x 100 becomes 105. With no sticker selected, nothing happens.
 */
package app.admin.character.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class MoveRightClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public MoveRightClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout sticker = activity.selectedSticker;
        if (sticker != null) {
            sticker.setX(sticker.getX() + 5.0F);
        }
    }
}
