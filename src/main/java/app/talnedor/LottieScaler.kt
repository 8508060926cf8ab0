package app.talnedor

class LottieScaler(val lottieDrawable: o.b.a.i) {
    val size: Int
    var dimension: Int = 0
    init {
        val strokeMax = 720.0f
        // The scale is 720 divided by the intrinsic width: a 360 px drawable gives 2.0.
        lottieDrawable.d = strokeMax / lottieDrawable.intrinsicWidth
        lottieDrawable.z()
        size = lottieDrawable.b_4.c().toInt()
    }
}
