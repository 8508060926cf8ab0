/*
 * Hides the feed loader and shares a feed item, choosing the share path by how many image URIs
 * were prepared. With URIs, the text is the optional description plus a download line. One URI is
 * shared as a single image through a chooser, and several go straight to WhatsApp as a multi-image
 * send. With no URIs, the name, the optional description and the download line are shared as plain
 * text through a chooser.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.FeedActivity;
import com.airbnb.lottie.LottieAnimationView;

import app.feed.model.FeedModel;
import java.util.ArrayList;

public final class FeedShareRunnable implements Runnable {
    public final FeedActivity activity;
    /**
     * Raw list of the prepared image URIs; the first entry is cast to Parcelable when only one is
     * sent.
     */
    public final ArrayList listOfUris;
    public final FeedModel feedObject;

    public FeedShareRunnable(FeedActivity activity, ArrayList listOfUris, FeedModel feedObject) {
        this.activity = activity;
        this.listOfUris = listOfUris;
        this.feedObject = feedObject;
    }

    @Override
    public final void run() {
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
        StringBuilder builder = new StringBuilder();
        if (!listOfUris.isEmpty()) {
            String caption = feedObject.description;
            if (caption != null) {
                builder.append(caption);
                // A blank line separates the caption from the link, e.g. "Sale today\n\nDownload
                // now: ...".
                builder.append("\n\n");
            }
            builder.append("Download now: https://share.example/app");
            // Exactly one URI goes as a single-item SEND; two or more take the multi-item branch
            // below.
            if (listOfUris.size() == 1) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The flag grants read access to the content URI, so the receiving app can open the
                // image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.TEXT", builder.toString());
                if (!listOfUris.isEmpty()) {
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) listOfUris.get(0));
                }
                intent.setType("image/*");
                activity.startActivity(Intent.createChooser(intent, "Share Feed"));
            } else {
                Intent intent = new Intent();
                // setPackage limits the send to WhatsApp. If no matching activity exists,
                // startActivity throws ActivityNotFoundException, which is caught, and nothing
                // opens.
                intent.setPackage("com.whatsapp");
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.TEXT", builder.toString());
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", listOfUris);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {}
            }
        } else {
            // The name is appended right before the description with no separator, e.g. name
            // "Diwali" and description "Offer" give "DiwaliOffer".
            builder.append(feedObject.getName());
            String caption = feedObject.description;
            if (caption != null) {
                builder.append(caption);
                builder.append("\n\n");
            }
            builder.append("Download now: https://share.example/app");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.TEXT", builder.toString());
            intent.setType("text/*");
            activity.startActivity(Intent.createChooser(intent, "Share Feed"));
        }
    }
}
