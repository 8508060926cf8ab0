/*
 * Runnable that reapplies the StickerView's gradientColors through setImageGradient, read when it
 * runs, not when created.
 */
package app.sticker;

public final class InnerGradientTask
        implements java.lang.Runnable {

    public final StickerView.InnerCallback owner;

    @Override
    public final void run() {
        owner.stickerView.setImageGradient(owner.stickerView.gradientColors);
    }

    public InnerGradientTask(StickerView.InnerCallback owner){
        this.owner = owner;
    }

}
