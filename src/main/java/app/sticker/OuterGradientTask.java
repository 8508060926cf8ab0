/*
 * Runnable that reapplies the StickerView's gradientColors through setImageGradient, read when it
 * runs, not when created.
 */
package app.sticker;

public final class OuterGradientTask
        implements Runnable {

    public final StickerView.OuterCallback owner;

    @Override
    public final void run() {
        owner.stickerView.setImageGradient(owner.stickerView.gradientColors);
    }

    public OuterGradientTask(StickerView.OuterCallback owner){
        this.owner = owner;
    }

}
