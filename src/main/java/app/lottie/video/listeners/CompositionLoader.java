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
    public final LottieVideoMackerActivity activity;
    public final com.airbnb.lottie.LottieComposition composition;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        com.airbnb.lottie.LottieComposition lottieComposition = this.composition;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        try {
            // A new drawable and text delegate are created on every run, replacing whatever the
            // activity held before.
            lottieVideoMackerActivity.lottieDrawable = new com.airbnb.lottie.LottieDrawable();
            lottieVideoMackerActivity.lottieDrawable.setComposition(lottieComposition);
            lottieVideoMackerActivity.textDelegate = new com.airbnb.lottie.TextDelegate(lottieVideoMackerActivity.lottieDrawable);
            com.airbnb.lottie.LottieDrawable imageStore = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore != null) {
                imageStore.setTextDelegate(lottieVideoMackerActivity.textDelegate);
            }
            com.airbnb.lottie.LottieDrawable imageStore2 = lottieVideoMackerActivity.lottieDrawable;
            lottieVideoMackerActivity.loadBrandTexts(imageStore2);
            com.airbnb.lottie.LottieDrawable imageStore3 = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore3 != null) {
                AssetManager assets = lottieVideoMackerActivity.getAssets();
                // One CacheFontProvider instance goes to the drawable's s field and, when r
                // exists, to r's e field, so both hold the same provider.
                CacheFontProvider cacheFontProvider = new CacheFontProvider(lottieVideoMackerActivity, assets);
                imageStore3.setFontAssetDelegate(cacheFontProvider);
            }
            com.airbnb.lottie.LottieDrawable imageStore4 = lottieVideoMackerActivity.lottieDrawable;
            // The map is null when the drawable holds no composition, and then listImage is null
            // too.
            com.airbnb.lottie.LottieComposition lottieComposition2 = imageStore4.getComposition();
            Map<String, com.airbnb.lottie.LottieImageAsset> map = lottieComposition2 == null ? null : lottieComposition2.getImages();
            ((RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages)).setLayoutManager(new LinearLayoutManager(lottieVideoMackerActivity, 0, false));
            Collection<com.airbnb.lottie.LottieImageAsset> values = map != null ? map.values() : null;
            List listImage = values != null ? kotlin.collections.CollectionsKt.toList(values) : null;
            // imageAssets is cleared only when the composition has an image map. Otherwise entries
            // from an earlier run stay.
            if (listImage != null) {
                lottieVideoMackerActivity.imageAssets.clear();
            }
            ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imageView)).setImageDrawable(lottieVideoMackerActivity.lottieDrawable);
            com.airbnb.lottie.LottieDrawable imageStore5 = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore5 != null) {
                imageStore5.setRepeatCount(-1);
            }
            com.airbnb.lottie.LottieDrawable imageStore6 = lottieVideoMackerActivity.lottieDrawable;
            com.airbnb.lottie.LottieComposition lottieComposition3 = imageStore6 == null ? null : imageStore6.getComposition();
            List<com.airbnb.lottie.model.layer.Layer> list = lottieComposition3 == null ? null : lottieComposition3.getLayers();
            // The layer list is read again from the drawable on each access below rather than kept
            // in a local.
            Integer layerCount = list != null ? Integer.valueOf(list.size()) : null;
            int intValue = layerCount;
            String str = null;
            // Collect the image assets of the layers that may be replaced
            for (int i2 = 0; i2 < intValue; i2++) {
                com.airbnb.lottie.LottieDrawable imageStore7 = lottieVideoMackerActivity.lottieDrawable;
                com.airbnb.lottie.LottieComposition lottieComposition4 = imageStore7 == null ? null : imageStore7.getComposition();
                List<com.airbnb.lottie.model.layer.Layer> list2 = lottieComposition4 == null ? null : lottieComposition4.getLayers();
                // Image layers are matched against listImage directly. Any other layer type goes
                // through the reference-id lookup in the else branch.
                if (list2.get(i2).getLayerType() == com.airbnb.lottie.model.layer.Layer.LayerType.IMAGE) {
                    com.airbnb.lottie.LottieDrawable imageStore8 = lottieVideoMackerActivity.lottieDrawable;
                    com.airbnb.lottie.LottieComposition lottieComposition5 = imageStore8 == null ? null : imageStore8.getComposition();
                    List<com.airbnb.lottie.model.layer.Layer> list3 = lottieComposition5 == null ? null : lottieComposition5.getLayers();
                    String str2 = com.airbnb.lottie.model.layer.LayerAccess.getName(list3.get(i2));
                    // Image layer names passing the "brand_" test take their image from the brand
                    // kit. Other image layers are kept only when their name passes the
                    // "changeable" test.
                    if (kotlin.text.StringsKt.contains(str2, "brand_", false)) {
                        BrandKitProvider brandKitProvider = BrandKitProvider.INSTANCE;
                        Iterator<String> it = BrandKitProvider.getBrandKeys().iterator();
                        String brandValue = null;
                        // The scan does not stop at a match, so brandValue ends as the value of
                        // the last matching brand key, or null when none matches.
                        while (it.hasNext()) {
                            String next = it.next();
                            com.airbnb.lottie.LottieDrawable imageStore9 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition6 = imageStore9 == null ? null : imageStore9.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list4 = lottieComposition6 == null ? null : lottieComposition6.getLayers();
                            String str3 = com.airbnb.lottie.model.layer.LayerAccess.getName(list4.get(i2));
                            // Up to nine characters of the layer name, from the brand prefix on,
                            // are compared with brand keys, so "brand_logo_2" becomes "brand_log".
                            String substring = str3.substring(str3.indexOf("brand_"), Math.min(str3.indexOf("brand_") + 9, str3.length()));
                            if (kotlin.text.StringsKt.startsWith(next, substring, false)) {
                                BrandKitProvider brandKitProvider2 = BrandKitProvider.INSTANCE;
                                brandValue = BrandKitProvider.getBrandElementValue(next);
                            }
                        }
                        int size = listImage.size();
                        int i3 = 0;
                        // An asset matches this layer when its c equals the layer's g.
                        while (i3 < size) {
                            int i4 = i3 + 1;
                            String str4 = ((com.airbnb.lottie.LottieImageAsset) listImage.get(i3)).getId();
                            com.airbnb.lottie.LottieDrawable imageStore10 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition7 = imageStore10 == null ? null : imageStore10.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list5 = lottieComposition7 == null ? null : lottieComposition7.getLayers();
                            if (str4.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(list5.get(i2)))) {
                                com.airbnb.lottie.LottieImageAsset lottieImageAsset = (com.airbnb.lottie.LottieImageAsset) listImage.get(i3);
                                com.airbnb.lottie.LottieDrawable imageStore11 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition8 = imageStore11 == null ? null : imageStore11.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list6 = lottieComposition8 == null ? null : lottieComposition8.getLayers();
                                Log.e("Lottiemackeractivity", "drawable name " + com.airbnb.lottie.model.layer.LayerAccess.getName(list6.get(i2)));
                                com.airbnb.lottie.LottieDrawable imageStore12 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition9 = imageStore12 == null ? null : imageStore12.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list7 = lottieComposition9 == null ? null : lottieComposition9.getLayers();
                                String str5 = com.airbnb.lottie.model.layer.LayerAccess.getName(list7.get(i2));
                                // A layer name passing the "brand_logo" test also stores the
                                // matched asset's c as selectedAssetName.
                                if (kotlin.text.StringsKt.contains(str5, "brand_logo", false)) {
                                    String str6 = ((com.airbnb.lottie.LottieImageAsset) listImage.get(i3)).getId();
                                    lottieVideoMackerActivity.selectedAssetName = str6;
                                    Log.e("Lottiemackeractivity", "user's logo " + lottieVideoMackerActivity.selectedAssetName + ' ' + brandValue);
                                }
                                // str keeps the c of the last matched asset, including one skipped
                                // for an empty brand value, and is passed to LogoAdapter below.
                                str = lottieImageAsset.getId();
                                // A matched asset is added, and its bitmap loaded, only for a
                                // non-empty brand value. The break then ends the asset scan for
                                // this layer only.
                                if (!(brandValue == null || brandValue.length() == 0)) {
                                    lottieVideoMackerActivity.imageAssets.add(lottieImageAsset);
                                    com.airbnb.lottie.LottieDrawable imageStore13 = lottieVideoMackerActivity.lottieDrawable;
                                    com.airbnb.lottie.LottieComposition lottieComposition10 = imageStore13 == null ? null : imageStore13.getComposition();
                                    List<com.airbnb.lottie.model.layer.Layer> list8 = lottieComposition10 == null ? null : lottieComposition10.getLayers();
                                    String str8 = com.airbnb.lottie.model.layer.LayerAccess.getRefId(list8.get(i2));
                                    // Passes the brand value, the layer's g, and the asset's a and
                                    // b fields.
                                    lottieVideoMackerActivity.loadImageAsset(brandValue, str8, lottieImageAsset.getWidth(), lottieImageAsset.getHeight());
                                    break;
                                }
                            }
                            i3 = i4;
                        }
                    } else {
                        int size2 = listImage.size();
                        int i5 = 0;
                        while (i5 < size2) {
                            int i6 = i5 + 1;
                            String str9 = ((com.airbnb.lottie.LottieImageAsset) listImage.get(i5)).getId();
                            com.airbnb.lottie.LottieDrawable imageStore14 = lottieVideoMackerActivity.lottieDrawable;
                            com.airbnb.lottie.LottieComposition lottieComposition11 = imageStore14 == null ? null : imageStore14.getComposition();
                            List<com.airbnb.lottie.model.layer.Layer> list9 = lottieComposition11 == null ? null : lottieComposition11.getLayers();
                            if (str9.equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(list9.get(i2)))) {
                                com.airbnb.lottie.LottieDrawable imageStore15 = lottieVideoMackerActivity.lottieDrawable;
                                com.airbnb.lottie.LottieComposition lottieComposition12 = imageStore15 == null ? null : imageStore15.getComposition();
                                List<com.airbnb.lottie.model.layer.Layer> list10 = lottieComposition12 == null ? null : lottieComposition12.getLayers();
                                String str10 = com.airbnb.lottie.model.layer.LayerAccess.getName(list10.get(i2));
                                // Per layer, only the first matching asset whose layer name passes
                                // the "changeable" test is added.
                                if (kotlin.text.StringsKt.contains(str10, "changeable", false)) {
                                    lottieVideoMackerActivity.imageAssets.add((com.airbnb.lottie.LottieImageAsset) listImage.get(i5));
                                    break;
                                }
                            }
                            i5 = i6;
                        }
                    }
                } else {
                    // Layers of a precomposition are looked up by the layer's reference id
                    com.airbnb.lottie.LottieDrawable imageStore16 = lottieVideoMackerActivity.lottieDrawable;
                    com.airbnb.lottie.LottieComposition lottieComposition13 = imageStore16.getComposition();
                    List<com.airbnb.lottie.model.layer.Layer> list11;
                    if (lottieComposition13 == null) {
                        list11 = null;
                    } else {
                        com.airbnb.lottie.LottieDrawable imageStoreForRef = lottieVideoMackerActivity.lottieDrawable;
                        com.airbnb.lottie.LottieComposition lottieComposition14 = imageStoreForRef == null ? null : imageStoreForRef.getComposition();
                        List<com.airbnb.lottie.model.layer.Layer> list12 = lottieComposition14 == null ? null : lottieComposition14.getLayers();
                        String refId = com.airbnb.lottie.model.layer.LayerAccess.getRefId(list12.get(i2));
                        list11 = lottieComposition13.getPrecomps(refId);
                    }
                    // A missing or empty reference list adds nothing for this layer.
                    if (!(list11 == null || list11.isEmpty())) {
                        int size3 = list11.size();
                        int i7 = 0;
                        while (i7 < size3) {
                            int i8 = i7 + 1;
                            // The inner scan runs only when listImage has entries.
                            if (!(listImage == null || listImage.isEmpty())) {
                                int size4 = listImage.size();
                                int i9 = 0;
                                while (i9 < size4) {
                                    int i10 = i9 + 1;
                                    // Same rule as for image layers: the asset's c is checked
                                    // against the nested layer's g, and the first "changeable" hit
                                    // per nested layer is added.
                                    if (((com.airbnb.lottie.LottieImageAsset) listImage.get(i9)).getId().equals(com.airbnb.lottie.model.layer.LayerAccess.getRefId(list11.get(i7)))) {
                                        String str11 = com.airbnb.lottie.model.layer.LayerAccess.getName(list11.get(i7));
                                        if (kotlin.text.StringsKt.contains(str11, "changeable", false)) {
                                            lottieVideoMackerActivity.imageAssets.add((com.airbnb.lottie.LottieImageAsset) listImage.get(i9));
                                            break;
                                        }
                                    }
                                    i9 = i10;
                                }
                            }
                            i7 = i8;
                        }
                    }
                }
            }
            kotlin.collections.CollectionsKt.reverse(lottieVideoMackerActivity.imageAssets);
            ArrayList<com.airbnb.lottie.LottieImageAsset> arrayList = lottieVideoMackerActivity.imageAssets;
            ImagePickClickHandler imagePickClickHandler = new ImagePickClickHandler(lottieVideoMackerActivity);
            DeleteLogoDialogAction deleteLogoDialogAction = new DeleteLogoDialogAction(lottieVideoMackerActivity);
            lottieVideoMackerActivity.sampleImageAdapter = new LogoAdapter(arrayList, str, imagePickClickHandler, deleteLogoDialogAction);
            RecyclerView recyclerView = (RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages);
            LogoAdapter logoAdapter = lottieVideoMackerActivity.sampleImageAdapter;
            if (logoAdapter != null) {
                recyclerView.setAdapter(logoAdapter);
                // Audio is set up only when the model has a non-null audio URL.
                if ((lottieVideoMackerActivity.lottieModel == null ? null : lottieVideoMackerActivity.lottieModel.getAudioUrl()) != null) {
                    LottieVideoModel lottieVideoModel2 = lottieVideoMackerActivity.lottieModel;
                    lottieVideoMackerActivity.audioValue = String.valueOf(lottieVideoModel2 == null ? null : lottieVideoModel2.getAudioUrl());
                    LottieVideoModel lottieVideoModel3 = lottieVideoMackerActivity.lottieModel;
                    String audioUrl = lottieVideoModel3 == null ? null : lottieVideoModel3.getAudioUrl();
                    // A URL passing the "http" test is typed "audio_url", anything else
                    // "audio_path". setupVideoPlayer gets true only for "audio_path".
                    lottieVideoMackerActivity.audioType = kotlin.text.StringsKt.contains(audioUrl, "http", false) ? "audio_url" : "audio_path";
                    lottieVideoMackerActivity.isPlaying = true;
                    String str12 = lottieVideoMackerActivity.audioValue;
                    lottieVideoMackerActivity.setupVideoPlayer(str12, Objects.equals(lottieVideoMackerActivity.audioType, "audio_path"));
                }
                com.airbnb.lottie.LottieDrawable imageStore17 = lottieVideoMackerActivity.lottieDrawable;
                if (imageStore17 != null) {
                    imageStore17.playAnimation();
                }
                ((LottieAnimationView) lottieVideoMackerActivity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
            }
        } catch (Exception unused) {
            Log.e("CompositionLoader", "Composition setup failed", unused);
            ((LottieAnimationView) lottieVideoMackerActivity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
        }
    }

    public CompositionLoader(LottieVideoMackerActivity lottieVideoMackerActivity, com.airbnb.lottie.LottieComposition lottieComposition) {
        this.activity = lottieVideoMackerActivity;
        this.composition = lottieComposition;
    }
}
