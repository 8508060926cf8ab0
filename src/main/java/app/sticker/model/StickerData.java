/*
 * Holds one sticker's saved state as public mutable fields with no behaviour of their own: text
 * and font settings, background, placement and size, rotation and scale, opacity, colour and
 * alpha, an image Uri, and layering values such as zOrder.
 */
package app.sticker.model;

import android.net.Uri;

public class StickerData {
    public String backgroundColor = "";
    public String backgroundPath = "";
    public int alignment;
    public String fontStyle = "";
    public String fontPath = "";
    public int maxLines;
    public int opacity;
    public float rotation;
    public float scale;
    public String text;
    public float x;
    public float y;
    public int width;
    public int height;
    public String fontName;
    public Uri imageUri;
    // Picture stickers of the slideshow and video editors (SlideShowStickerView, VideoStickerView)
    public String drawableId;
    public int color;
    public int alpha;
    public String colorType;
    public float rotationY;
    public String label;
    public int zOrder;
    /**
     * offset and lockState are kept as strings, while the nearby placement values are numeric.
     */
    public String offset;
    public String lockState;
}
