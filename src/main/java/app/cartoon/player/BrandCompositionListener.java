package app.cartoon.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import app.glide.BrandKitProvider;
import app.glide.CacheUrlResolver;
import app.lottie.video.listeners.CacheFontProvider;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o.b.a.a0.g;
import o.b.a.i;
import o.b.a.j;
import o.b.a.k_2;
import o.b.a.u_2;
import o.b.a.x.b;
import o.b.a.x.l.e;
import u.q.h;
import u.v.b.Function2;
import u.v.c.Intrinsics;
import u.v.c.ObjectRef;
import u.z.o.b.y0.m.k1.c;

/**
 * Takes a loaded composition, fills its "brand_" text and image layers from BrandKitProvider,
 * shows it in imageViewSample, then starts CreateOutroVideoJob with onFileGeneratedCallback.
 */
public final class BrandCompositionListener implements k_2 {

    public BrandCompositionListener(CartoonPlayerFragment fragment, Function2 onFileGeneratedCallback) {
        this.fragment = fragment;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }

    public final CartoonPlayerFragment fragment;
    public final Function2 onFileGeneratedCallback;

    @Override
    public final void a(Object obj) {
        CartoonPlayerFragment fragment = this.fragment;
        Function2 function2 = this.onFileGeneratedCallback;
        o.b.a.d composition = (o.b.a.d) obj;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        Intrinsics.f(fragment, "this$0");
        Intrinsics.f(function2, "$onFileGeneratedCallback");
        i lottieDrawable = new i();
        lottieDrawable.n(composition);
        lottieDrawable.t = new u_2(lottieDrawable);
        // Float division: an intrinsic width of 360 gives 720 / 360 + 1 = 3.0, and a width of 1440
        // gives 1.5. A width of 0 yields Infinity.
        g.g = (float) 720 / lottieDrawable.getIntrinsicWidth() + 1;
        g.h = 2;
        ObjectRef drawableRef = new ObjectRef<>();
        drawableRef.a = lottieDrawable;

        u_2 textDelegate = new u_2(lottieDrawable);
        ((ImageView) fragment._$_findCachedViewById(R.id.imageViewSample)).setImageDrawable((Drawable) drawableRef.a);

        // Fill every "brand_" text layer with the matching brand value
        Integer textLayerCount = ((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i != null ? ((i) drawableRef.a).b_4.i.size() : null : null;
        Intrinsics.c(textLayerCount);
        int textLayerTotal = textLayerCount;
        for (int layerIndex = 0; layerIndex < textLayerTotal; ++layerIndex) {
            if ((((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).e == e.a.TEXT) {

                String layerName = (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).c;
                Intrinsics.e(layerName, "lottieDrawable.composition?.layers!![i].name");

                if (u.b0.a.d(layerName, "brand_", false, 2)) {
                    BrandKitProvider instance = BrandKitProvider.instance;
                    Iterator<String> keys = BrandKitProvider.getBrandKeys().iterator();

                    String brandValue = null;

                    while (keys.hasNext()) {
                        String key = keys.next();

                        String name = (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).c;
                        Intrinsics.e(name, "lottieDrawable.composition?.layers!![i].name");
                        // Layer names must have at least 8 characters here or substring throws.
                        // "brand_logo" gives the prefix "brand_lo", which every brand key is
                        // compared with.
                        String prefix = name.substring(0, 8);
                        Intrinsics.e(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");

                        // The loop does not stop on a match, so the last matching key decides the
                        // value.
                        if (u.b0.a.K(key, prefix, false, 2)) {
                            brandValue = BrandKitProvider.getBrandElementValue(key);
                        }

                        // Only the address value is merged with the layer's existing text. This
                        // runs inside the key loop, before the general formatting below.
                        if (Intrinsics.a(key, "brand_address") && brandValue != null && brandValue.length() != 0) {
                            b addressData = (b) ((o.b.a.b0.a) (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).q.a.get(0)).b;
                            String addressText = String.valueOf(addressData == null ? null : addressData.a_4);

                            Intrinsics.c(brandValue);
                            brandValue = fragment.formatBrandText(addressText, brandValue);
                        }
                    }

                    // With no brand value the layer keeps its own text.
                    if (brandValue == null || brandValue.length() == 0) {
                        b defaultData = (b) ((o.b.a.b0.a) (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).q.a.get(0)).b;
                        brandValue = defaultData == null ? null : defaultData.a_4;
                    }

                    b documentData = (b) ((o.b.a.b0.a) (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).q.a.get(0)).b;
                    // A missing text document gives the string "null" here, because String.valueOf
                    // turns a null reference into "null".
                    String layerText = String.valueOf(documentData == null ? null : documentData.a_4);

                    // A null from both sources becomes an empty string before formatting.
                    if (brandValue == null) {
                        brandValue = "";
                    }

                    String brandText = fragment.formatBrandText(layerText, brandValue);

                    // The replacement is keyed by the layer's current text, the same value read
                    // into layerText.
                    b keyData = (b) ((o.b.a.b0.a) (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).q.a.get(0)).b;
                    String textKey = String.valueOf(keyData == null ? null : keyData.a_4);
                    textDelegate.a.put(textKey, brandText);
                    i delegateDrawable = textDelegate.b;
                    if (delegateDrawable != null) {
                        delegateDrawable.invalidateSelf();
                    }

                    ((i) drawableRef.a).t = textDelegate;
                }
            }
        }

        // Load the brand image of the first matching "brand_" image layer
        Integer imageLayerCount = ((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i != null ? ((i) drawableRef.a).b_4.i.size() : null : null;
        Intrinsics.c(imageLayerCount);
        int imageLayerTotal = imageLayerCount;
        // Only one brand image is requested per composition. It goes to the first "brand_" image
        // layer whose refId matches an asset id and whose brand value is non-empty.
        boolean brandImageSet = false;

        for (int layerIndex = 0; layerIndex < imageLayerTotal; ++layerIndex) {
            if ((((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).e == e.a.IMAGE) {
                Log.e("EditActivity", Intrinsics.k("Brand Info5 ", (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).c));

                String layerName = (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).c;
                Intrinsics.e(layerName, "lottieDrawable.composition?.layers!![i].name");

                if (u.b0.a.d(layerName, "brand_", false, 2)) {
                    BrandKitProvider instance = BrandKitProvider.instance;
                    Iterator<String> keys = BrandKitProvider.getBrandKeys().iterator();

                    String matchedKey = null;
                    while (keys.hasNext()) {
                        String key = keys.next();

                        String name = (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).c;
                        Intrinsics.e(name, "lottieDrawable.composition?.layers!![i].name");
                        String prefix = name.substring(0, 8);
                        Intrinsics.e(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");

                        if (u.b0.a.K(key, prefix, false, 2)) {
                            matchedKey = key;
                            break;
                        }
                    }

                    // Without a matching key, the lookup runs with an empty key.
                    if (matchedKey == null) {
                        matchedKey = "";
                    }

                    String brandImageUrl = BrandKitProvider.getBrandElementValue(matchedKey);

                    Map<String, j> images = ((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.d : null;
                    Log.e("EditActivity", Intrinsics.k("Brand Info4 ", brandImageUrl));

                    Collection<j> imageValues;
                    List assets;
                    if (images != null && (imageValues = images.values()) != null) {
                        assets = h.f0(imageValues);
                    } else {
                        assets = null;
                    }
                    Log.e("EditActivity", Intrinsics.k("Brand Info3 ", assets == null ? null : Integer.valueOf(assets.size())));

                    if (assets != null && !assets.isEmpty()) {
                        int assetCount = assets.size();

                        for (int assetIndex = 0; assetIndex < assetCount; ++assetIndex) {
                            String assetId = ((j) assets.get(assetIndex)).c;

                            // The asset is matched by id against the layer's refId. That asset's
                            // width and height are handed to the bitmap callback.
                            if (assetId.equals((((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).g)
                                    && brandImageUrl != null && brandImageUrl.length() != 0) {
                                Log.e("EditActivity", "Brand Info2 setBrandElementImages");
                                Intrinsics.c(brandImageUrl);
                                j imageAsset = (j) assets.get(assetIndex);
                                String refId = (((i) drawableRef.a).b_4 != null ? ((i) drawableRef.a).b_4.i : null).get(layerIndex).g;
                                Intrinsics.c(refId);
                                Intrinsics.e(refId, "lottieDrawable.compositi\u2026.layers!![i].getRefId()!!");
                                int width = ((j) assets.get(assetIndex)).a;
                                int height = ((j) assets.get(assetIndex)).b;
                                i targetDrawable = (i) drawableRef.a;
                                LottieDrawableSetter drawableSetter = new LottieDrawableSetter(drawableRef, fragment);
                                ObjectRef<Bitmap> bitmapRef = new ObjectRef<>();
                                Context context = fragment.requireContext();
                                Intrinsics.e(context, "requireContext()");
                                LottieBitmapCallback bitmapCallback = new LottieBitmapCallback(bitmapRef, width, height, imageAsset, targetDrawable, refId, drawableSetter);

                                Intrinsics.f(context, "context");
                                Intrinsics.f(brandImageUrl, "url");
                                Intrinsics.f(bitmapCallback, "onBitmapCreated");
                                ObjectRef<Bitmap> loadedBitmapRef = new ObjectRef<>();

                                try {
                                    // When a cache value exists, it becomes the Glide signature. A
                                    // changed value therefore skips the earlier disk-cached bitmap
                                    // for the same URL.
                                    String cacheValue = CacheUrlResolver.resolveCacheValue(brandImageUrl);
                                    if (cacheValue != null) {
                                        ((RequestBuilder)((RequestBuilder)Glide.with(context).asBitmap().load(brandImageUrl).signature(new ObjectKey(cacheValue))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SignedBitmapTarget(loadedBitmapRef, bitmapCallback));
                                    } else {
                                        ((RequestBuilder)Glide.with(context).asBitmap().load(brandImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new BitmapTarget(loadedBitmapRef, bitmapCallback));
                                    }
                                } catch (Exception ignored) {
                                }

                                // The load runs asynchronously, and failures while starting it are
                                // swallowed. The flag is set either way, so no later layer is
                                // tried.
                                brandImageSet = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (brandImageSet) {
                break;
            }
        }

        o.b.a.a0.d animator = lottieDrawable.c_3;
        // Multiplies this value by 1.5, for example 1.0 becomes 1.5. It runs once per newly built
        // drawable.
        animator.c_3 = (float) (animator.c_3 * 1.5);

        Context appContext = fragment.requireContext();
        Intrinsics.e(appContext, "requireContext()");

        // getActivity() is null when the fragment is detached, which leaves no AssetManager for
        // the font provider.
        Activity activity = fragment.getActivity();
        AssetManager assetManager;
        if (activity == null) {
            assetManager = null;
        } else {
            assetManager = activity.getAssets();
        }
        Intrinsics.c(assetManager);

        CacheFontProvider fontProvider = new CacheFontProvider(appContext, assetManager);
        // The same provider is also assigned to fontManager when the drawable already has one.
        lottieDrawable.s = fontProvider;
        o.b.a.w.a fontManager = lottieDrawable.r;
        if (fontManager != null) {
            fontManager.e = fontProvider;
        }

        // Launched last, once text, fonts and the image request are in place. The brand bitmap may
        // still be loading when the job starts.
        c.W(fragment.coroutineScope, null, null, new CreateOutroVideoJob(fragment, lottieDrawable, function2, null), 3, null);
    }

}
