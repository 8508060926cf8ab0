package app.ui.adapter;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.model.YoutubeUrlModel;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener for a YoutubeVideoAdapter item that handles the click event on an image of a video.
 *
 * <p>This class implements View.OnClickListener and is associated with a YoutubeVideoAdapter and a position.
 * When the image is clicked, it calls the onVideoClick callback of the YoutubeVideoAdapter with the item at the clicked position as the argument.
 *
 * @param adapter The YoutubeVideoAdapter associated with the listener
 * @param position The position of the video that is associated with the clicked image
 */
public final class ImageClickListener implements View.OnClickListener {
    public final YoutubeVideoAdapter adapter;
    public final int position;

    public ImageClickListener(YoutubeVideoAdapter youtubeVideoAdapter, int position) {
        this.adapter = youtubeVideoAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Logs at error level on every click.
        Log.e("imageviewclicked", "imageViewShadow true");
        Function1<YoutubeUrlModel, Unit> onVideoClick = adapter.getItemClickCallback();
        // Looking up the item and calling the callback is left to AppUtils.invokeWithItem, with
        // "list[position]" passed as given. position is fixed when the listener is created, so it
        // must still be valid at click time.
        AppUtils.invokeListItem(adapter.list, position, "list[position]", onVideoClick);
    }
}
