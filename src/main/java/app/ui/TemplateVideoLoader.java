/*
 * Starts a template's video in the story screen. It pauses the story progress bar and shows the
 * loading animation. If the template has a background path, it builds a progressive media source
 * that reads through AppController's shared cache, hands the source to the fragment's ExoPlayer,
 * then prepares and starts playback. A fragment without a context makes the run do nothing.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import com.google.android.exoplayer2.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateVideoLoader implements Runnable {

    public final StoryFragment fragment;

    public final GetTemplatesModel template;

    public TemplateVideoLoader(StoryFragment storyViewFragment, GetTemplatesModel getTemplatesModel) {
        this.fragment = storyViewFragment;
        this.template = getTemplatesModel;
    }

    @Override
    public final void run() {
        StoryFragment fragment = this.fragment;
        GetTemplatesModel template = this.template;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        // The progress bar is paused and the loader shown even when the background path is null;
        // in that case nothing here resumes or hides them.
        if (fragment.getContext() != null) {
            ((StoriesProgressView) fragment._$_findCachedViewById(R.id.storiesProgressView)).pause();
            ((LottieAnimationView) fragment._$_findCachedViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
            String background_image_path = template.getBackground_image_path();
            if (background_image_path != null) {
                // CacheDataSource serves data already in the shared cache and fetches the rest
                // over HTTP, so replaying a template reuses bytes already downloaded.
                com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory factory = new com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory();
                factory.setCache(AppController.getSimpleCache());
                com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory();
                dataSourceFactory.setUserAgent("ExoPlayer");
                factory.setUpstreamDataSourceFactory(dataSourceFactory);
                // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error
                // instead of failing playback.
                factory.setFlags(com.google.android.exoplayer2.upstream.cache.CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
                // DefaultExtractorsFactory lets the progressive source detect the container format
                // from the stream itself.
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory allocator = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory extractorsFactory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(factory, allocator);
                com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider drmSessionManagerProvider = new com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider();
                com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy defaultLoadErrorHandlingPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
                MediaItem mediaItem = MediaItem.fromUri(background_image_path);
                // requireNonNull throws right away when mediaItem.localConfiguration is null, before its field is
                // read on the next line.
                Objects.requireNonNull(mediaItem.localConfiguration);
                Object tag = mediaItem.localConfiguration.tag;
                // The source checks whether to keep loading after every 1048576 bytes (1 MiB)
                // read, which sets how finely buffering can be paused.
                com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = extractorsFactory.setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(defaultLoadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);
                Intrinsics.checkNotNullExpressionValue(videoSource, "Factory(\n               \u2026e(MediaItem.fromUri(url))");
                com.google.android.exoplayer2.ExoPlayer storyPlayer = fragment.getStoryPlayer();
                if (storyPlayer != null) {
                    // Passing true resets the player's position, so the new template's video
                    // starts from the beginning.
                    List singletonList = Collections.singletonList(videoSource);
                    storyPlayer.setMediaSources(singletonList, true);
                }
                // The player is re-read and null-checked before each step, so a missing player
                // skips every step without error.
                com.google.android.exoplayer2.ExoPlayer storyPlayer2 = fragment.getStoryPlayer();
                if (storyPlayer2 != null) {
                    storyPlayer2.prepare();
                }
                com.google.android.exoplayer2.ExoPlayer storyPlayer3 = fragment.getStoryPlayer();
                if (storyPlayer3 != null) {
                    // setPlayWhenReady(true) starts playback as soon as prepare has buffered
                    // enough.
                    storyPlayer3.setPlayWhenReady(true);
                }
            }
        }
    }
}
