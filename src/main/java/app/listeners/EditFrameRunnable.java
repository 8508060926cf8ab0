/*
 * Deferred task that reloads a template frame in the editor after asking the template holder to
 * keep the editable stickers.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

public final class EditFrameRunnable implements Runnable {
    /**
     * Holder whose keepEditableStickers runs just before each reload.
     */
    public final EditActivityFrameListener templateHolder;
    public final EditActivity owner;
    public final GetTemplatesModel frame;

    @Override
    public final void run() {
        // Runs before loadFrame, so whatever it keeps reflects the stickers present before the new
        // frame loads.
        templateHolder.keepEditableStickers();
        // trimFrameImages = false, isDownloaded = false, removeDuplicatesStickers = true
        owner.loadFrame(frame, false, false, true);
    }

    public EditFrameRunnable(EditActivityFrameListener templateHolder, EditActivity owner, GetTemplatesModel frame) {
        this.templateHolder = templateHolder;
        this.owner = owner;
        this.frame = frame;
    }
}
