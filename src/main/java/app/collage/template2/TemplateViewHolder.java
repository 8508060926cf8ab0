/*
 * Holds one grid row's view type and its text and image views, looked up by id. Either lookup
 * gives null when the inflated layout lacks that id, which the adapter checks before use.
 */
package app.collage.template2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adbanao.R;

public class TemplateViewHolder
        extends RecyclerView.ViewHolder {

    public int viewType                 = 0;
    public ImageView imageView;
    public TextView  textView;

    /**
     * Has no methods; FrameTemplateClickListener casts an instance of it to the templates
     * activity.
     */
    public interface OnTemplateSelectListener      {  }


    public TemplateViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType   = viewType;
        this.textView   = itemView.findViewById(R.id.text);
        this.imageView  = itemView.findViewById(R.id.imageView);
    }

}
