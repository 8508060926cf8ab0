/*
 * Builds a brand-filled animation from a loaded Lottie composition and hands it on for video
 * creation. onResult wraps the composition in a new LottieDrawable and shows it in the fragment's
 * sample image view. It then fills every text layer whose name contains "brand_" with a value from
 * BrandKitProvider, and starts one Glide load of a brand image for the first image layer that
 * matches. Last, it speeds the drawable up, attaches a font provider and launches
 * CreateOutroVideoJob on the fragment's scope with the drawable and the given callback. Glide
 * delivers the bitmap to LottieBitmapCallback after the request completes, not during onResult.
 */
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

import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.layer.Layer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;

public final class BrandCompositionListener implements LottieListener<com.airbnb.lottie.LottieComposition> {

    /**
     * Keeps two things: the fragment, whose views, coroutine scope and formatBrandText helper
     * onResult uses, and the two-argument callback, which is only passed on to
     * CreateOutroVideoJob.
     */
    public BrandCompositionListener(CartoonPlayerFragment fragment, Function2 onFileGeneratedCallback) {
        this.fragment = fragment;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }

    public final CartoonPlayerFragment fragment;
    public final Function2 onFileGeneratedCallback;

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition composition) {
        CartoonPlayerFragment fragment = this.fragment;
        Function2 onFileGeneratedCallback = this.onFileGeneratedCallback;
        int defaultValue = CartoonPlayerFragment.defaultValue;
        // Both checks throw if the listener was built with a null fragment or callback, before any
        // drawable is created.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(onFileGeneratedCallback, "$onFileGeneratedCallback");
        LottieDrawable lottieDrawable = new LottieDrawable();
        lottieDrawable.setComposition(composition);
        lottieDrawable.setTextDelegate(new TextDelegate(lottieDrawable));
        // The drawable sits in an ObjectRef so the same holder can be passed to
        // LottieDrawableSetter in the image loop; every later read goes through
        // drawableRef.element.
        ObjectRef drawableRef = new ObjectRef<>();
        drawableRef.element = lottieDrawable;

        // This delegate collects the brand text replacements and is installed on the drawable
        // after each one, taking the place of the delegate set just above. The drawable is placed
        // in the sample view before the layers are filled, so the view holds the same object the
        // loops below change.
        TextDelegate textDelegate = new TextDelegate(lottieDrawable);
        ((ImageView) fragment._$_findCachedViewById(R.id.imageViewSample)).setImageDrawable((Drawable) drawableRef.element);

        // Fill every "brand_" text layer with the matching brand value
        Integer textLayerCount = ((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers().size() : null : null;
        // Throws if the composition or its layer list is null; an empty layer list just skips text
        // filling.
        Intrinsics.checkNotNull(textLayerCount);
        int textLayerTotal = textLayerCount;
        for (int layerIndex = 0; layerIndex < textLayerTotal; ++layerIndex) {
            if ((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex).getLayerType() == Layer.LayerType.TEXT) {

                String layerName = com.airbnb.lottie.model.layer.LayerAccess.getName((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex));
                Intrinsics.checkNotNullExpressionValue(layerName, "lottieDrawable.composition?.layers!![i].name");

                // A case-sensitive substring test, so "brand_" may appear anywhere in the layer
                // name, not only at its start.
                if (kotlin.text.StringsKt.contains(layerName, "brand_", false)) {
                    BrandKitProvider instance = BrandKitProvider.INSTANCE;
                    Iterator<String> keys = BrandKitProvider.getBrandKeys().iterator();

                    // Holds the value of the last key that matched the prefix. It is not reset
                    // between keys, so a key that does not match leaves the previous value in
                    // place.
                    String brandValue = null;

                    while (keys.hasNext()) {
                        String key = keys.next();

                        String name = com.airbnb.lottie.model.layer.LayerAccess.getName((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex));
                        Intrinsics.checkNotNullExpressionValue(name, "lottieDrawable.composition?.layers!![i].name");
                        // Layer names shorter than 8 characters are used whole as the prefix.
                        // "brand_logo" gives the prefix "brand_lo", which every brand key is
                        // compared with.
                        String prefix = name.length() < 8 ? name : name.substring(0, 8);
                        Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");

                        // Every key that starts with the prefix overwrites brandValue. If
                        // "brand_phone" and "brand_phone2" both start with "brand_ph", the one
                        // iterated later wins.
                        if (kotlin.text.StringsKt.startsWith(key, prefix, false)) {
                            brandValue = BrandKitProvider.getBrandElementValue(key);
                        }

                        // The address key gets an extra step: a non-empty address value is merged
                        // with the layer's original first-keyframe text through formatBrandText
                        // here. At the end of this layer it is merged again, so an address value
                        // passes through formatBrandText twice.
                        if (Intrinsics.areEqual(key, "brand_address") && kotlin.text.StringsKt.startsWith(key, prefix, false) && brandValue != null && brandValue.length() != 0) {
                            DocumentData addressData = (DocumentData) ((com.airbnb.lottie.value.Keyframe) com.airbnb.lottie.model.layer.LayerAccess.getText((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex)).getKeyframes().get(0)).startValue;
                            String addressText = String.valueOf(addressData == null ? null : addressData.text);

                            Intrinsics.checkNotNull(brandValue);
                            brandValue = fragment.formatBrandText(addressText, brandValue);
                        }
                    }

                    // If no key matched or the matched value is empty, the layer's own
                    // first-keyframe text becomes the value, so the layer keeps its design text.
                    if (brandValue == null || brandValue.length() == 0) {
                        DocumentData defaultData = (DocumentData) ((com.airbnb.lottie.value.Keyframe) com.airbnb.lottie.model.layer.LayerAccess.getText((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex)).getKeyframes().get(0)).startValue;
                        brandValue = defaultData == null ? null : defaultData.text;
                    }

                    DocumentData documentData = (DocumentData) ((com.airbnb.lottie.value.Keyframe) com.airbnb.lottie.model.layer.LayerAccess.getText((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex)).getKeyframes().get(0)).startValue;
                    // String.valueOf turns a null DocumentData or null text into the string
                    // "null", so layerText is never null.
                    String layerText = String.valueOf(documentData == null ? null : documentData.text);

                    if (brandValue == null) {
                        // This is reached only when the layer's own text was null as well; the
                        // empty string keeps formatBrandText from receiving null.
                        brandValue = "";
                    }

                    // Combines the layer's original text with the chosen brand value;
                    // formatBrandText in the fragment decides how the two combine.
                    String brandText = fragment.formatBrandText(layerText, brandValue);

                    DocumentData keyData = (DocumentData) ((com.airbnb.lottie.value.Keyframe) com.airbnb.lottie.model.layer.LayerAccess.getText((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex)).getKeyframes().get(0)).startValue;
                    String textKey = String.valueOf(keyData == null ? null : keyData.text);
                    // TextDelegate swaps text by exact match on the original string, so the
                    // layer's own first-keyframe text is the lookup key. Two layers with the same
                    // original text share one replacement, and the later layer's replacement is
                    // the one kept.
                    textDelegate.setText(textKey, brandText);

                    ((LottieDrawable) drawableRef.element).setTextDelegate(textDelegate);
                }
            }
        }

        // Load the brand image of the first matching "brand_" image layer
        Integer imageLayerCount = ((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers().size() : null : null;
        // Throws if the composition or its layer list is null, the same as for the text loop.
        Intrinsics.checkNotNull(imageLayerCount);
        int imageLayerTotal = imageLayerCount;
        // Set once a brand image request has been attempted. The check at the end of the outer
        // loop then stops the search, so at most one image request starts per composition.
        boolean brandImageSet = false;

        for (int layerIndex = 0; layerIndex < imageLayerTotal; ++layerIndex) {
            if ((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex).getLayerType() == Layer.LayerType.IMAGE) {
                Log.e("EditActivity", Intrinsics.stringPlus("Brand Info5 ", com.airbnb.lottie.model.layer.LayerAccess.getName((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex))));

                String layerName = com.airbnb.lottie.model.layer.LayerAccess.getName((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex));
                Intrinsics.checkNotNullExpressionValue(layerName, "lottieDrawable.composition?.layers!![i].name");

                if (kotlin.text.StringsKt.contains(layerName, "brand_", false)) {
                    BrandKitProvider instance = BrandKitProvider.INSTANCE;
                    Iterator<String> keys = BrandKitProvider.getBrandKeys().iterator();

                    String matchedKey = null;
                    while (keys.hasNext()) {
                        String key = keys.next();

                        String name = com.airbnb.lottie.model.layer.LayerAccess.getName((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex));
                        Intrinsics.checkNotNullExpressionValue(name, "lottieDrawable.composition?.layers!![i].name");
                        String prefix = name.substring(0, 8);
                        Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");

                        // Here the first key starting with the 8-character prefix is taken and the
                        // search stops. In the text loop, by contrast, the last match wins. For
                        // example, "brand_logo" gives "brand_lo".
                        if (kotlin.text.StringsKt.startsWith(key, prefix, false)) {
                            matchedKey = key;
                            break;
                        }
                    }

                    // If no key matched, the empty string is looked up, and a null or empty result
                    // skips the image load below.
                    if (matchedKey == null) {
                        matchedKey = "";
                    }

                    String brandImageUrl = BrandKitProvider.getBrandElementValue(matchedKey);

                    // The images map links asset ids to image assets; its values are copied into a
                    // list so they can be walked by index.
                    Map<String, LottieImageAsset> images = ((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getImages() : null;
                    Log.e("EditActivity", Intrinsics.stringPlus("Brand Info4 ", brandImageUrl));

                    Collection<LottieImageAsset> imageValues;
                    List assets;
                    if (images != null && (imageValues = images.values()) != null) {
                        assets = CollectionsKt.toList(imageValues);
                    } else {
                        assets = null;
                    }
                    Log.e("EditActivity", Intrinsics.stringPlus("Brand Info3 ", assets == null ? null : Integer.valueOf(assets.size())));

                    // A null or empty image map starts no load for this layer, and the outer loop
                    // moves on to the next image layer.
                    if (assets != null && !assets.isEmpty()) {
                        int assetCount = assets.size();

                        for (int assetIndex = 0; assetIndex < assetCount; ++assetIndex) {
                            String assetId = ((LottieImageAsset) assets.get(assetIndex)).getId();

                            // The asset used is the one whose id equals the layer's reference id,
                            // which is how a Lottie image layer points at its image. The load
                            // starts only when a non-empty URL was found.
                            if (assetId.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex)))
                                    && brandImageUrl != null && brandImageUrl.length() != 0) {
                                Log.e("EditActivity", "Brand Info2 setBrandElementImages");
                                Intrinsics.checkNotNull(brandImageUrl);
                                LottieImageAsset imageAsset = (LottieImageAsset) assets.get(assetIndex);
                                String refId = com.airbnb.lottie.model.layer.LayerAccess.getRefId((((LottieDrawable) drawableRef.element).getComposition() != null ? ((LottieDrawable) drawableRef.element).getComposition().getLayers() : null).get(layerIndex));
                                Intrinsics.checkNotNull(refId);
                                Intrinsics.checkNotNullExpressionValue(refId, "lottieDrawable.compositi\u2026.layers!![i].getRefId()!!");
                                int width = ((LottieImageAsset) assets.get(assetIndex)).getWidth();
                                int height = ((LottieImageAsset) assets.get(assetIndex)).getHeight();
                                LottieDrawable targetDrawable = (LottieDrawable) drawableRef.element;
                                LottieDrawableSetter drawableSetter = new LottieDrawableSetter(drawableRef, fragment);
                                // bitmapRef is the holder given to the callback, while
                                // loadedBitmapRef below is a separate holder given to the Glide
                                // target.
                                ObjectRef<Bitmap> bitmapRef = new ObjectRef<>();
                                Context context = fragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                // Everything the callback needs is captured here: the asset's
                                // declared width and height, the asset, the drawable, the layer's
                                // reference id and a setter that shares drawableRef.
                                LottieBitmapCallback bitmapCallback = new LottieBitmapCallback(bitmapRef, width, height, imageAsset, targetDrawable, refId, drawableSetter);

                                Intrinsics.checkNotNullParameter(context, "context");
                                Intrinsics.checkNotNullParameter(brandImageUrl, "url");
                                Intrinsics.checkNotNullParameter(bitmapCallback, "onBitmapCreated");
                                ObjectRef<Bitmap> loadedBitmapRef = new ObjectRef<>();

                                // Any exception while building or starting the request is
                                // swallowed. brandImageSet is still set afterwards, so a failed
                                // start also ends the image search.
                                try {
                                    // If CacheUrlResolver returns a value, it becomes the Glide
                                    // signature, so a cached bitmap for this URL is reused only
                                    // while that value stays the same. If it returns null, the URL
                                    // alone keys the cache. Both paths cache at every disk level.
                                    String cacheValue = CacheUrlResolver.resolveCacheValue(brandImageUrl);
                                    if (cacheValue != null) {
                                        ((RequestBuilder)((RequestBuilder)Glide.with(context).asBitmap().load(brandImageUrl).signature(new ObjectKey(cacheValue))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SignedBitmapTarget(loadedBitmapRef, bitmapCallback));
                                    } else {
                                        ((RequestBuilder)Glide.with(context).asBitmap().load(brandImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new BitmapTarget(loadedBitmapRef, bitmapCallback));
                                    }
                                } catch (Exception ignored) {
                                }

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

        // Multiplies the speed by 1.5, for example 1.0 becomes 1.5. It runs once per newly built
        // drawable.
        lottieDrawable.setSpeed((float) (lottieDrawable.getSpeed() * 1.5));

        // requireContext throws when the fragment is not attached, and the activity must exist
        // too, because checkNotNull throws on a null AssetManager.
        Context appContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "requireContext()");

        Activity activity = fragment.getActivity();
        AssetManager assetManager;
        if (activity == null) {
            assetManager = null;
        } else {
            assetManager = activity.getAssets();
        }
        Intrinsics.checkNotNull(assetManager);

        // Font lookups for the drawable's text layers go through CacheFontProvider, built from the
        // context and the activity's assets.
        CacheFontProvider fontProvider = new CacheFontProvider(appContext, assetManager);
        lottieDrawable.setFontAssetDelegate(fontProvider);

        // The video job is launched last, after text, speed and fonts are set on the drawable; the
        // asynchronous brand image may still be loading when the job starts.
        BuildersKt.launch(fragment.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CreateOutroVideoJob(fragment, lottieDrawable, onFileGeneratedCallback));
    }

}
