package app.photo.editor.collage.template;

import app.collage.model.PipCollageController;

/**
 * Click listener of a collage's background photo.
 */
public class BackgroundClickListener extends PipCollageController {
    public BackgroundClickListener(PipCollage collage) {
        super(collage);
    }
}
