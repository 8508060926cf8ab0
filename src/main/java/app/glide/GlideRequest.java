/*
 * Wraps Glide's RequestBuilder so the option and load calls it overrides return GlideRequest
 * instead of the base builder type, which lets a caller keep the subclass type across a whole
 * chain. Each override forwards to the superclass method and casts the result back. That cast
 * succeeds only while the superclass returns this builder or a copy of the same runtime class.
 * Several extra names, such as withOverrideSize, withPlaceholderId and loadPath, call the
 * superclass method directly and so skip this class's own override of the same method.
 * GlideRequests creates these builders through its as method, and getDownloadOnlyRequest derives a
 * File-typed builder from an existing one.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the resource class the finished request delivers; GlideRequests creates
 * builders for Bitmap, Drawable, File and GifDrawable.
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType>
    implements java.lang.Cloneable {

    /**
     * Used by GlideRequests.as. The requestManager passed in is the manager that created the
     * builder, and transcodeClass fixes TranscodeType for the life of the builder.
     */
    public GlideRequest(
        com.bumptech.glide.Glide glide,
        RequestManager requestManager,
        Class<TranscodeType> transcodeClass,
        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a new builder from the settings of transferOptions under a different transcode class,
     * as getDownloadOnlyRequest does with File.class. Both parameters are raw types, so the
     * compiler does not check that transcodeClass matches TranscodeType.
     */
    public GlideRequest(Class transcodeClass, RequestBuilder transferOptions) {
        super(transcodeClass, transferOptions);
    }

    /**
     * @see RequestBuilder#apply
     */
    public GlideRequest<TranscodeType> applyOptions(BaseRequestOptions<?> requestOptions) {
        // Alias of apply that calls the superclass directly, so it bypasses the apply override
        // below. Behaviour added to that override will not reach callers of applyOptions.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // Unlike listener, which replaces any listeners set earlier, addListener appends, so two
        // chained calls keep both listeners.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * @see RequestBuilder#apply(BaseRequestOptions)
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // If super.apply ever returned a plain RequestBuilder instead of this builder or a copy of
        // it, this cast would throw ClassCastException at the call site.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * @see BaseRequestOptions#autoClone()
     */
    @Override
    public GlideRequest<TranscodeType> autoClone() {
        // Once autoClone is set, option calls can hand back a new builder rather than this one.
        // Callers should therefore keep each returned value rather than rely on the original being
        // changed.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * @see BaseRequestOptions#centerCrop()
     */
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * @see BaseRequestOptions#circleCrop()
     */
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * @see BaseRequestOptions#centerInside()
     */
    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * @see RequestBuilder#clone()
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The copy keeps GlideRequest as its runtime class, which is what lets the cast succeed;
        // later changes to the copy leave this builder as it was.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * @see BaseRequestOptions#decode(Class)
     */
    @Override
    public GlideRequest<TranscodeType> decode(Class<?> decode) {
        return (GlideRequest<TranscodeType>) super.decode(decode);
    }

    /**
     * @see BaseRequestOptions#disallowHardwareConfig()
     */
    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see BaseRequestOptions#dontTransform()
     */
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * @see BaseRequestOptions#downsample(DownsampleStrategy)
     */
    @Override
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * @see BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
     */
    @Override
    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat bitmapCompressFormat) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(bitmapCompressFormat);
    }

    /**
     * @see BaseRequestOptions#encodeQuality(int)
     */
    @Override
    public GlideRequest<TranscodeType> encodeQuality(int i) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(i);
    }

    /**
     * @see BaseRequestOptions#error(Drawable)
     */
    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    /**
     * @see BaseRequestOptions#dontAnimate()
     */
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * @see BaseRequestOptions#fallback(Drawable)
     */
    @Override
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * @see BaseRequestOptions#fitCenter()
     */
    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * @see BaseRequestOptions#format(DecodeFormat)
     */
    @Override
    public GlideRequest<TranscodeType> format(DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.format(decodeFormat);
    }

    /**
     * @see BaseRequestOptions#frame(long)
     */
    @Override
    public GlideRequest<TranscodeType> frame(long l) {
        // l is the time of the video frame to decode, in microseconds.
        return (GlideRequest<TranscodeType>) super.frame(l);
    }

    /**
     * @see RequestBuilder#getDownloadOnlyRequest()
     */
    @Override
    public com.bumptech.glide.RequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a File-typed builder from this one through the copy constructor, then layers
        // DOWNLOAD_ONLY_OPTIONS on top through applyOptions, which goes straight to super.apply.
        // The result is a separate builder, and this one keeps its own transcode type.
        return new GlideRequest<File>(File.class, /* requestBuilder= */ this)
                .applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * @see BaseRequestOptions#optionalCenterCrop()
     */
    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only to resource types that have a
        // matching transformation and skip the rest, whereas centerCrop and the other non-optional
        // forms require one.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * @see BaseRequestOptions#optionalCenterInside()
     */
    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    /**
     * @see BaseRequestOptions#optionalCircleCrop()
     */
    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * @see BaseRequestOptions#optionalFitCenter()
     */
    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Transformation)
     */
    @Override
    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * @see BaseRequestOptions#optionalTransform(Class, Transformation)
     */
    @Override
    public <T> GlideRequest<TranscodeType> optionalTransform(Class<T> aClass, Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(aClass, transformation);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    public GlideRequest<TranscodeType> withOverrideSize(int width, int height) {
        // Alias of override(int, int). It goes straight to the superclass, so it does not pass
        // through the override(int, int) method below.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * @see BaseRequestOptions#override(int)
     */
    @Override
    public GlideRequest<TranscodeType> override(int i) {
        // The single value is used for both width and height, so override(200) asks for the same
        // 200x200 size as override(200, 200).
        return (GlideRequest<TranscodeType>) super.override(i);
    }

    /**
     * @see BaseRequestOptions#override(int, int)
     */
    @Override
    public GlideRequest<TranscodeType> override(int i, int i1) {
        // i is the width and i1 the height, both in pixels.
        return (GlideRequest<TranscodeType>) super.override(i, i1);
    }

    /**
     * @see BaseRequestOptions#placeholder(int)
     */
    public GlideRequest<TranscodeType> withPlaceholderId(int id) {
        // id is an Android drawable resource id shown while the load runs. Like the other
        // with-prefixed aliases, it calls the superclass directly.
        return (GlideRequest<TranscodeType>) super.placeholder(id);
    }

    /**
     * @see BaseRequestOptions#placeholder(Drawable)
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * @see BaseRequestOptions#placeholder(int)
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(int i) {
        // A resource-id placeholder and a Drawable placeholder clear each other, so whichever of
        // the two is called last takes effect.
        return (GlideRequest<TranscodeType>) super.placeholder(i);
    }

    /**
     * @see BaseRequestOptions#priority(Priority)
     */
    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * @see BaseRequestOptions#set(Option, Object)
     */
    @Override
    public <T> GlideRequest<TranscodeType> set(Option<T> option, T t) {
        // T ties each Option to its value type, so the compiler rejects a value of the wrong type
        // for that option.
        return (GlideRequest<TranscodeType>) super.set(option, t);
    }

    /**
     * @see BaseRequestOptions#signature(Key)
     */
    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        // The key becomes part of the cache key. Changing it makes the same model load afresh
        // instead of coming back from the cache.
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier(float)
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float v) {
        // v scales the target size and must lie between 0 and 1. For example, 0.5 on a 400x300
        // target loads at 200x150.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(v);
    }

    /**
     * @see BaseRequestOptions#skipMemoryCache(boolean)
     */
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see BaseRequestOptions#theme(Resources.Theme)
     */
    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @SafeVarargs
    @Override
    public final GlideRequest<TranscodeType> thumbnail(com.bumptech.glide.RequestBuilder<TranscodeType>... requestBuilders) {
        // Declared final because Java allows @SafeVarargs only on methods that cannot be
        // overridden, plus constructors.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(com.bumptech.glide.RequestBuilder<TranscodeType> requestBuilder) {
        // The thumbnail request runs alongside the main one, and its result is shown until the
        // full-size result arrives.
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }

    /**
     * @see RequestBuilder#thumbnail(List)
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(List<com.bumptech.glide.RequestBuilder<TranscodeType>> requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> thumbnail(float v) {
        // v is a fraction of the target size used for a thumbnail of the same model. For example,
        // 0.25 on a 400x400 target gives a 100x100 thumbnail.
        return (GlideRequest<TranscodeType>) super.thumbnail(v);
    }

    /**
     * @see BaseRequestOptions#timeout(int)
     */
    @Override
    public GlideRequest<TranscodeType> timeout(int i) {
        // i is a timeout in milliseconds.
        return (GlideRequest<TranscodeType>) super.timeout(i);
    }

    /**
     * @see BaseRequestOptions#transform(Transformation)
     */
    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * @see BaseRequestOptions#transform(Class, Transformation)
     */
    @Override
    public <T> GlideRequest<TranscodeType> transform(Class<T> aClass, Transformation<T> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(aClass, transformation);
    }

    /**
     * @see BaseRequestOptions#transforms(Transformation[])
     */
    @Override
    @Deprecated
    @SafeVarargs
    public final GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        // Declared final for the same @SafeVarargs rule as the varargs thumbnail method.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * @see RequestBuilder#transition(TransitionOptions)
     */
    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType lets a transition written for a supertype, such as
        // Drawable, serve a request for a subtype of it.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * @see BaseRequestOptions#useAnimationPool(boolean)
     */
    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
     */
    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
     */
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, a load that finds nothing in any cache fails instead of fetching from the
        // source.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    public GlideRequest<TranscodeType> withListener(RequestListener<TranscodeType> listener) {
        // Alias of listener that goes straight to the superclass; like listener, it replaces any
        // earlier listeners rather than adding to them.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * @see RequestBuilder#load(Object)
     */
    @Override
    public GlideRequest<TranscodeType> load(Object o) {
        // The runtime class of the model chooses which registered loaders handle it; the typed
        // overloads below cover the common model types.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    /**
     * @see BaseRequestOptions#lock()
     */
    @Override
    public GlideRequest<TranscodeType> lock() {
        // After lock, further option changes on this builder are rejected unless autoClone is also
        // set, which hands out copies instead.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * @see RequestBuilder#load(Uri)
     */
    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * @see RequestBuilder#load(Bitmap)
     */
    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    /**
     * @see RequestBuilder#load(Drawable)
     */
    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    /**
     * @see RequestBuilder#load(File)
     */
    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        // resourceId is boxed, so a null id is passed to the superclass instead of failing here on
        // unboxing.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * @see RequestBuilder#load(String)
     */
    public GlideRequest<TranscodeType> loadPath(String path) {
        // Alias of load that calls the superclass directly rather than the load override
        // below.
        return (GlideRequest<TranscodeType>) super.load(path);
    }

    /**
     * @see RequestBuilder#load(String)
     */
    @Override
    public GlideRequest<TranscodeType> load(String string) {
        // string may be a URL, a file path or a URI string; the registered loaders decide which by
        // its form.
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * @see RequestBuilder#load(URL)
     */
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * @see RequestBuilder#load(byte[])
     */
    @Override
    public GlideRequest<TranscodeType> load(byte[] bytes) {
        // bytes hold the encoded image data itself, not a path to it.
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    /**
     * @see BaseRequestOptions#signature(Key)
     */
    public GlideRequest<TranscodeType> withSignature(Key signature) {
        // Alias of signature that calls the superclass directly, skipping the signature override
        // above.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * @see BaseRequestOptions#error(int)
     */
    public GlideRequest<TranscodeType> withErrorId(int error) {
        // Alias of error(int) that calls the superclass directly.
        return (GlideRequest<TranscodeType>) super.error(error);
    }

    /**
     * @see BaseRequestOptions#error(int)
     */
    @Override
    public GlideRequest<TranscodeType> error(int i) {
        // The image shown when the load fails. If no fallback is set, it is also shown when the
        // model is null.
        return (GlideRequest<TranscodeType>) super.error(i);
    }

    /**
     * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    public GlideRequest<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Alias of diskCacheStrategy that calls the superclass directly.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @Override
    public GlideRequest<TranscodeType> error(com.bumptech.glide.RequestBuilder<TranscodeType> requestBuilder) {
        // The given builder starts only after this request fails, so it can load a different
        // model, such as a lower-resolution copy.
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * @see RequestBuilder#error(Object)
     */
    @Override
    public GlideRequest<TranscodeType> error(Object o) {
        return (GlideRequest<TranscodeType>) super.error(o);
    }

    /**
     * @see BaseRequestOptions#fallback(int)
     */
    @Override
    public GlideRequest<TranscodeType> fallback(int i) {
        // Shown when the model is null, whereas error covers a load that was started and then
        // failed.
        return (GlideRequest<TranscodeType>) super.fallback(i);
    }

    /**
     * @see BaseRequestOptions#transform(Transformation[])
     */
    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap>[] transformations) {
        // Array form, not varargs, so it needs neither @SafeVarargs nor final. The transformations
        // run in array order.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * @see BaseRequestOptions#dontTransform()
     */
    public GlideRequest<TranscodeType> withoutTransform() {
        // Alias of dontTransform that calls the superclass directly.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }
}
