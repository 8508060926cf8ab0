/*
 * Holds the data of one composition, filled in elsewhere, and derives timing from it. Duration
 * divides the frame span by the rate. Entries of f are matched by name, entries of h by long id,
 * and toString lists each entry of i.
 */
package o.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class d {
    public final r_2 a = new r_2();
    public final HashSet<String> b = new HashSet<>();

    public Rect j;
    public float k;
    public float l;
    public float m;
    public List<o.b.a.x.l.e> i;
    public m.g.e<o.b.a.x.l.e> h;
    public Map<String, List<o.b.a.x.l.e>> c_3;
    public Map<String, j> d;
    public Map<String, o.b.a.x.c> e;
    public List<o.b.a.x.h> f;
    public m.g.i<o.b.a.x.d> g;
    public boolean n;

    public int o_3 = 0;

    /**
     * Each warning goes to c.b and into a set, so repeated text is kept only once.
     */
    public void a(String warning) {
        o.b.a.a0.c.b(warning);
        b.add(warning);
    }

    public float c() {
        return l - k;
    }

    /**
     * Total animation time in milliseconds.
     */
    public float b() {
        // For example, frames 0 to 90 at a rate of 30 give 3 seconds, so 3000. The long cast drops
        // any fractional milliseconds.
        return (long) (c() / m * 1000);
    }

    public o.b.a.x.h d(String character) {
        f.size();
        for (int i = 0; i < f.size(); i++) {
            o.b.a.x.h c = f.get(i);
            // Also matches a name that equals the key once a trailing carriage return is removed,
            // ignoring case.
            if (c.a.equalsIgnoreCase(character) || (c.a.endsWith("\r") &&
                    c.a.substring(0, c.a.length() - 1).equalsIgnoreCase(character))) {
                return c;
            }
        }
        return null;
    }

    public o.b.a.x.l.e e(long id) {
        return h.h(id, null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (o.b.a.x.l.e layer : i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }

}
