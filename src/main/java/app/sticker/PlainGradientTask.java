/*
 * Runnable that reapplies the StickerView's gradientColors through setImageGradient, read when it
 * runs, not when created.
 */
package app.sticker;

public final class PlainGradientTask
        implements Runnable {

    public final StickerView.PlainCallback owner;

    @Override
    public final void run() {
        owner.stickerView.setImageGradient(owner.stickerView.gradientColors);
    }

    public PlainGradientTask(StickerView.PlainCallback owner){
        this.owner = owner;
    }

}
