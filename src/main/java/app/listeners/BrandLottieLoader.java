/*
 * Receives a parsed Lottie composition, wraps it in a drawable shown in the sample image view, and
 * customises it with the brand kit before handing it on. Text layers whose names start with
 * "brand_" get their text replaced through a TextDelegate. The first "brand_" image layer with a
 * matching image asset gets its bitmap loaded asynchronously with Glide. The drawable is then sped
 * up, given a font delegate and, after a 300 ms delay on the main thread, passed to
 * EditActivityLaunchRunnable. objectRef and objectRef2 hold the same drawable and are shared with
 * the callbacks that update it later.
 */
package app.listeners;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.model.layer.Layer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.glide.BrandKitProvider;
import app.glide.CacheUrlResolver;
import app.lottie.video.listeners.CacheFontProvider;
import app.ui.dialog.ProgressDialog2;
import app.video.task.BitmapTarget;
import app.video.task.SignedBitmapTarget;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Fills the brand layers of a loaded composition with the brand kit and then starts rendering it. */
public final class BrandLottieLoader implements LottieListener<LottieComposition> {
    /**
     * Source of views, assets and formatLayerText, and the context used for Glide.
     */
    public final EditActivity activity;

    /**
     * Passed unchanged to the launch runnable, as are the progress dialog and the callback.
     */
    public final File inputFile;

    public final ProgressDialog2 progressDialog;

    /**
     * Receives the generated output later; this class only forwards it.
     */
    public final Function2 onFileGeneratedCallback;

    public BrandLottieLoader(EditActivity activity, File inputFile, ProgressDialog2 progressDialog, Function2 onFileGeneratedCallback) {
        this.activity = activity;
        this.inputFile = inputFile;
        this.progressDialog = progressDialog;
        this.onFileGeneratedCallback = onFileGeneratedCallback;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        // A Ref holder lets the callbacks created below reach the same drawable that this method
        // fills in.
        final Ref.ObjectRef<LottieDrawable> objectRef = new Ref.ObjectRef<>();
        LottieDrawable newDrawable = new LottieDrawable();
        objectRef.element = newDrawable;
        newDrawable.setComposition(composition);
        // This first delegate stays only if no brand text layer is found; otherwise the loop below
        // installs brandTextDelegate in its place.
        TextDelegate textDelegate = new TextDelegate(objectRef.element);
        LottieDrawable mainDrawable = objectRef.element;
        mainDrawable.setTextDelegate(textDelegate);
        // The served Lottie scales by the bounds the drawable is drawn into (720 px wide).
        LottieDrawable sampleDrawable = objectRef.element;
        // Built before the image scan and invoked only when a logo layer is found.
        BrandLogoFoundCallback logoFoundCallback = new BrandLogoFoundCallback(objectRef);
        final Ref.ObjectRef<LottieDrawable> objectRef2 = new Ref.ObjectRef<>();
        // Points at the same drawable as objectRef, so changes made through either holder are seen
        // by the launch runnable.
        objectRef2.element = sampleDrawable;
        ((ImageView) activity._$_findCachedViewById(R.id.imageViewSample)).setImageDrawable(objectRef2.element);
        Log.e("editActivity", "I am getting BRAND ELEMENT");
        // Collects one text mapping per brand text layer. The key is the layer's original text, so
        // layers sharing the same text get the same replacement.
        TextDelegate brandTextDelegate = new TextDelegate(objectRef2.element);

        // Replace the text of every "brand_" text layer with the matching brand kit value
        int size = objectRef2.element.getComposition().getLayers().size();
        for (int index = 0; index < size; index++) {
            // Only layers in the composition's top-level layer list are checked.
            if (objectRef2.element.getComposition().getLayers().get(index).getLayerType() == Layer.LayerType.TEXT) {
                Log.e("EditActivity", Intrinsics.stringPlus("I am getting layer name ", com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(index))));
                String lottieTextLayerName = com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(index));
                if (lottieTextLayerName.startsWith("brand_")) {
                    Iterator<String> iterator = BrandKitProvider.getBrandKeys().iterator();
                    // Every key is checked without breaking, so when several keys contain the
                    // prefix, the last one in iteration order supplies the value.
                    String brandValue = null;
                    while (iterator.hasNext()) {
                        String brandKey = iterator.next();
                        String layerName = com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(index));
                        // Layer names shorter than eight characters are used whole. Their first eight
                        // characters are matched against each brand key with contains, so
                        // "brand_ad..." matches "brand_address".
                        String layerPrefix = layerName.substring(0, Math.min(8, layerName.length()));
                        if (brandKey.contains(layerPrefix)) {
                            brandValue = BrandKitProvider.getBrandElementValue(brandKey);
                        }
                        // Runs when the iteration reaches the brand_address key while a value is
                        // already set. It formats that value with the layer's first-keyframe text,
                        // and the value is formatted again after the loop.
                        if (Intrinsics.areEqual(brandKey, "brand_address") && !(brandValue == null || brandValue.length() == 0)) {
                            DocumentData documentData = com.airbnb.lottie.model.layer.LayerAccess.getText(objectRef2.element.getComposition().getLayers().get(index)).getKeyframes().get(0).startValue;
                            String layerText = String.valueOf(documentData == null ? null : documentData.text);
                            brandValue = activity.formatLayerText(layerText, brandValue);
                        }
                    }
                    StringBuilder builder = new StringBuilder("I am getting layer name ");
                    Log.e("EditActivity",
                            builder.append((Object) com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(index))).append(' ').append((Object) brandValue).toString());

