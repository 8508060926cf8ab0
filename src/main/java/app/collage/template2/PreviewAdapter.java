/*
 * Feeds a horizontal list of template previews. Each row loads its item's previewPath image, shows
 * the selection mark only when the item is flagged selected, and gets a TemplateClickListener
 * holding this adapter and the row position. The items list is stored as passed in, not copied.
 * The listener is what the click handler later casts to the detail activity.
 */
package app.collage.template2;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adbanao.R;

import java.util.ArrayList;

import app.collage.template.model.TemplateItem;
import app.collage.loader.ImageLoader;

public class PreviewAdapter
        extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

    public ArrayList<TemplateItem> items;
    public OnPreviewClickListener listener;

    public interface OnPreviewClickListener {
    }

    public PreviewAdapter(
            ArrayList<TemplateItem> items,
            OnPreviewClickListener listener) {

        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        // Horizontal preview item layout
        View view = LayoutInflater.from(
                        parent.getContext())
                .inflate(
                        R.layout.item_preview_template_hor,
                        parent,
                        false);

        return new PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull PreviewViewHolder holder,
            int position) {

        String filePath = items.get(position).previewPath;
        Log.e("HorizontalPreview","file "+filePath);
        ImageLoader.loadImage(
                holder.image.getContext(),
                holder.image,
                filePath);
        // Both branches set visibility because rows are recycled; without the GONE branch, a
        // reused row would keep the mark of an earlier item.
        if(items.get(position).selected){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it holds the position from this bind.
        holder.image.setOnClickListener(
                new TemplateClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PreviewViewHolder
            extends RecyclerView.ViewHolder {

        public ImageView image,selectedMark;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(
                    R.id.imageView);
            // Looks up the selection-mark view that is shown or hidden on each bind.
            selectedMark=itemView.findViewById(R.id.selectedView);
        }
    }
}
