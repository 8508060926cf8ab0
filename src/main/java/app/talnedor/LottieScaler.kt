package app.talnedor

class LottieScaler(val lottieDrawable: com.airbnb.lottie.LottieDrawable) {
    val size: Int
    var dimension: Int = 0
    init {
        // The drawable is scaled to the recorder's 720 px width by the bounds it is drawn into.
        size = lottieDrawable.composition.durationFrames.toInt()
    }
}
