/*
 * Adds in-place unit scaling to PointF and a signed angle in degrees from vector A to vector B.
 * angleBetween normalizes both arguments, so the caller's vectors are changed.
 */
package app.geometry

import android.graphics.PointF

class Vector2D : PointF() {

    // Normalize vector
    fun normalize() {
        val magnitude = Math.sqrt((x * x + y * y).toDouble()).toFloat()
        x /= magnitude
        y /= magnitude
    }

    companion object {

        // Find angle of vector B regarding vector A
        @JvmStatic
        fun angleBetween(vectorA: Vector2D, vectorB: Vector2D): Float {

            vectorA.normalize()
            vectorB.normalize()

            // Example: A=(1,0) and B=(0,1) give 90; swapping them gives -90.
            val radians = Math.atan2(vectorB.y.toDouble(), vectorB.x.toDouble()) - Math.atan2(
                vectorA.y.toDouble(),
                vectorA.x.toDouble()
            )

            val degrees = radians * (180.0 / Math.PI)
            return degrees.toFloat()
        }
    }
}
