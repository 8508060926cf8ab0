package o.b.a;

import android.graphics.Bitmap;

/**
 * Supplies a Bitmap for each j passed to it.
 */
public interface b {
    Bitmap a(j lottieImageAsset);
}
