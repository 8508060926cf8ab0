package app.lottie.video.listeners;

import android.content.res.AssetManager;
import android.util.Log;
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
 * preview. Every step sits in one try block, so a throw at any point skips all later steps,
 * including hiding the loader view.
 */
public final class CompositionLoader implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final o.b.a.d composition;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        o.b.a.d lottieComposition = this.composition;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        try {
            // A new drawable and text delegate are created on every run, replacing whatever the
            // activity held before.
            lottieVideoMackerActivity.lottieDrawable = new o.b.a.i();
            lottieVideoMackerActivity.lottieDrawable.n(lottieComposition);
            lottieVideoMackerActivity.textDelegate = new o.b.a.u_2(lottieVideoMackerActivity.lottieDrawable);
            o.b.a.i imageStore = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore != null) {
                imageStore.t = lottieVideoMackerActivity.textDelegate;
            }
            // Derived from a fixed 720 over the drawable's intrinsic width, plus one. Width 1080
            // gives 720/1080 + 1 ≈ 1.667, and width 720 gives 2.0.
            o.b.a.a0.g.g = ((float) 720) / imageStore.getIntrinsicWidth() + ((float) 1);
            o.b.a.i imageStore2 = lottieVideoMackerActivity.lottieDrawable;
            lottieVideoMackerActivity.loadBrandTexts(imageStore2);
            LottieVideoModel lottieVideoModel = lottieVideoMackerActivity.lottieModel;
            o.b.a.a0.g.h = lottieVideoModel.getLottieVersion();
            o.b.a.i imageStore3 = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore3 != null) {
                AssetManager assets = lottieVideoMackerActivity.getAssets();
                // One CacheFontProvider instance goes to the drawable's s field and, when r
                // exists, to r's e field, so both hold the same provider.
                CacheFontProvider cacheFontProvider = new CacheFontProvider(lottieVideoMackerActivity, assets);
                imageStore3.s = cacheFontProvider;
                o.b.a.w.a fontAssetManager = imageStore3.r;
                if (fontAssetManager != null) {
                    fontAssetManager.e = cacheFontProvider;
                }
            }
            o.b.a.i imageStore4 = lottieVideoMackerActivity.lottieDrawable;
            // The map is null when the drawable holds no composition, and then listImage is null
            // too.
            o.b.a.d lottieComposition2 = imageStore4.b_4;
            Map<String, o.b.a.j> map = lottieComposition2 == null ? null : lottieComposition2.d;
            ((RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages)).setLayoutManager(new LinearLayoutManager(lottieVideoMackerActivity, 0, false));
            Collection<o.b.a.j> values = map != null ? map.values() : null;
            List listImage = values != null ? u.q.h.f0(values) : null;
            // imageAssets is cleared only when the composition has an image map. Otherwise entries
            // from an earlier run stay.
            if (listImage != null) {
                lottieVideoMackerActivity.imageAssets.clear();
            }
            ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imageView)).setImageDrawable(lottieVideoMackerActivity.lottieDrawable);
            o.b.a.i imageStore5 = lottieVideoMackerActivity.lottieDrawable;
            if (imageStore5 != null) {
                imageStore5.c_3.setRepeatCount(-1);
            }
            o.b.a.i imageStore6 = lottieVideoMackerActivity.lottieDrawable;
            o.b.a.d lottieComposition3 = imageStore6 == null ? null : imageStore6.b_4;
            List<o.b.a.x.l.e> list = lottieComposition3 == null ? null : lottieComposition3.i;
            // The layer list is read again from the drawable on each access below rather than kept
            // in a local.
            Integer layerCount = list != null ? Integer.valueOf(list.size()) : null;
            int intValue = layerCount;
            String str = null;
            // Collect the image assets of the layers that may be replaced
            for (int i2 = 0; i2 < intValue; i2++) {
                o.b.a.i imageStore7 = lottieVideoMackerActivity.lottieDrawable;
                o.b.a.d lottieComposition4 = imageStore7 == null ? null : imageStore7.b_4;
                List<o.b.a.x.l.e> list2 = lottieComposition4 == null ? null : lottieComposition4.i;
                // Image layers are matched against listImage directly. Any other layer type goes
                // through the reference-id lookup in the else branch.
                if (list2.get(i2).e == o.b.a.x.l.e.a.IMAGE) {
                    o.b.a.i imageStore8 = lottieVideoMackerActivity.lottieDrawable;
                    o.b.a.d lottieComposition5 = imageStore8 == null ? null : imageStore8.b_4;
                    List<o.b.a.x.l.e> list3 = lottieComposition5 == null ? null : lottieComposition5.i;
                    String str2 = list3.get(i2).c;
                    // Image layer names passing the "brand_" test take their image from the brand
                    // kit. Other image layers are kept only when their name passes the
                    // "changeable" test.
                    if (u.b0.a.d(str2, "brand_", false, 2)) {
                        BrandKitProvider brandKitProvider = BrandKitProvider.instance;
                        Iterator<String> it = BrandKitProvider.getBrandKeys().iterator();
                        String brandValue = null;
                        // The scan does not stop at a match, so brandValue ends as the value of
                        // the last matching brand key, or null when none matches.
                        while (it.hasNext()) {
                            String next = it.next();
                            o.b.a.i imageStore9 = lottieVideoMackerActivity.lottieDrawable;
                            o.b.a.d lottieComposition6 = imageStore9 == null ? null : imageStore9.b_4;
                            List<o.b.a.x.l.e> list4 = lottieComposition6 == null ? null : lottieComposition6.i;
                            String str3 = list4.get(i2).c;
                            // Only the first nine characters of the layer name are compared with
                            // brand keys, so "brand_logo_2" becomes "brand_log". A name shorter
                            // than nine characters makes substring throw.
                            String substring = str3.substring(0, 9);
                            if (u.b0.a.K(next, substring, false, 2)) {
                                BrandKitProvider brandKitProvider2 = BrandKitProvider.instance;
                                brandValue = BrandKitProvider.getBrandElementValue(next);
                            }
                        }
                        int size = listImage.size();
                        int i3 = 0;
                        // An asset matches this layer when its c equals the layer's g.
                        while (i3 < size) {
                            int i4 = i3 + 1;
                            String str4 = ((o.b.a.j) listImage.get(i3)).c;
                            o.b.a.i imageStore10 = lottieVideoMackerActivity.lottieDrawable;
                            o.b.a.d lottieComposition7 = imageStore10 == null ? null : imageStore10.b_4;
                            List<o.b.a.x.l.e> list5 = lottieComposition7 == null ? null : lottieComposition7.i;
                            if (str4.equals(list5.get(i2).g)) {
                                o.b.a.j lottieImageAsset = (o.b.a.j) listImage.get(i3);
                                o.b.a.i imageStore11 = lottieVideoMackerActivity.lottieDrawable;
                                o.b.a.d lottieComposition8 = imageStore11 == null ? null : imageStore11.b_4;
                                List<o.b.a.x.l.e> list6 = lottieComposition8 == null ? null : lottieComposition8.i;
                                Log.e("Lottiemackeractivity", "drawable name " + list6.get(i2).c);
                                o.b.a.i imageStore12 = lottieVideoMackerActivity.lottieDrawable;
                                o.b.a.d lottieComposition9 = imageStore12 == null ? null : imageStore12.b_4;
                                List<o.b.a.x.l.e> list7 = lottieComposition9 == null ? null : lottieComposition9.i;
                                String str5 = list7.get(i2).c;
                                // A layer name passing the "brand_logo" test also stores the
                                // matched asset's c as selectedAssetName.
                                if (u.b0.a.d(str5, "brand_logo", false, 2)) {
                                    String str6 = ((o.b.a.j) listImage.get(i3)).c;
                                    lottieVideoMackerActivity.selectedAssetName = str6;
                                    Log.e("Lottiemackeractivity", "user's logo " + lottieVideoMackerActivity.selectedAssetName + ' ' + brandValue);
                                }
                                // str keeps the c of the last matched asset, including one skipped
                                // for an empty brand value, and is passed to LogoAdapter below.
                                str = lottieImageAsset.c;
                                // A matched asset is added, and its bitmap loaded, only for a
                                // non-empty brand value. The break then ends the asset scan for
                                // this layer only.
                                if (!(brandValue == null || brandValue.length() == 0)) {
                                    lottieVideoMackerActivity.imageAssets.add(lottieImageAsset);
                                    o.b.a.i imageStore13 = lottieVideoMackerActivity.lottieDrawable;
                                    o.b.a.d lottieComposition10 = imageStore13 == null ? null : imageStore13.b_4;
                                    List<o.b.a.x.l.e> list8 = lottieComposition10 == null ? null : lottieComposition10.i;
                                    String str8 = list8.get(i2).g;
                                    // Passes the brand value, the layer's g, and the asset's a and
                                    // b fields.
                                    lottieVideoMackerActivity.loadBitmapFromUrl(brandValue, str8, lottieImageAsset.a, lottieImageAsset.b);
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
                            String str9 = ((o.b.a.j) listImage.get(i5)).c;
                            o.b.a.i imageStore14 = lottieVideoMackerActivity.lottieDrawable;
                            o.b.a.d lottieComposition11 = imageStore14 == null ? null : imageStore14.b_4;
                            List<o.b.a.x.l.e> list9 = lottieComposition11 == null ? null : lottieComposition11.i;
                            if (str9.equals(list9.get(i2).g)) {
                                o.b.a.i imageStore15 = lottieVideoMackerActivity.lottieDrawable;
                                o.b.a.d lottieComposition12 = imageStore15 == null ? null : imageStore15.b_4;
                                List<o.b.a.x.l.e> list10 = lottieComposition12 == null ? null : lottieComposition12.i;
                                String str10 = list10.get(i2).c;
                                // Per layer, only the first matching asset whose layer name passes
                                // the "changeable" test is added.
                                if (u.b0.a.d(str10, "changeable", false, 2)) {
                                    lottieVideoMackerActivity.imageAssets.add((o.b.a.j) listImage.get(i5));
                                    break;
                                }
                            }
                            i5 = i6;
                        }
                    }
                } else {
                    // Layers of a precomposition are looked up by the layer's reference id
                    o.b.a.i imageStore16 = lottieVideoMackerActivity.lottieDrawable;
                    o.b.a.d lottieComposition13 = imageStore16.b_4;
                    List<o.b.a.x.l.e> list11;
                    if (lottieComposition13 == null) {
                        list11 = null;
                    } else {
                        o.b.a.i imageStoreForRef = lottieVideoMackerActivity.lottieDrawable;
                        o.b.a.d lottieComposition14 = imageStoreForRef == null ? null : imageStoreForRef.b_4;
                        List<o.b.a.x.l.e> list12 = lottieComposition14 == null ? null : lottieComposition14.i;
                        String refId = list12.get(i2).g;
                        list11 = lottieComposition13.c_3.get(refId);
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
                                    if (((o.b.a.j) listImage.get(i9)).c.equals(list11.get(i7).g)) {
                                        String str11 = list11.get(i7).c;
                                        if (u.b0.a.d(str11, "changeable", false, 2)) {
                                            lottieVideoMackerActivity.imageAssets.add((o.b.a.j) listImage.get(i9));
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
            q.b.q.a.v3(lottieVideoMackerActivity.imageAssets);
            ArrayList<o.b.a.j> arrayList = lottieVideoMackerActivity.imageAssets;
            ImagePickClickHandler imagePickClickHandler = new ImagePickClickHandler(lottieVideoMackerActivity);
            DeleteLogoDialogAction deleteLogoDialogAction = new DeleteLogoDialogAction(lottieVideoMackerActivity);
            lottieVideoMackerActivity.sampleAdapter = new LogoAdapter(arrayList, str, imagePickClickHandler, deleteLogoDialogAction);
            RecyclerView recyclerView = (RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages);
            LogoAdapter logoAdapter = lottieVideoMackerActivity.sampleAdapter;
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
                    lottieVideoMackerActivity.audioType = u.b0.a.d(audioUrl, "http", false, 2) ? "audio_url" : "audio_path";
                    lottieVideoMackerActivity.isPlaying = true;
                    String str12 = lottieVideoMackerActivity.audioValue;
                    lottieVideoMackerActivity.setupVideoPlayer(str12, Objects.equals(lottieVideoMackerActivity.audioType, "audio_path"));
                }
                o.b.a.i imageStore17 = lottieVideoMackerActivity.lottieDrawable;
                if (imageStore17 != null) {
                    imageStore17.l();
                }
                ((LottieAnimationView) lottieVideoMackerActivity._$_findCachedViewById(R.id.loader)).setVisibility(8);
            }
        } catch (Exception unused) {
        }
    }

    public CompositionLoader(LottieVideoMackerActivity lottieVideoMackerActivity, o.b.a.d lottieComposition) {
        this.activity = lottieVideoMackerActivity;
        this.composition = lottieComposition;
    }
}