                    // With no brand value the layer's own first-keyframe text is used, so the
                    // layer keeps its text, passed through formatting.
                    if (brandValue == null || brandValue.length() == 0) {
                        DocumentData documentData = com.airbnb.lottie.model.layer.LayerAccess.getText(objectRef2.element.getComposition().getLayers().get(index)).getKeyframes().get(0).startValue;
                        if (documentData == null) {
                            brandValue = null;
                        } else {
                            brandValue = documentData.text;
                        }
                    }

                    DocumentData documentData = com.airbnb.lottie.model.layer.LayerAccess.getText(objectRef2.element.getComposition().getLayers().get(index)).getKeyframes().get(0).startValue;
                    // A null value becomes an empty string before formatting. A null keyframe text
                    // becomes the string "null" through String.valueOf, here and in the key below.
                    String layerValue = activity.formatLayerText(String.valueOf(documentData == null ? null : documentData.text), brandValue == null ? "" : brandValue);
                    DocumentData keyDocumentData = com.airbnb.lottie.model.layer.LayerAccess.getText(objectRef2.element.getComposition().getLayers().get(index)).getKeyframes().get(0).startValue;
                    String layerKey = String.valueOf(keyDocumentData == null ? null : keyDocumentData.text);
                    // TextDelegate swaps text by its input, so the layer's original text is the
                    // lookup key for the replacement.
                    brandTextDelegate.setText(layerKey, layerValue);
                    // The same delegate object is set on each match, so the drawable ends up with
                    // brandTextDelegate holding all mappings.
                    objectRef2.element.setTextDelegate(brandTextDelegate);
                }
            }
        }

        // Load the brand logo into the first "brand_" image layer that has a matching asset
        int sizeOfFirstLevelNodesThatAreImages = objectRef2.element.getComposition().getLayers().size();
        boolean logoFound = false;
        // The outer loop stops after the first layer for which a logo load was started.
        for (int m = 0; m < sizeOfFirstLevelNodesThatAreImages; ++m) {
            if (objectRef2.element.getComposition().getLayers().get(m).getLayerType() == Layer.LayerType.IMAGE) {
                String value = com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(m));
                if (value.startsWith("brand_")) {
                    Iterator<String> iterator = BrandKitProvider.getBrandKeys().iterator();
                    String matchedKey = null;
                    // Unlike the text scan, the first key containing the eight-character prefix
                    // wins.
                    while (iterator.hasNext()) {
                        final String next = iterator.next();
                        String layerName = com.airbnb.lottie.model.layer.LayerAccess.getName(objectRef2.element.getComposition().getLayers().get(m));
                        String layerPrefix = layerName.substring(0, Math.min(8, layerName.length()));
                        if (next.contains(layerPrefix)) {
                            matchedKey = next;
                            break;
                        }
                    }
                    // Without a matching key, an empty key is passed to the lookup.
                    String logoUrl = BrandKitProvider.getBrandElementValue(matchedKey == null ? "" : matchedKey);
                    Log.e("EditActivity", Intrinsics.stringPlus("I am getting logo url ", matchedKey));

                    Map<String, LottieImageAsset> images = objectRef2.element.getComposition().getImages();
                    List<LottieImageAsset> imageAssets;
                    if (images != null) {
                        // Copying the map values into a list gives index access for the loop; the
                        // order is the map's own iteration order.
                        imageAssets = new ArrayList<>(images.values());
                    } else {
                        imageAssets = null;
                    }
                    if (imageAssets != null && !imageAssets.isEmpty()) {
                        int count = imageAssets.size();
                        for (int n = 0; n < count; ++n) {
                            String assetId = imageAssets.get(n).getId();
                            // The asset must carry the id that the layer references and the URL
                            // must be non-empty; otherwise no load starts for this layer.
                            if (assetId.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(objectRef2.element.getComposition().getLayers().get(m))) && !(logoUrl == null || logoUrl.length() == 0)) {
                                Log.e("EditActivity", Intrinsics.stringPlus("I am getting logo url ", logoUrl));
                                LottieImageAsset asset = imageAssets.get(n);
                                String refId = com.airbnb.lottie.model.layer.LayerAccess.getRefId(objectRef2.element.getComposition().getLayers().get(m));
                                int assetWidth = imageAssets.get(n).getWidth();
                                int assetHeight = imageAssets.get(n).getHeight();
                                LottieDrawable imageStore = objectRef2.element;
                                LottieDrawableUpdater drawableUpdate = new LottieDrawableUpdater(objectRef2, activity);
                                Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
                                // The asset, its width and height, its ref id and the drawable are
                                // handed to BitmapUpdateCallback, which the Glide target receives.
                                // The load finishes after this method has returned.
                                BitmapUpdateCallback bitmapUpdate = new BitmapUpdateCallback(bitmapRef, assetWidth, assetHeight, asset, imageStore, refId, drawableUpdate);
                                final Ref.ObjectRef<Bitmap> targetBitmapRef = new Ref.ObjectRef<>();
                                try {
                                    // When a cache value resolves for the URL, it becomes the
                                    // Glide signature, so a new value makes Glide treat the cached
                                    // bitmap as stale. Without one, the URL alone keys the cache.
                                    String cacheKey = CacheUrlResolver.resolveCacheValue(logoUrl);
                                    if (cacheKey != null) {
                                        Glide.with((Context) activity).asBitmap()
                                                .load(logoUrl).signature(new ObjectKey(cacheKey))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SignedBitmapTarget(targetBitmapRef, bitmapUpdate));
                                    } else {
                                        Glide.with((Context) activity).asBitmap().load(logoUrl)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapTarget(targetBitmapRef, bitmapUpdate));
                                    }
                                } catch (final Exception e) {}
                                // The layer counts as found even if starting the load threw,
                                // because exceptions are ignored above.
                                logoFound = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Checked after each layer, so logoFoundCallback runs at most once, for the first
            // matched layer.
            if (logoFound) {
                logoFoundCallback.invoke(objectRef2.element);
                break;
            }
        }

        LottieDrawable lottieDrawable = objectRef.element;
        // Playback is made 1.5 times faster; for example, a speed of 1.0 becomes 1.5 and -1.0
        // becomes -1.5.
        lottieDrawable.setSpeed((float) (lottieDrawable.getSpeed() * 1.5));
        AssetManager assets = activity.getAssets();
        // Fonts for text layers are resolved through CacheFontProvider using the activity's
        // assets.
        CacheFontProvider cacheFontProvider = new CacheFontProvider(activity, assets);
        lottieDrawable.setFontAssetDelegate(cacheFontProvider);

        // The launch runnable is posted on the main thread after 300 ms, once all text mappings
        // are set and any logo load has been started. The logo bitmap itself may arrive before or
        // after the runnable runs.
        Looper mainLooper = Looper.getMainLooper();

        (new Handler(mainLooper)).postDelayed(new EditActivityLaunchRunnable(activity, objectRef, inputFile, progressDialog, onFileGeneratedCallback), 300L);
    }


}
