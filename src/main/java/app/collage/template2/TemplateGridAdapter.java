/*
 * Builds a sectioned template grid. The constructor walks the input list and inserts a header item
 * whenever the layer count differs from the previous template's. Each header and its templates
 * store the header's adapter position as sectionFirstPosition. Binding sets the header text, or
 * loads a preview and attaches a FrameTemplateClickListener, then writes section layout params
 * onto the row.
 */
package app.collage.template2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adbanao.R;

import java.util.ArrayList;

import app.collage.template.model.TemplateItem;
import app.collage.loader.ImageLoader;

public class TemplateGridAdapter
        extends RecyclerView.Adapter<TemplateViewHolder> {

    public final Context context;
    public final ArrayList<TemplateItem> items;
    public TemplateViewHolder.OnTemplateSelectListener listener;
    public int spanSize;
    public boolean singleColumn;
    public LayoutInflater inflater;

    public TemplateGridAdapter(
            Context context,
            int spanSize,
            ArrayList<TemplateItem> templates,
            TemplateViewHolder.OnTemplateSelectListener listener) {

        this.context  = context;
        this.spanSize = spanSize;
        this.listener = listener;
        this.items    = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        // Group the templates into sections by layer count, each with a header item
        String currentHeader = "";
        int index = 0;
        int sectionType = -1;
        int headerOffset = 0;

        for (int i = 0; i < templates.size(); i++) {
            TemplateItem item = templates.get(i);
            // Grouping only compares neighbours: layer counts 2,3,2 give three sections, not two.
            String head = item.layers.size()+"";
            if (!TextUtils.equals(currentHeader, head)) {
                currentHeader = head;
                // The header's position is the number of templates before it plus the headers
                // already added. Example: counts 2,2,3 give items [H, t, t, H, t], and the second
                // header gets offset 2+1 = 3.
                headerOffset = i + index++;

                TemplateItem header = new TemplateItem();
                header.sectionFirstPosition   = headerOffset;
                header.sectionType = 1;
                header.isHeader = true;
                header.headerText = head;
                items.add(header);
                // Once the first header is made this stays 1, so every stored item has sectionType
                // 1.
                sectionType = 1;
            }

            item.sectionFirstPosition   = headerOffset;
            item.sectionType = sectionType;
            item.isHeader = false;
            items.add(item);
        }
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public int getItemViewType(int position) {
        // view type 1 = section header, 0 = template item.
        return items.get(position).isHeader ? 1 : 0;
    }

    /**
     * Rebinds only header rows and leaves template rows untouched.
     */
    public final void notifyHeadersChanged() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {

        int layout = viewType == 1
                ? R.layout.header_item
                : R.layout.item_template;

        View view = inflater.inflate(layout, parent, false);
        return new TemplateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(
            @NonNull TemplateViewHolder holder, int position) {

        TemplateItem template = items.get(position);
        View itemView         = holder.itemView;
        TemplateViewHolder.OnTemplateSelectListener clickListener = listener;

        // The null checks skip the update when the inflated layout has no view with that id.
        if (holder.viewType == 1 && holder.textView != null) {
            // Section header — just set text
            holder.textView.setText(template.headerText);

        } else if (holder.imageView != null) {
            // Preview image
            ImageLoader.loadImage(
                    holder.imageView.getContext(),
                    holder.imageView,
                    template.previewPath);

            holder.imageView.setOnClickListener(
                    new FrameTemplateClickListener(holder, clickListener, template));
        }

        com.tonicartos.superslim.GridSLM.LayoutParams params =
                com.tonicartos.superslim.GridSLM.LayoutParams.from(
                        itemView.getLayoutParams());

        if (template.isHeader) {
            // Header display settings
            params.headerDisplay = spanSize;
            // Headers span spanSize. They fill the width when inline, or when single-column and
            // not overlaid; otherwise they wrap. singleColumn is false unless set from outside.
            params.width = params.isHeaderInline() || (singleColumn && !params.isHeaderOverlay())
                    ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.headerStartMarginIsAuto = params.headerEndMarginIsAuto = !singleColumn;

        }

        // Every item built by the constructor has sectionType 1, so each row gets kind 2 here.
        params.sectionManagerKind = template.sectionType != 0
                ? 2
                : 1;
        params.columnWidth = context.getResources().getDimensionPixelSize(R.dimen._80sdp);
        // A negative first position throws the layout params' MissingFirstPositionException; every
        // item built in this class has one that is zero or more.
        if (template.sectionFirstPosition >= 0) {
            params.firstPosition = template.sectionFirstPosition;
        } else {
            throw params.new MissingFirstPositionException();
        }

        itemView.setLayoutParams(params);
    }
}
