package app.photo.editor.collage.template;

/**
 * One photo slot of a collage template: its mask and image files, its text and its position.
 */
public class TemplateLayer {
    public String path;
    public String maskPath;
    public String text;
    public float x;
    public float y;
}
