package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import app.lottie.video.listeners.CacheFontProvider;

import o.b.a.d;
import o.b.a.i;
import o.b.a.k_2;
import o.b.a.u_2;
import o.b.a.x.c;

import java.util.Map;

/**
 * Receives the loaded composition and builds the looping preview drawable on the fragment; any
 * exception below is printed and ends setup at that step.
 */
public final class LottieSetupTask implements k_2 {

    public final ImagePreviewFragment fragment;

    public LottieSetupTask(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void a(Object obj) {
        ImagePreviewFragment this$0 = this.fragment;
        d composition = (d) obj;
        int i = ImagePreviewFragment.NO_POSITION;
        u.v.c.k_2.f(this$0, "this$0");
        // A null context means the fragment is detached, so nothing is built.
        if (this$0.getContext() != null) {
            try {
                i lottieDrawable = new i();
                this$0.lottieDownloader = lottieDrawable;
                u.v.c.k_2.c(lottieDrawable);
                lottieDrawable.n(composition);
                i delegateTarget = this$0.lottieDownloader;
                u_2 textDelegate = new u_2(delegateTarget);
                i withDelegate = this$0.lottieDownloader;
                u.v.c.k_2.c(withDelegate);
                withDelegate.t = textDelegate;
                // The width is read after the composition is set on the drawable. The division is
                // in float, so width 360 gives 720/360 + 1 = 3.0 and width 1080 about 1.67.
                i sized = this$0.lottieDownloader;
                u.v.c.k_2.c(sized);
                // Scale factor for rendering at a width of 720
                o.b.a.a0.g.g = (float) 720 / sized.getIntrinsicWidth() + 1;
                // requireArguments throws when the fragment has no arguments, and the "lottie"
                // entry is expected to be present.
                LottieVideoModel lottieModel = (LottieVideoModel) this$0.requireArguments().getParcelable("lottie");
                u.v.c.k_2.c(lottieModel);
                o.b.a.a0.g.h = lottieModel.getLottieVersion();
                i withFonts = this$0.lottieDownloader;
                if (withFonts != null) {
                    Context context = this$0.requireContext();
                    u.v.c.k_2.e(context, "requireContext()");
                    AssetManager assets = this$0.requireActivity().getAssets();
                    u.v.c.k_2.e(assets, "requireActivity().assets");
                    // The same provider goes on the drawable and also on its font manager field
                    // when one already exists.
                    CacheFontProvider cacheFontProvider = new CacheFontProvider(context, assets);
                    withFonts.s = cacheFontProvider;
                    o.b.a.w.a fontManager = withFonts.r;
                    if (fontManager != null) {
                        fontManager.e = cacheFontProvider;
                    }
                }
                i loaded = this$0.lottieDownloader;
                Map<String, c> fonts = null;
                d loadedComposition;
                Map<String, c> fontMap;
                if (loaded != null && (loadedComposition = loaded.b_4) != null) {
                    fontMap = loadedComposition.e;
                } else {
                    fontMap = null;
                }
                if (fontMap != null && !fontMap.isEmpty()) {
                    i current = this$0.lottieDownloader;
                    if (current != null) {
                        d currentComposition = current.b_4;
                        if (currentComposition != null) {
                            fonts = currentComposition.e;
                        }
                    }
                    u.v.c.k_2.c(fonts);
                    // pageCount grows by one per declared font and is not reset here.
                    // LottieFontLoader counts lastPosition up to this total.
                    for (Map.Entry<String, c> entry : fonts.entrySet()) {
                        this$0.pageCount++;
                        String fontName = entry.getValue().b;
                        u.v.c.k_2.e(fontName, "fonts.name");
                        this$0.loadFont(fontName);
                    }
                }
                int imgViewPagerImage = R.id.imgViewPagerImage;
                // If the image view is not found, the drawable is neither attached nor started.
                if ((ImageView) this$0._$_findCachedViewById(imgViewPagerImage) != null) {
                    ((ImageView) this$0._$_findCachedViewById(imgViewPagerImage)).setImageDrawable(this$0.lottieDownloader);
                    i repeating = this$0.lottieDownloader;
                    u.v.c.k_2.c(repeating);
                    repeating.c_3.setRepeatCount(-1);
                    i playing = this$0.lottieDownloader;
                    u.v.c.k_2.c(playing);
                    playing.l();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
