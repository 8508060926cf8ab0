/*
 * Mutable holder that pairs an int index and a string label with a FilterType.
 */
package o.a.a.sticker.filter;

public class FilterConfig {

    public FilterConfig(int index, String label, FilterType type) {
        this.index = index;
        this.label = label;
        this.type = type;
    }
    public int index;
    public String label;
    public FilterType type;
}
