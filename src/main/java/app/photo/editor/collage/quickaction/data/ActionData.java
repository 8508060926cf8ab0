package app.photo.editor.collage.quickaction.data;

/**
 * Data that comes with a quick action.
 */
public class ActionData {
}
