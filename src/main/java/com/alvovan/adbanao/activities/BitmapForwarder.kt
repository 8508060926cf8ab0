/*
 * Wraps a Bitmap callback as a class and passes each bitmap straight through.
 */
package com.alvovan.adbanao.activities

import android.graphics.Bitmap

class BitmapForwarder(private val callback: (Bitmap) -> Unit) : (Bitmap) -> Unit {
    override fun invoke(arg: Bitmap) {
        callback(arg)
    }
}
