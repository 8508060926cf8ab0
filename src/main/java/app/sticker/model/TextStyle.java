/*
 * Plain holder of text-styling values as public fields with fixed defaults: shadowColor
 * 0xFF000000, which as an Android ARGB int is opaque black, opacity 100, alpha 255, and angle as
 * the string "0".
 */
package app.sticker.model;

public class TextStyle {
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public String fontFile = "";
    public String alignment = "";
    public int shadowColor = 0xFF000000;
    public int opacity = 100;
    public int padding = 0;
    public int lineSpacing = 0;
    public float letterSpacing;
    public int underline = 0;
    public int alpha = 255;
    public String angle = "0";
    public int shadowRadius;
    public int bold = 0;
    public int strokeWidth;
    public String outlineColor = "";
    public String fontName = "";
    public String text = "";
}
