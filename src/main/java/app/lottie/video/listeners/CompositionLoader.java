/*
 * Runs with a loaded composition and wires it into LottieVideoMackerActivity, writing that
 * activity's lottieDrawable, textDelegate, imageAssets, selectedAssetName, sampleImageAdapter and
 * audio fields as it goes. Image assets are chosen by layer name: image layers named with "brand_"
 * take a value from BrandKitProvider and load it through the activity, other image layers need
 * "changeable" in their name, and any other layer is searched through the precomp it references.
 * The collected list is reversed and handed, as the same list object, to a LogoAdapter together
 * with an ImagePickClickHandler and a DeleteLogoDialogAction built on the activity.
 */
package app.lottie.video.listeners;

import android.content.res.AssetManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.glide.BrandKitProvider;
import app.lottie.adapter.LogoAdapter;

/**
 * Builds the activity's lottieDrawable from the given composition, collects the image assets the
 * user may replace into imageAssets, binds them to the preview list, then starts audio and
 * preview. Every step sits in one try block, so a throw at any point skips all later steps;
 * the error is then logged and the loader view hidden.
 */
public final class CompositionLoader implements Runnable {
    /**
     * The editor whose fields this task fills in; its views and its imageAssets list must already
     * exist.
     */
    public final LottieVideoMackerActivity activity;
    /**
     * The composition the new drawable is built from; every later read goes through the drawable
     * rather than this field.
     */
    public final com.airbnb.lottie.LottieComposition composition;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        com.airbnb.lottie.LottieComposition lottieComposition = this.composition;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        try {
            // A fresh drawable replaces any earlier one, and the rest of the method reads it back
            // from the activity field, so the field must be set before anything else.
            lottieVideoMackerActivity.lottieDrawable = new com.airbnb.lottie.LottieDrawable();
            lottieVideoMackerActivity.lottieDrawable.setComposition(lottieComposition);
            // The text delegate is bound to this drawable and attached before loadBrandTexts runs,
            // so that call gets a drawable that already has it.
            lottieVideoMackerActivity.textDelegate = new com.airbnb.lottie.TextDelegate(lottieVideoMackerActivity.lottieDrawable);
            com.airbnb.lottie.LottieDrawable drawable = lottieVideoMackerActivity.lottieDrawable;
            if (drawable != null) {
                drawable.setTextDelegate(lottieVideoMackerActivity.textDelegate);
            }
            com.airbnb.lottie.LottieDrawable drawable2 = lottieVideoMackerActivity.lottieDrawable;
            lottieVideoMackerActivity.loadBrandTexts(drawable2);
            com.airbnb.lottie.LottieDrawable drawable3 = lottieVideoMackerActivity.lottieDrawable;
            if (drawable3 != null) {
                AssetManager assets = lottieVideoMackerActivity.getAssets();
                // Fonts for text layers are resolved through CacheFontProvider, which gets the
                // activity and its asset manager.
                CacheFontProvider cacheFontProvider = new CacheFontProvider(lottieVideoMackerActivity, assets);
                drawable3.setFontAssetDelegate(cacheFontProvider);
            }
            com.airbnb.lottie.LottieDrawable drawable4 = lottieVideoMackerActivity.lottieDrawable;
            com.airbnb.lottie.LottieComposition lottieComposition2 = drawable4.getComposition();
            // The composition's image assets, keyed by asset id; null when the drawable has no
            // composition.
            Map<String, com.airbnb.lottie.LottieImageAsset> map = lottieComposition2 == null ? null : lottieComposition2.getImages();
            ((RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages)).setLayoutManager(new LinearLayoutManager(lottieVideoMackerActivity, LinearLayoutManager.HORIZONTAL, false));
            Collection<com.airbnb.lottie.LottieImageAsset> values = map != null ? map.values() : null;
            // listImage is a list copy of the map's values in the map's iteration order; the
            // matching loops below index into it.
            List listImage = values != null ? kotlin.collections.CollectionsKt.toList(values) : null;
            if (listImage != null) {
                // Clearing only when an asset list exists means a rerun starts from an empty
                // imageAssets instead of appending to the old entries.
                lottieVideoMackerActivity.imageAssets.clear();
            }
            ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imageView)).setImageDrawable(lottieVideoMackerActivity.lottieDrawable);
            com.airbnb.lottie.LottieDrawable drawable5 = lottieVideoMackerActivity.lottieDrawable;
            if (drawable5 != null) {
                // INFINITE makes the preview loop until something stops it.
                drawable5.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            }
            com.airbnb.lottie.LottieDrawable drawable6 = lottieVideoMackerActivity.lottieDrawable;
            com.airbnb.lottie.LottieComposition lottieComposition3 = drawable6 == null ? null : drawable6.getComposition();
            List<com.airbnb.lottie.model.layer.Layer> list = lottieComposition3 == null ? null : lottieComposition3.getLayers();
            Integer layerCount = list != null ? Integer.valueOf(list.size()) : null;
            int intValue = layerCount;
            // Stays null when no brand layer finds its asset.
            String selectedLogoName = null;
            // Collect the image assets of the layers that may be replaced
            for (int layerIndex = 0; layerIndex < intValue; layerIndex++) {
                com.airbnb.lottie.LottieDrawable drawable7 = lottieVideoMackerActivity.lottieDrawable;
                com.airbnb.lottie.LottieComposition lottieComposition4 = drawable7 == null ? null : drawable7.getComposition();
                List<com.airbnb.lottie.model.layer.Layer> list2 = lottieComposition4 == null ? null : lottieComposition4.getLayers();
                // Each top-level layer takes one of three paths: brand image layer, other image
                // layer, or a layer whose reference id may name a precomp.
                if (list2.get(layerIndex).getLayerType() == com.airbnb.lottie.model.layer.Layer.LayerType.IMAGE) {
                    com.airbnb.lottie.LottieDrawable drawable8 = lottieVideoMackerActivity.lottieDrawable;
                    com.airbnb.lottie.LottieComposition lottieComposition5 = drawable8 == null ? null : drawable8.getComposition();
                    List<com.airbnb.lottie.model.layer.Layer> list3 = lottieComposition5 == null ? null : lottieComposition5.getLayers();
                    String layerName = com.airbnb.lottie.model.layer.LayerAccess.getName(list3.get(layerIndex));
                    // The name test is case-sensitive, so "Brand_logo" falls through to the
                    // changeable check.
                    if (kotlin.text.StringsKt.contains(layerName, "brand_", false)) {
                        BrandKitProvider brandKitProvider = BrandKitProvider.INSTANCE;
                        // Every brand key is tested with no early exit, so when several keys start
                        // with the same fragment the last one in the key collection decides
                        // brandValue.
                        Iterator<String> it = BrandKitProvider.getBrandKeys().iterator();
                        String brandValue = null;
                        while (it.hasNext()) {
                            String next = it.next();
                            com.airbnb.lottie.LottieDrawable drawable9 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition6 = drawable9 == null ? null : drawable9.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list4 = lottieComposition6 == null ? null : lottieComposition6.getLayers();
                            String brandLayerName = com.airbnb.lottie.model.layer.LayerAccess.getName(list4.get(layerIndex));
                            // Up to nine characters of the layer name, from the brand prefix on,
                            // are compared with brand keys, so "brand_logo_2" becomes "brand_log".
                            String substring = brandLayerName.substring(brandLayerName.indexOf("brand_"), Math.min(brandLayerName.indexOf("brand_") + 9, brandLayerName.length()));
                            if (kotlin.text.StringsKt.startsWith(next, substring, false)) {
                                BrandKitProvider brandKitProvider2 = BrandKitProvider.INSTANCE;
                                // A null or empty value here later keeps the asset out of
                                // imageAssets.
                                brandValue = BrandKitProvider.getBrandElementValue(next);
                            }
                        }
                        int size = listImage.size();
                        int assetIndex = 0;
                        // Finds the asset whose id equals this layer's reference id; a layer whose
                        // id matches no asset adds nothing.
                        while (assetIndex < size) {
                            int nextAssetIndex = assetIndex + 1;
                            String assetId = ((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex)).getId();
                            com.airbnb.lottie.LottieDrawable drawable10 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition7 = drawable10 == null ? null : drawable10.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list5 = lottieComposition7 == null ? null : lottieComposition7.getLayers();
                            if (assetId.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(list5.get(layerIndex)))) {
                                com.airbnb.lottie.LottieImageAsset lottieImageAsset = (com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex);
                                com.airbnb.lottie.LottieDrawable drawable11 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition8 = drawable11 == null ? null : drawable11.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list6 = lottieComposition8 == null ? null : lottieComposition8.getLayers();
                                Log.e("Lottiemackeractivity", "drawable name " + com.airbnb.lottie.model.layer.LayerAccess.getName(list6.get(layerIndex)));
                                com.airbnb.lottie.LottieDrawable drawable12 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition9 = drawable12 == null ? null : drawable12.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list7 = lottieComposition9 == null ? null : lottieComposition9.getLayers();
                                String matchedLayerName = com.airbnb.lottie.model.layer.LayerAccess.getName(list7.get(layerIndex));
                                // Layers with "brand_logo" in the name also record their asset id
                                // as the activity's selectedAssetName, whether or not a brand
                                // value was found.
                                if (kotlin.text.StringsKt.contains(matchedLayerName, "brand_logo", false)) {
                                    lottieVideoMackerActivity.selectedAssetName = ((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex)).getId();
                                    // The log line pairs the recorded id with the brand value,
                                    // which may still be null.
                                    Log.e("Lottiemackeractivity", "user's logo " + lottieVideoMackerActivity.selectedAssetName + ' ' + brandValue);
                                }
                                // selectedLogoName keeps the c of the last matched asset, including
                                // one skipped for an empty brand value, and is passed to LogoAdapter
                                // below.
                                selectedLogoName = lottieImageAsset.getId();
                                // The asset enters the list and its image is loaded only when the
                                // brand kit holds a non-empty value; the break then ends the
                                // search for this layer.
                                if (!(brandValue == null || brandValue.length() == 0)) {
                                    lottieVideoMackerActivity.imageAssets.add(lottieImageAsset);
                                    com.airbnb.lottie.LottieDrawable drawable13 = lottieVideoMackerActivity.lottieDrawable;
                                    com.airbnb.lottie.LottieComposition lottieComposition10 = drawable13 == null ? null : drawable13.getComposition();
                                    List<com.airbnb.lottie.model.layer.Layer> list8 = lottieComposition10 == null ? null : lottieComposition10.getLayers();
                                    String layerRefId = com.airbnb.lottie.model.layer.LayerAccess.getRefId(list8.get(layerIndex));
                                    // loadImageAsset gets the brand value, the layer's reference
                                    // id and the asset's declared width and height.
                                    lottieVideoMackerActivity.loadImageAsset(brandValue, layerRefId, lottieImageAsset.getWidth(), lottieImageAsset.getHeight());
                                    break;
                                }
                            }
                            assetIndex = nextAssetIndex;
                        }
                    } else {
                        // Non-brand image layers are listed only when their name contains
                        // "changeable"; nothing is loaded for them here.
                        int size2 = listImage.size();
                        int assetIndex = 0;
                        while (assetIndex < size2) {
                            int nextAssetIndex = assetIndex + 1;
                            String assetId = ((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex)).getId();
                            com.airbnb.lottie.LottieDrawable drawable14 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition11 = drawable14 == null ? null : drawable14.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list9 = lottieComposition11 == null ? null : lottieComposition11.getLayers();
                            if (assetId.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(list9.get(layerIndex)))) {
                                com.airbnb.lottie.LottieDrawable drawable15 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition12 = drawable15 == null ? null : drawable15.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list10 = lottieComposition12 == null ? null : lottieComposition12.getLayers();
                                String matchedLayerName = com.airbnb.lottie.model.layer.LayerAccess.getName(list10.get(layerIndex));
                                if (kotlin.text.StringsKt.contains(matchedLayerName, "changeable", false)) {
                                    lottieVideoMackerActivity.imageAssets.add((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex));
                                    break;
                                }
                            }
                            assetIndex = nextAssetIndex;
                        }
                    }
                } else {
                    // Layers of a precomposition are looked up by the layer's reference id
                    com.airbnb.lottie.LottieDrawable drawable16 = lottieVideoMackerActivity.lottieDrawable;
                    com.airbnb.lottie.LottieComposition lottieComposition13 = drawable16.getComposition();
                    List<com.airbnb.lottie.model.layer.Layer> precompLayers;
                    if (lottieComposition13 == null) {
                        precompLayers = null;
                    } else {
                        com.airbnb.lottie.LottieDrawable drawableForRef = lottieVideoMackerActivity.lottieDrawable;
                        com.airbnb.lottie.LottieComposition lottieComposition14 = drawableForRef == null ? null : drawableForRef.getComposition();
                        List<com.airbnb.lottie.model.layer.Layer> list12 = lottieComposition14 == null ? null : lottieComposition14.getLayers();
                        String refId = com.airbnb.lottie.model.layer.LayerAccess.getRefId(list12.get(layerIndex));
                        // getPrecomps returns the layers of the precomp this reference id names; a
                        // layer that names none gives a null or empty list and is skipped below.
                        precompLayers = lottieComposition13.getPrecomps(refId);
                    }
                    if (!(precompLayers == null || precompLayers.isEmpty())) {
                        int size3 = precompLayers.size();
                        int precompIndex = 0;
                        // Only the direct layers of that precomp are checked; a precomp nested
                        // inside it is not searched.
                        while (precompIndex < size3) {
                            int nextPrecompIndex = precompIndex + 1;
                            // The asset scan needs a non-empty listImage; otherwise each precomp
                            // layer is passed over.
                            if (!(listImage == null || listImage.isEmpty())) {
                                int size4 = listImage.size();
                                int assetIndex = 0;
                                while (assetIndex < size4) {
                                    int nextAssetIndex = assetIndex + 1;
                                    // As with top-level image layers, an asset must both match the
                                    // layer's reference id and sit on a layer named with
                                    // "changeable".
                                    if (((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex)).getId().equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(precompLayers.get(precompIndex)))) {
                                        String precompLayerName = com.airbnb.lottie.model.layer.LayerAccess.getName(precompLayers.get(precompIndex));
                                        if (kotlin.text.StringsKt.contains(precompLayerName, "changeable", false)) {
                                            lottieVideoMackerActivity.imageAssets.add((com.airbnb.lottie.LottieImageAsset) listImage.get(assetIndex));
                                            break;
                                        }
                                    }
                                    assetIndex = nextAssetIndex;
                                }
                            }
                            precompIndex = nextPrecompIndex;
                        }
                    }
                }
            }
            // Layers were scanned from index 0 upward, so reversing puts the asset of the highest
            // matched layer first: with changeable assets found at layers 1 and 4 the list becomes
            // [layer 4, layer 1]. selectedIndex is later used as a position in this reversed
            // order.
            kotlin.collections.CollectionsKt.reverse(lottieVideoMackerActivity.imageAssets);
            ArrayList<com.airbnb.lottie.LottieImageAsset> arrayList = lottieVideoMackerActivity.imageAssets;
            ImagePickClickHandler imagePickClickHandler = new ImagePickClickHandler(lottieVideoMackerActivity);
            DeleteLogoDialogAction deleteLogoDialogAction = new DeleteLogoDialogAction(lottieVideoMackerActivity);
            // The adapter gets the activity's own imageAssets list, not a copy, along with
            // selectedLogoName, which is null when no brand asset matched.
            lottieVideoMackerActivity.sampleImageAdapter = new LogoAdapter(arrayList, selectedLogoName, imagePickClickHandler, deleteLogoDialogAction);
            RecyclerView recyclerView = (RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages);
            LogoAdapter logoAdapter = lottieVideoMackerActivity.sampleImageAdapter;
            if (logoAdapter != null) {
                recyclerView.setAdapter(logoAdapter);
                // Audio starts only when the model exists and has an audio URL; otherwise
                // audioValue, audioType and isPlaying are left as they were.
                if ((lottieVideoMackerActivity.lottieModel == null ? null : lottieVideoMackerActivity.lottieModel.getAudioUrl()) != null) {
                    LottieVideoModel lottieVideoModel2 = lottieVideoMackerActivity.lottieModel;
                    // String.valueOf gets the URL already checked as non-null above, so audioValue
                    // holds the URL text itself.
                    lottieVideoMackerActivity.audioValue = String.valueOf(lottieVideoModel2 == null ? null : lottieVideoModel2.getAudioUrl());
                    LottieVideoModel lottieVideoModel3 = lottieVideoMackerActivity.lottieModel;
                    String audioUrl = lottieVideoModel3 == null ? null : lottieVideoModel3.getAudioUrl();
                    // Any value containing "http" is treated as remote: an https address gives
                    // "audio_url", while a storage path gives "audio_path".
                    lottieVideoMackerActivity.audioType = kotlin.text.StringsKt.contains(audioUrl, "http", false) ? "audio_url" : "audio_path";
                    lottieVideoMackerActivity.isPlaying = true;
                    // The second argument is true only for a local path.
                    lottieVideoMackerActivity.setupVideoPlayer(lottieVideoMackerActivity.audioValue, Objects.equals(lottieVideoMackerActivity.audioType, "audio_path"));
                }
                com.airbnb.lottie.LottieDrawable drawable17 = lottieVideoMackerActivity.lottieDrawable;
                if (drawable17 != null) {
                    drawable17.playAnimation();
                }
                ((LottieAnimationView) lottieVideoMackerActivity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Catching Exception covers runtime exceptions from any step, but an Error such as
            // OutOfMemoryError still propagates.
            Log.e("CompositionLoader", "Composition setup failed", e);
            ((LottieAnimationView) lottieVideoMackerActivity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
        }
    }

    /**
     * Only stores its arguments; all the work happens in run().
     */
    public CompositionLoader(LottieVideoMackerActivity lottieVideoMackerActivity, com.airbnb.lottie.LottieComposition lottieComposition) {
        this.activity = lottieVideoMackerActivity;
        this.composition = lottieComposition;
    }
}
