/*
 * Holds the state a collage screen shares: the template layers, one PipItemView per shown photo in
 * items, the foreground frame, and the background photo with its view and sizes.
 * BackgroundLoadTask writes backgroundImage and reads width, height and imageScale from here.
 * dragListener lets items swap photos by drag and drop. clearViews empties items and the view tree
 * together so the two stay in step.
 */
package app.photo.editor.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.DragEvent;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import app.photo.editor.collage.quickaction.action.QuickAction;
import app.photo.editor.collage.quickaction.data.ActionData;
import app.photo.editor.collage.view.BackgroundImageView;

/**
 * Collage view: the picked photos shown through the masks of the template layers, a background
 * photo behind them and the template's foreground frame (backgroundBitmap) above them.
 */
public class PipCollage extends app.collage.model.PipCollage implements PipItemView.OnImageClickListener {
    public static final String TAG = "PipCollage";

    public interface PipCollageListener extends Callback {
        void onQuickAction(QuickAction action, ActionData actionData);
    }

    public final ArrayList<TemplateLayer> layers;
    public final ArrayList<PipItemView> items = new ArrayList<>();
    public Bitmap backgroundBitmap;
    public Bitmap backgroundImage;
    public BackgroundImageView backgroundView;
    public ProgressBar progressBar;
    public int width;
    public int height;
    public int templateWidth;
    public int templateHeight;
    public float imageScale = 1f;
    public float layoutScale = 1f;

    /** Dropping one photo on another swaps their images. */
    public final View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View target, DragEvent event) {
            // Only a drop of one PipItemView onto a different PipItemView swaps photos. A drop
            // onto itself, or one from any other drag source, is ignored.
            if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof PipItemView
                    && target instanceof PipItemView && event.getLocalState() != target) {
                ((PipItemView) target).swapImage((PipItemView) event.getLocalState());
            }
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps the view signed
            // up for the rest of the drag, so the drop reaches it.
            return true;
        }
    };

    public PipCollage(Context context, ArrayList<TemplateLayer> layers, Bitmap foreground) {
        super(context);
        this.layers = layers;
        this.backgroundBitmap = foreground;
        // The template size is read from the foreground bitmap, so foreground must not be null.
        this.templateWidth = foreground.getWidth();
        this.templateHeight = foreground.getHeight();
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Bitmap image) {
        this.backgroundImage = image;
    }

    public void setQuickActionClickListener(PipCollageListener listener) {
        this.callback = listener;
    }

    /** Removes the views; with recycle the photos' bitmaps are freed too. */
    public void clearViews(boolean recycle) {
        if (recycle) {
            for (PipItemView item : items) {
                if (item != null) {
                    item.recycleImages();
                }
            }
            if (backgroundView != null) {
                backgroundView.recycleImage();
            }
        }
        items.clear();
        removeAllViews();
    }
}
