/*
 * Holds mutable per-layer values: a mode, a start time taken at construction, an x/y offset and a
 * scale that starts at 10.
 */
package app.collage.pip;

public class PipLayerState {
    public int     mode        = 0;
    public long    startTime   = System.currentTimeMillis();
    public float   offsetX     = 0f;
    public float   offsetY     = 0f;
    public float   scale       = 10f;
}
