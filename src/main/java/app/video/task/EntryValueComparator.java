/*
 * Stateless comparator that orders map entries by their Integer values, ascending; the Long keys
 * play no part, so two entries with equal values compare as equal.
 */
package app.video.task;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator<Map.Entry<? extends Long, ? extends Integer>> {
    public static final EntryValueComparator INSTANCE = new EntryValueComparator();

    public final int compare(Map.Entry<? extends Long, ? extends Integer> entry, Map.Entry<? extends Long, ? extends Integer> entry2) {
        // Integer.compare cannot overflow the way subtracting the two values could.
        return Integer.compare(((Number) entry.getValue()).intValue(), ((Number) entry2.getValue()).intValue());
    }
}
