/*
 * Hosts a draggable, resizable video sticker: an ExoPlayer-backed PlayerView framed by a border
 * image, a centred loading spinner, a top-left delete handle and a bottom-right scale handle.
 * Whole-view touches go to a GestureTouchListener installed by setUnlocked, which calls back into
 * the onXxx2 methods and resize; these forward to an optional StickerView.StickerListener. Sticker
 * state is saved to and restored from StickerData through paired getComponentInfo/setComponentInfo
 * methods that share one field-to-slot mapping. Restoring calls setVideoSource, which calls
 * loadVideo to build a fresh player, and lifecycle callbacks later pause, resume or release that
 * player.
 */
package com.alvovan.adbanao.imagelibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.app.AppController;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.sticker.model.StickerData;
import core.app.editor.widget.sticker.DeleteClickListener;
import app.sticker.StickerView;
import app.sticker.VideoStickerTouchListener;
import app.geometry.GestureTouchListener;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * Registered as a GestureTouchListener.StickerEventListener for drag and resize callbacks, and as
 * a LifecycleObserver so the annotated pause, play and onDestroy methods follow a host lifecycle
 * once it is added as an observer.
 */
public class VideoStickerView extends RelativeLayout implements GestureTouchListener.StickerEventListener, androidx.lifecycle.LifecycleObserver {

    public static final int ZERO = 0;
    public ExoPlayer player;
    public int minWidth, minHeight;
    public int maxSize, minSize;
    public int stickerWidthBase, stickerHeightBase;
    public float mainRotationY;
    /**
     * Width captured at touch-down; resize scales from this value rather than from the live width.
     */
    public float lastTouchWidth;
    public String drawableId;
    public double videoDuration;
    public float startX, startY;
    public String colorType;
    public double scaleRatio;
    public float mainHeight;
    public int layer;
    /**
     * Opacity as a percentage from 0 to 100; it is divided by 100 before being passed to
     * playerView.setAlpha.
     */
    public int alphaProg;
    public int color;
    public int rotationOffset;
    public Uri mainImageUri;
    public double pivotX;
    public int pivotY;
    public double pivotRatio;
    public float mainWidth;
    public boolean isPrepared;
    public String mainDrawable;
    /**
     * Holds "left,top" in pixels; setComponentInfo1 splits it on the comma and parses both parts
     * as ints.
     */
    public String margin;
    /**
     * Holds "UNLOCKED" or "LOCKED"; setUnlocked writes it, and the restore methods read it to
     * decide whether to install the touch listener.
     */
    public String lockState;
    public String tagText;
    public boolean borderVisible;
    public float startRotationValue, startScaleValue;
    public int padding, borderSize;
    /**
     * May be null; every forwarding callback checks it before calling.
     */
    public StickerView.StickerListener touchListener;
    public View.OnTouchListener touchHandler;
    public Context context;
    public PlayerView playerView;
    public ProgressBar loadingBar;
    public ImageView scaleHandle, borderView, deleteHandle;
    public int handleSize;
    public int stickerWidth, stickerHeight;
    public Animation borderAnim;
    public Animation zoomOutAnim, zoomInAnim;

