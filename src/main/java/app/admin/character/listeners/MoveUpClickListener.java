/*
 * Moves the selected sticker in CharacterCreateActivity 5 pixels up per click by lowering its y,
 * so y 40 becomes 35. With no sticker selected, nothing happens.
 */
package app.admin.character.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class MoveUpClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public MoveUpClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout sticker = activity.selectedSticker;
        if (sticker != null) {
            sticker.setY(sticker.getY() - 5.0F);
        }
    }
}
