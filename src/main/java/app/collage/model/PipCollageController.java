package app.collage.model;

import app.collage.pip.PipImageView;

/**
 * Click listener of the images of one collage.
 */
public class PipCollageController implements PipImageView.OnPipImageClickListener {
    public final PipCollage collage;

    public PipCollageController(PipCollage collage) {
        this.collage = collage;
    }
}