    public VideoStickerView(Context context) {
        super(context);
        videoDuration = 0;
        startX = 0;
        startY = 0;
        colorType = "colored";
        scaleRatio = 0;
        mainHeight = 0;
        layer = 1;
        alphaProg = 100;
        color = 0;
        rotationOffset = 0;
        mainImageUri = null;
        pivotX = 0;
        pivotY = 0;
        pivotRatio = 0;
        mainWidth = 0;
        isPrepared = false;
        mainDrawable = "";
        margin = "0,0";
        lockState = "UNLOCKED";
        tagText = "";
        borderVisible = false;
        startRotationValue = -1;
        startScaleValue = -1;
        // These defaults are replaced a few lines below by dp-based pixel values.
        padding = 35;
        borderSize = 2;
        touchListener = null;
        touchHandler = new VideoStickerTouchListener(this);
        this.context = context;

        playerView = new PlayerView(context, null);
        loadingBar = new ProgressBar(context);
        scaleHandle = new ImageView(context);
        borderView = new ImageView(context);
        deleteHandle = new ImageView(context);

        // Pixel sizes depend on screen density. For example, at density 2.75, 30 dp gives 83 px
        // and 2.5 dp gives 7 px.
        padding = (int) dpToPx(this.context, 30f);
        borderSize = (int) dpToPx(this.context, 2.5f);
        handleSize = (int) dpToPx(this.context, 25f);
        stickerWidth = (int) dpToPx(this.context, 200f);
        stickerHeight = (int) dpToPx(this.context, 200f);

        scaleHandle.setImageResource(R.drawable.scale_yellow_background);
        borderView.setImageResource(R.drawable.sticker_view_broder_view);
        deleteHandle.setImageResource(R.drawable.delete_yellow_background);

        // FrameLayout params mean the parent is expected to be a FrameLayout. Both resize and
        // setComponentInfo1 cast getLayoutParams() back to FrameLayout.LayoutParams, which throws
        // ClassCastException under any other parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(stickerWidth, stickerHeight);

        RelativeLayout.LayoutParams playerViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A 1.5 dp inset leaves a thin band of the gray border background visible around the
        // video.
        int playerMargin = (int) dpToPx(this.context, 1.5f);
        playerViewParams.setMargins(playerMargin, playerMargin, playerMargin, playerMargin);
        playerViewParams.addRule(END_OF);

        int scaleHandleSize = handleSize;
        RelativeLayout.LayoutParams scaleHandleParams = new RelativeLayout.LayoutParams(
                scaleHandleSize, scaleHandleSize);
        // The scale handle sits at the bottom-right corner and the delete handle at the top-left
        // corner, each inset by borderSize.
        scaleHandleParams.addRule(ALIGN_PARENT_BOTTOM);
        scaleHandleParams.addRule(ALIGN_PARENT_RIGHT);
        scaleHandleParams.setMargins(borderSize, borderSize, borderSize, borderSize);

        int deleteHandleSize = handleSize;
        RelativeLayout.LayoutParams deleteHandleParams = new RelativeLayout.LayoutParams(
                deleteHandleSize, deleteHandleSize);
        deleteHandleParams.addRule(ALIGN_PARENT_TOP);
        deleteHandleParams.addRule(ALIGN_PARENT_LEFT);
        deleteHandleParams.setMargins(borderSize, borderSize, borderSize, borderSize);

        RelativeLayout.LayoutParams borderViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setLayoutParams(lp);
        setBackgroundResource(R.drawable.sticker_border_gray1);
        // Children draw in the order they are added, so the border image sits below the player and
        // the handles, added last, draw on top and get touches first.
        addView(borderView);
        borderView.setLayoutParams(borderViewParams);
        borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        borderView.setTag("border_iv");

        addView(playerView);
        addView(loadingBar);
        playerView.setLayoutParams(playerViewParams);

        RelativeLayout.LayoutParams loadingBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingBar.setLayoutParams(loadingBarParams);

        addView(deleteHandle);
        deleteHandle.setLayoutParams(deleteHandleParams);
        // A tap on the delete handle goes to a DeleteClickListener that holds this view.
        deleteHandle.setOnClickListener(new DeleteClickListener(this));

        addView(scaleHandle);
        scaleHandle.setLayoutParams(scaleHandleParams);
        // The scale handle has its own touch listener, separate from the whole-view gesture
        // listener that setUnlocked installs.
        scaleHandle.setOnTouchListener(touchHandler);
        scaleHandle.setTag("scale_iv");

        // Loaded once and reused by setVideoSource, setBgDrawable and setBorderVisibility.
        borderAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_anim);
        zoomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_out);
        zoomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_in);

        // New stickers start unlocked, so they can be dragged right away.
        setUnlocked(true);
    }

    @Override
    public void onTouchDown2(View v) {
        // Baseline width for resize, captured once per gesture.
        lastTouchWidth = getWidth();
        StickerView.StickerListener onTapStickerListener = this.touchListener;
        if (onTapStickerListener != null) {
            onTapStickerListener.onTouchDown(v);
        }
    }

    @Override
    public void onTouchUp2(View v) {
        StickerView.StickerListener onTapStickerListener = this.touchListener;
        if (onTapStickerListener != null) {
            onTapStickerListener.onTouchUp(v);
        }
    }

    @Override
    public void onTouchMove2(View v) {
        StickerView.StickerListener onTapStickerListener = this.touchListener;
        if (onTapStickerListener != null) {
            onTapStickerListener.onTouchMove(v);
        }
    }

    public int getAlphaProg() {
        return this.alphaProg;
    }

    public boolean getBorderVisbilty() {
        return this.borderVisible;
    }

    public int getColor() {
        return this.color;
    }

    public String getColorType() {
        return this.colorType;
    }

    /**
     * Packs state into StickerData slots whose names differ from their contents: stickerWidth goes
     * to opacity, stickerHeight to alignment, color to width, alphaProg to maxLines, colorType to
     * text, layer to height, margin to fontPath, lockState to backgroundColor, and the player's
     * rotationY to scale. setComponentInfo1 reads the same slots back, so any change must be made
     * on both sides.
     */
    public StickerData getComponentInfo1() {
        StickerData data = new StickerData();
        data.x = getX();
        data.y = getY();
        data.opacity = this.stickerWidth;
        data.alignment = this.stickerHeight;
        data.fontName = this.drawableId;
        data.width = this.color;
        data.imageUri = this.mainImageUri;
        data.maxLines = this.alphaProg;
        data.text = this.colorType;
        data.rotation = getRotation();
        data.scale = this.playerView.getRotationY();
        data.fontStyle = this.mainDrawable;
        data.height = this.layer;
        data.fontPath = this.margin;
        data.backgroundColor = this.lockState;
        return data;
    }

    /**
     * Describes the player's box instead of the outer sticker. Position is the sticker's x/y plus
     * the player's offset inside it, and size is the player's laid-out width and height. Example:
     * a sticker at x 100 whose player sits 83 px in saves x 183.
     */
    public StickerData getComponentInfoWithMargin() {
        StickerData data = new StickerData();
        float x = getX();
        data.x = playerView.getX() + x;
        float y = getY();
        data.y = playerView.getY() + y;
        data.opacity = this.playerView.getWidth();
        data.alignment = this.playerView.getHeight();
        data.fontName = this.drawableId;
        data.width = this.color;
        data.imageUri = this.mainImageUri;
        data.maxLines = this.alphaProg;
        data.text = this.colorType;
        data.rotation = getRotation();
        data.scale = this.playerView.getRotationY();
        data.fontStyle = this.mainDrawable;
        data.height = this.layer;
        data.fontPath = this.margin;
        data.backgroundColor = this.lockState;
        return data;
    }

    public String getDrawableId() {
        return this.drawableId;
    }

    public String getField_three() {
        return this.lockState;
    }

    public int getImgAlpha() {
        return this.alphaProg;
    }

    public float getMainHeight() {
        return this.mainHeight;
    }

    public Uri getMainImageUri() {
        return this.mainImageUri;
    }

    public float getMainWidth() {
        return this.mainWidth;
    }

    @Override
    public void onOtherXY2(View view) {
        StickerView.StickerListener stickerListener = this.touchListener;
        if (stickerListener != null) {
            stickerListener.onOtherXY(view);
        }
    }

    @Override
    public void resize(float scale) {
        // Scale is measured against lastTouchWidth (set in onTouchDown2), not the current width, so
        // each move is relative to the gesture start. Example: lastTouchWidth 400, scale 1.5,
        // width 500 gives halfDeltaX (600-500)/2 = 50, so the new width is 600. Integer division
        // keeps delta even.
        int halfDeltaX = ((int) (this.lastTouchWidth * scale) - getWidth()) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        int delta = halfDeltaX * 2;
        int newDimensionX = getWidth() + delta;
        // Height grows by the same pixel delta as width, not by the same ratio, so a non-square
        // sticker changes its aspect ratio as it is resized.
        int newDimensionY = getHeight() + delta;
        // Lower bound on either side. Example: padding 83 and borderSize 7 give 173, so a
        // dimension must exceed 173 px to be applied; each axis is checked on its own.
        int minDelta = (this.padding * 2) + this.borderSize;
        if (newDimensionX > minDelta) {
            layoutParams.width = newDimensionX;
            // Moving the margin back by half the growth keeps the sticker's centre in place while
            // it resizes.
            layoutParams.leftMargin -= halfDeltaX;
        }
        if (newDimensionY > minDelta) {
            layoutParams.height = newDimensionY;
            layoutParams.topMargin -= halfDeltaX;
        }
        setLayoutParams(layoutParams);
        requestLayout();
        postInvalidate();
    }

    /**
     * The centre-guide callbacks, like the other forwarders, do nothing when no StickerListener is
     * set.
     */
    @Override
    public void onCenterY2(View view) {
        StickerView.StickerListener stickerListener = this.touchListener;
        if (stickerListener != null) {
            stickerListener.onCenterY(view);
        }
    }

    @Override
    public void onCenterXY2(View view) {
        StickerView.StickerListener stickerListener = this.touchListener;
        if (stickerListener != null) {
            stickerListener.onCenterXY(view);
        }
    }

    @Override
    public void onCenterX2(View view) {
        StickerView.StickerListener stickerListener = this.touchListener;
        if (stickerListener != null) {
            stickerListener.onCenterX(view);
        }
    }

    /**
     * Uses the system display density rather than the given context's resources. Math.round yields
     * whole pixels: 2.5 dp at density 2.75 is 6.875, which rounds to 7.
     */
    public float dpToPx(Context context, float valueInDp) {
        context.getResources();
        return Math.round(valueInDp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Builds a new player for each call and starts it as soon as it is ready. Looping sources play
     * straight from the URI with repeat-all. Other sources are read through CacheDataSource over
     * HTTP, and on STATE_ENDED the player is rebuilt, which restarts playback.
     */
    public final void loadVideo(String videoSource, boolean isLoop) {
        if (player != null) {
            // Releases the previous player first so that only one player owns decoders for this
            // view.
            player.release();
        }
        player = new ExoPlayer.Builder(context).build();
        ((ExoPlayer) player).setPlayWhenReady(true);

        playerView.setUseController(false);
        // Keeps the last frame on screen while the player is swapped, so the sticker does not
        // flash blank.
        playerView.setKeepContentOnPlayerReset(true);

        if (isLoop) {
            // Repeat the video continuously
            ((ExoPlayer) player).setRepeatMode(Player.REPEAT_MODE_ALL);
            MediaItem mediaItem = MediaItem.fromUri(videoSource);
            ((BasePlayer) player).setMediaItem(mediaItem);
            ((ExoPlayer) player).prepare();
        } else {
            // Play from cache if not looping
            CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
            // AppController.simpleCache must already be set up before a non-looping source is
            // loaded.
            cacheDataSourceFactory.setCache(AppController.simpleCache);
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            httpFactory.setUserAgent("ExoplayerDemo");
            cacheDataSourceFactory.setUpstreamDataSourceFactory(httpFactory);
            // If reading from the cache fails, data is fetched from the HTTP source instead.
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            DefaultExtractorsFactory allocator = new DefaultExtractorsFactory();
            com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory loadControl = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(cacheDataSourceFactory, allocator);
            DrmSessionManagerProvider extractorsFactory = new DefaultDrmSessionManagerProvider();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

            MediaItem mediaItem = MediaItem.fromUri(videoSource);
            // Throws NullPointerException when the media item has no local configuration.
            Objects.requireNonNull(mediaItem.localConfiguration);
            Object tag = mediaItem.localConfiguration.tag;
            // 1048576 bytes is 1 MiB, the number of bytes loaded between checks on whether loading
            // should continue.
            ProgressiveMediaSource mediaSource = loadControl.setDrmSessionManagerProvider(extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem);

            ExoPlayer playerImpl = (ExoPlayer) player;
            List mediaSources = Collections.singletonList(mediaSource);
            // Passing true resets playback to the start of the new source list.
            playerImpl.setMediaSources(mediaSources, true);
            ((ExoPlayer) player).prepare();
        }

        playerView.setPlayer(player);

        ((ExoPlayer) player).addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only while buffering and is hidden in every other state.
                if (playbackState == Player.STATE_BUFFERING) {
                    loadingBar.setVisibility(VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    loadingBar.setVisibility(GONE);
                } else if (playbackState == Player.STATE_ENDED) {
                    if (!isLoop) {
                        // Recursive reload: loadVideo releases this player and builds a new one
                        // for the same source, so a non-looping video restarts from the start.
                        loadVideo(videoSource, isLoop);
                    }
                } else {
                    loadingBar.setVisibility(GONE);
                }
            }
        });
    }



    /**
     * Passing true gives the player-box form, false gives the whole-sticker form; restore with the
     * matching setComponentInfo method.
     */
    public StickerData getComponentInfo(boolean isMargin) {
        if (isMargin){
            return getComponentInfoWithMargin();
        }else {
            return getComponentInfo1();
        }
    }


    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Log.d("on_resume","on resume is get called");

        if (player!=null){
            ((ExoPlayer) player).setPlayWhenReady(false);
            ((ExoPlayer) player).getPlaybackState();
            ((ExoPlayer) player).release();
            // Clearing the reference makes later pause and play calls skip, and lets loadVideo
            // build a new player.
            player = null;
        }
    }

    /**
     * Requires a live player: call this only after loadVideo has run and before onDestroy has
     * cleared the player.
     */
    public boolean isPlaying() {
        return ((BasePlayer) player).isPlaying();
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    public void pause(){
        Log.d("on_resume","on resume is get called");
        if (player!=null){
            ((ExoPlayer) player).setPlayWhenReady(false);
            ((ExoPlayer) player).getPlaybackState();
        }
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    public void play(){
        Log.d("on_resume","on resume is get called");
        if (player!=null){
            ((ExoPlayer) player).setPlayWhenReady(true);
            ((ExoPlayer) player).getPlaybackState();
        }
    }

    /**
     * Returns the flag it was given. Unlocking installs a fresh GestureTouchListener with rotate
     * and scale turned off, with this view as its listener, so only dragging comes through and
     * resizing happens from the scale handle. Locking removes the whole-view touch listener.
     */
    public boolean setUnlocked(boolean unlocked) {
        if (unlocked) {
            this.lockState = "UNLOCKED";
            GestureTouchListener touchListener = new GestureTouchListener(this.context);
            touchListener.rotateEnabled = false;
            touchListener.scaleEnabled = false;
            touchListener.listener = this;
            setOnTouchListener(touchListener);
            return true;
        }
        this.lockState = "LOCKED";
        setOnTouchListener(null);
        return false;
    }

    public void setVideoSource(String videoSource, String imageSource) {
        // Prefers videoSource. Looping is chosen whenever imageSource is non-null: ("a", null)
        // plays "a" once through the cache, (null, "b") loops "b", and ("a", "b") loops "a".
        String videoPath = videoSource != null ? videoSource : imageSource;
        boolean isLoop = imageSource != null;

        // Errors as well as exceptions are caught, so a failed load only prints a stack trace and
        // leaves the view as it is.
        try {
            loadVideo(videoPath, isLoop);
            playerView.requestFocus();
            playerView.startAnimation(zoomOutAnim);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null player; this stops playback without releasing the player.
     */
    public void stopPlayback() {
        ((ExoPlayer) player).setPlayWhenReady(false);
        ((ExoPlayer) player).stop();
        ((ExoPlayer) player).getPlaybackState();
    }

    /**
     * Only stores the id and plays the zoom animation; no media is loaded here.
     */
    public void setBgDrawable(String drawableId) {
        try {
            this.drawableId = drawableId;
            playerView.startAnimation(zoomOutAnim); // Apply the animation to the PlayerView

        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        // Hiding clears both backgrounds and hides all three decorations, leaving only the video
        // visible.
        if (!visible) {
            this.borderView.setVisibility(GONE);
            this.scaleHandle.setVisibility(GONE);
            this.deleteHandle.setVisibility(GONE);
            setBackgroundResource(0);
            this.playerView.setBackgroundResource(0);
            return;
        }
        // Showing only acts when the border is hidden, so repeated calls do not restart the border
        // animation.
        if (this.borderView.getVisibility() != VISIBLE) {
            this.borderView.setVisibility(VISIBLE);
            this.scaleHandle.setVisibility(VISIBLE);
            this.deleteHandle.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.sticker_border_gray1);
            this.playerView.setBackgroundResource(R.drawable.doted_rect);
            this.playerView.startAnimation(borderAnim);
        }
    }

    public void setColorType(String colortype) {
        this.colorType = colortype;
    }

    /**
     * Reverses getComponentInfo1 using the same slot mapping. fontStyle and fontName must be
     * non-null, because they are compared with equals before being used.
     */
    public void setComponentInfo1(StickerData info) {
        this.stickerWidth = info.opacity;
        this.stickerHeight = info.alignment;
        this.drawableId = info.fontName;
        this.mainImageUri = info.imageUri;
        this.color = info.width;
        this.mainRotationY = info.scale;
        this.alphaProg = info.maxLines;
        this.mainDrawable = info.fontStyle;
        this.colorType = info.text;
        this.layer = info.height;
        this.margin = info.fontPath;
        this.lockState = info.backgroundColor;
        // A video source in mainDrawable takes priority; drawableId alone only stores the id and
        // animates.
        if (!this.mainDrawable.equals("")) {
            setVideoSource(this.mainDrawable, this.drawableId);
        } else if (!this.drawableId.equals("")) {
            setBgDrawable(this.drawableId);
        }
        // Example: 60 becomes an alpha of 0.6.
        int alpha = this.alphaProg;
        try {
            this.playerView.setAlpha(alpha / 100.0F);
            this.alphaProg = alpha;
        } catch (Exception e) {
        }
        // The margin must be two comma-separated ints. Example: "20,30" with info.x 100 and info.y
        // 50 places the sticker at x 80 and y 20 and sets the same values as layout margins.
        if (!this.margin.equals("")) {
            String[] part = this.margin.split(",");
            int newleftMargin = Integer.parseInt(part[0]);
            int newtopMargin = Integer.parseInt(part[1]);
            ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin = newleftMargin;
            ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = newtopMargin;
            getLayoutParams().width = this.stickerWidth;
            getLayoutParams().height = this.stickerHeight;
            setX(info.x + newleftMargin * -1);
            setY(info.y + newtopMargin * -1);
        } else {
            getLayoutParams().width = this.stickerWidth;
            getLayoutParams().height = this.stickerHeight;
            setX(info.x);
            setY(info.y);
        }
        // The lock state is applied after the layout, so the touch listener matches the restored
        // state.
        if ("LOCKED".equals(this.lockState)) {
            setUnlocked(false);
        } else {
            setUnlocked(true);
        }
        playerView.setRotationY(this.mainRotationY);
    }

    /**
     * Inverse of getComponentInfoWithMargin: info holds the player's box, so the sticker grows by
     * 2*padding and shifts up-left by padding. Example: padding 60, info.opacity 300, info.x 100
     * gives stickerWidth 420 and x 40.
     */
    public void setComponentInfoWithMargin(StickerData info) {
        RelativeLayout.LayoutParams playerViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The player is inset by the full padding here, rather than the 1.5 dp used by the
        // constructor, so the player box matches the saved size.
        int playerMargin = this.padding;
        playerViewParams.setMargins(playerMargin, playerMargin, playerMargin, playerMargin);
        playerViewParams.addRule(END_OF);
        this.playerView.setLayoutParams(playerViewParams);
        int doublePadding = this.padding * 2;
        this.stickerWidth = info.opacity + doublePadding;
        // Seeds the resize baseline so a scale before any touch-down starts from the restored
        // width.
        this.lastTouchWidth = this.stickerWidth;
        this.stickerHeight = doublePadding + info.alignment;
        this.drawableId = info.fontName;
        this.mainImageUri = info.imageUri;
        this.color = info.width;
        this.mainRotationY = info.scale;
        this.alphaProg = info.maxLines;
        this.mainDrawable = info.fontStyle;
        this.colorType = info.text;
        this.layer = info.height;
        this.margin = info.fontPath;
        this.lockState = info.backgroundColor;
        String mainDrawable = this.mainDrawable;
        if (mainDrawable != null && !mainDrawable.equals("")) {
            setVideoSource(this.mainDrawable, this.drawableId);
        } else {
            String drawableId = this.drawableId;
            if (drawableId != null && !drawableId.equals("")) {
                // With only drawableId set, it is played as a looping video.
                setVideoSource(null, this.drawableId);
            } else if (drawableId != null && !drawableId.equals("")) {
                setBgDrawable(this.drawableId);
            }
        }
        int alpha = this.alphaProg;
        try {
            this.playerView.setAlpha(alpha / 100.0F);
            this.alphaProg = alpha;
        } catch (Exception e) {
        }
        // The margin string is stored but not applied as layout margins here; position comes only
        // from info.x and info.y.
        setX(info.x - this.padding);
        setY(info.y - this.padding);
        getLayoutParams().width = this.stickerWidth;
        getLayoutParams().height = this.stickerHeight;
        if ("LOCKED".equals(this.lockState)) {
            setUnlocked(false);
        } else {
            setUnlocked(true);
        }
        playerView.setRotationY(this.mainRotationY);
    }

    public void setDrawableId(String drawableId) {
        this.drawableId = drawableId;
    }

    public void setField_three(String lockState) {
        this.lockState = lockState;
    }

    public void setShape(boolean shape) {
    }
}
