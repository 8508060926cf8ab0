package app.photo.editor.collage.quickaction.action;

/**
 * An action picked from the quick-action bar of a collage photo.
 */
public class QuickAction {
}
