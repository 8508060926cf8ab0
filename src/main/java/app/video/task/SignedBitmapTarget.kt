package app.video.task

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

/** Glide target for a load with a cache signature; it keeps and hands on the bitmap as BitmapTarget does. */
class SignedBitmapTarget(
    bitmapRef: Ref.ObjectRef<Bitmap>,
    onBitmap: (Bitmap) -> Unit
) : BitmapTarget(bitmapRef, onBitmap)
