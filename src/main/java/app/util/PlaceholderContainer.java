/*
 * Subclasses AdminLogoTemplateCompleteListener without adding or overriding any members.
 */
package app.util;

public class PlaceholderContainer extends AdminLogoTemplateCompleteListener {
}
