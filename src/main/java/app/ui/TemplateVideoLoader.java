package app.ui;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import o.l.a.c.v1;

import u.v.c.k_2;

/**
 * Loads the template's background video into the story player from a cache-backed source.
 */
public final class TemplateVideoLoader implements Runnable {

    public final StoryViewFragment fragment;

    public final GetTemplatesModel template;

    public TemplateVideoLoader(StoryViewFragment storyViewFragment, GetTemplatesModel getTemplatesModel) {
        this.fragment = storyViewFragment;
        this.template = getTemplatesModel;
    }

    @Override
    public final void run() {
        StoryViewFragment this$0 = this.fragment;
        GetTemplatesModel template = this.template;
        int i = StoryViewFragment.DEFAULT_INDEX;
        k_2.f(this$0, "this$0");
        k_2.f(template, "$template");
        // A null context means the fragment is detached, so none of the views are touched.
        if (this$0.getContext() != null) {
            ((StoriesProgressView) this$0._$_findCachedViewById(R.id.storiesProgressView)).c();
            ((LottieAnimationView) this$0._$_findCachedViewById(R.id.progressBar)).setVisibility(0);
            String background_image_path = template.getBackground_image_path();
            // The progress view call and the visible progress bar both happen before this check.
            // Without a background path, no source is loaded.
            if (background_image_path != null) {
                o.l.a.c.l3.i0.c.c_2 factory = new o.l.a.c.l3.i0.c.c_2();
                factory.a_4 = AppController.getSimpleCache();
                o.l.a.c.l3.v_2.b dataSourceFactory = new o.l.a.c.l3.v_2.b();
                dataSourceFactory.b = "ExoPlayer";
                factory.d = dataSourceFactory;
                factory.e = 2;
                o.l.a.c.l3.i0.c.c_2 cacheDataSourceFactory = factory;
                o.l.a.c.d3.h allocator = new o.l.a.c.d3.h();
                o.l.a.c.h3.p_2 extractorsFactory = new o.l.a.c.h3.p_2(allocator);
                o.l.a.c.c3.r_2 drmSessionManagerProvider = new o.l.a.c.c3.r_2();
                o.l.a.c.l3.w_2 defaultLoadErrorHandlingPolicy = new o.l.a.c.l3.w_2();
                v1 mediaItem = v1.b(background_image_path);
                // requireNonNull throws right away when mediaItem.b_4 is null, before its field is
                // read on the next line.
                Objects.requireNonNull(mediaItem.b_4);
                Object tag = mediaItem.b_4.g_3;
                o.l.a.c.h3.p0 videoSource = new o.l.a.c.h3.p0(mediaItem, cacheDataSourceFactory, extractorsFactory, drmSessionManagerProvider.a(mediaItem), defaultLoadErrorHandlingPolicy, 1048576, null);
                k_2.e(videoSource, "Factory(\n               \u2026e(MediaItem.fromUri(url))");
                // The player is fetched again before each step, and each step is skipped on its
                // own when it is null. The order is: set the source, then d(), then r0(true).
                o.l.a.c.l1 storyPlayer = this$0.getStoryPlayer();
                if (storyPlayer != null) {
                    o.l.a.c.m1 impl = (o.l.a.c.m1) storyPlayer;
                    impl.B0();
                    List singletonList = Collections.singletonList(videoSource);
                    impl.B0();
                    impl.p0(singletonList, true);
                }
                o.l.a.c.l1 storyPlayer2 = this$0.getStoryPlayer();
                if (storyPlayer2 != null) {
                    ((o.l.a.c.m1) storyPlayer2).d();
                }
                o.l.a.c.l1 storyPlayer3 = this$0.getStoryPlayer();
                if (storyPlayer3 != null) {
                    ((o.l.a.c.m1) storyPlayer3).r0(true);
                }
            }
        }
    }
}
