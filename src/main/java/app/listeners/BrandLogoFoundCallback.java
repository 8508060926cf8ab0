package app.listeners;

import com.airbnb.lottie.LottieDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Told by BrandLottieLoader once a brand image layer has got the brand logo: keeps that drawable in
 * the loader's shared holder, so the rendering that follows uses it.
 */
public final class BrandLogoFoundCallback implements Function1<LottieDrawable, Unit> {
    public final Ref.ObjectRef<LottieDrawable> drawableRef;

    public BrandLogoFoundCallback(Ref.ObjectRef<LottieDrawable> drawableRef) {
        this.drawableRef = drawableRef;
    }

    @Override
    public Unit invoke(LottieDrawable drawable) {
        drawableRef.element = drawable;
        return Unit.INSTANCE;
    }
}
