/*
 * Subclasses Glide's RequestManager so that its factory and load methods hand out GlideRequest
 * builders and its option setters return GlideRequests. The as override is the only place here
 * that constructs a GlideRequest; the other conversions cast the superclass result and hold only
 * while the superclass builds through as. Named aliases such as loadUri and loadAny call the
 * superclass load directly. setRequestOptions makes sure the options stored for the manager are of
 * type AppRequestOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Each manager is bound to the Lifecycle given at construction, which starts, stops and clears the
 * requests it issued.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(
        com.bumptech.glide.Glide glide,
        com.bumptech.glide.manager.Lifecycle lifecycle,
        RequestManagerTreeNode treeNode,
        Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * @see RequestManager#addDefaultRequestListener(RequestListener)
     */
    @Override
    public com.bumptech.glide.RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The declared return type is RequestManager, but the cast shows the result is this
        // manager's own type. The listener is attached to requests this manager starts after the
        // call.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * @see RequestManager#applyDefaultRequestOptions(RequestOptions)
     */
    @Override
    public synchronized com.bumptech.glide.RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        // applyDefaultRequestOptions merges into the existing defaults, whereas
        // setDefaultRequestOptions replaces them. Both are synchronized on this manager, so one
        // call waits for the other to finish.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * @see RequestManager#as(Class)
     */
    @Override
    public <TranscodeTypeT> GlideRequest<TranscodeTypeT> as(Class<TranscodeTypeT> resourceClass) {
        // Passes this manager along with the shared glide and context. The casts in asBitmap,
        // asDrawable, asFile and asGif succeed only if the superclass builds its requests through
        // this method.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * @see RequestManager#asBitmap()
     */
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * @see RequestManager#asDrawable()
     */
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * @see RequestManager#asFile()
     */
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * @see RequestManager#asGif()
     */
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }


    /**
     * @see RequestManager#download(Object)
     */
    @Override
    public GlideRequest<File> download(Object model) {
        // Yields a File request whose result is the cached source data for model rather than a
        // decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * @see RequestManager#downloadOnly()
     */
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * @see RequestManager#load(Bitmap)
     */
    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        // Each load overload here returns a Drawable request; to get another type, call asBitmap
        // or as first and then load on the returned builder.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * @see RequestManager#load(Uri)
     */
    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * @see RequestManager#load(Drawable)
     */
    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * @see RequestManager#load(File)
     */
    @Override
    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * @see RequestManager#load(Integer)
     */
    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * @see RequestManager#load(URL)
     */
    @Deprecated
    @Override
    public GlideRequest<Drawable> load(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * @see RequestManager#load(byte[])
     */
    @Override
    public GlideRequest<Drawable> load(byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    /**
     * @see RequestManager#load(Object)
     */
    @Override
    public GlideRequest<Drawable> load(Object o) {
        return (GlideRequest<Drawable>) super.load(o);
    }

    /**
     * @see RequestManager#load(String)
     */
    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * @see RequestManager#load(Drawable)
     */
    public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
        // Named alias of load. It calls the superclass directly, so it yields the same Drawable
        // request.
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * @see RequestManager#load(Uri)
     */
    public GlideRequest<Drawable> loadUri(Uri uri) {
        // loadUri, loadBitmap, loadString, loadFile and loadResourceId are named aliases that call
        // the superclass load directly, skipping the load overrides above.
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * @see RequestManager#load(Bitmap)
     */
    public GlideRequest<Drawable> loadBitmap(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * @see RequestManager#load(String)
     */
    public GlideRequest<Drawable> loadString(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * @see RequestManager#load(File)
     */
    public GlideRequest<Drawable> loadFile(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * @see RequestManager#load(Integer)
     */
    public GlideRequest<Drawable> loadResourceId(Integer resId) {
        return (GlideRequest<Drawable>) super.load(resId);
    }

    /**
     * @see RequestManager#load(Object)
     */
    public GlideRequest<Drawable> loadAny(Object o) {
        // Alias of load for an arbitrary model. The superclass resolves the model type at load
        // time.
        return (GlideRequest<Drawable>) super.load(o);
    }

    /**
     * @see RequestManager#setDefaultRequestOptions(RequestOptions)
     */
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        // Replaces the defaults completely rather than merging into them.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * @see RequestManager#setRequestOptions(RequestOptions)
     */
    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Options already of type AppRequestOptions pass through unchanged. Any other value, null
        // included, since null fails instanceof, takes the else branch.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Applies toSet onto a newly created AppRequestOptions, so the superclass is handed
            // that new object rather than toSet itself.
            super.setRequestOptions(new AppRequestOptions().applyOptions(toSet));
        }
    }

}
