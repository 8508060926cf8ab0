/*
 * Ten filter kinds that a FilterConfig can name, NONE among them.
 */
package o.a.a.sticker.filter;

public enum FilterType {
    NONE,
    CAMEO,
    GRAY,
    KUWAHARA,
    SNOW,
    LUT1,
    LUT2,
    LUT3,
    LUT4,
    LUT5

}
