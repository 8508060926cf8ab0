/*
 * Handles a tap on a carousel slide by using the slide's entry in feedImagesList to decide whether
 * to play a video. Each entry is a map read only through its first key and first value: the value
 * tags the kind of slide and the key holds the source string. Image slides are ignored, while
 * thumbnails and other tagged entries both end in the holder callback's selectVideo.
 */
package app.feed.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.feed.model.FeedModel;
import kotlin.collections.CollectionsKt;

public final class FeedImageSelectListener implements you.thiago.carouselview.ImageClickListener {
    /**
     * Runs parallel to the carousel slides, so the tapped index i selects the entry.
     */
    public final ArrayList feedImagesList;
    public final FeedModel feed;
    public final FeedAdapter.FeedViewHolder holder;

    public FeedImageSelectListener(ArrayList feedImagesList, FeedModel feed, FeedAdapter.FeedViewHolder feedViewHolder) {
        this.feedImagesList = feedImagesList;
        this.feed = feed;
        this.holder = feedViewHolder;
    }

    @Override
    public final void onClick(int i) {
        Collection values = ((HashMap) feedImagesList.get(i)).values();
        if (Objects.equals(CollectionsKt.elementAt(values, 0), "video_thumb")) {
            // The key is a video thumbnail; open the video at the same index
            List<String> videoThumbnails = feed.videoThumbnails;
            Set keys = ((HashMap) feedImagesList.get(i)).keySet();
            // Example: a key equal to videoThumbnails[2] yields 2, and videos[2] is played, so the
            // two feed lists must stay aligned by index.
            int indexOf = videoThumbnails.indexOf(CollectionsKt.elementAt(keys, 0));
            FeedCallback listener = holder.getCallback();
            if (listener != null) {
                List<String> videoUrls = feed.videos;
                listener.selectVideo(videoUrls.get(indexOf));
            }
        } else {
            Collection otherValues = ((HashMap) feedImagesList.get(i)).values();
            // Any tag other than image treats the key itself as the video source.
            if (!Objects.equals(CollectionsKt.elementAt(otherValues, 0), "image")) {
                FeedCallback listener = holder.getCallback();
                if (listener != null) {
                    Set keys = ((HashMap) feedImagesList.get(i)).keySet();
                    Object key = CollectionsKt.elementAt(keys, 0);
                    listener.selectVideo((String) key);
                }
            }
        }
    }
}
