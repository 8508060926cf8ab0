/*
 * Runnable that, once run, hides the character screen's full-screen loader and then calls
 * loadPoses on the same activity, so the pose list loads after the loader is gone.
 */
package app.admin.character.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class HideLoaderDelayedTask implements Runnable {
    public final CharacterCreateActivity activity;

    public HideLoaderDelayedTask(CharacterCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        CharacterCreateActivity store = this.activity;
        View loader = store._$_findCachedViewById(R.id.loader_full_screen);
        // GONE also removes the loader from layout, so it takes no space, unlike INVISIBLE.
        loader.setVisibility(View.GONE);
        store.loadPoses();
    }
}
