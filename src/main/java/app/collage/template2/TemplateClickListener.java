/*
 * On a preview tap, switches the detail activity to the tapped template and carries layer texts
 * across. It first saves each non-empty layer text of the current template into textValues at the
 * same layer index. It then fills every empty layer text of the new template from those values.
 * Finally it moves the selected flag, refreshes the adapter and loads the new foreground.
 */
package app.collage.template2;

import android.view.View;

import com.alvovan.adbanao.collage_maker.BaseTemplateDetailActivity;

import app.collage.template.model.TemplateItem;
import app.photo.editor.collage.template.TemplateLayer;

public class TemplateClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final int position;

    public TemplateClickListener(PreviewAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            TemplateItem selectedTemplate = adapter.items.get(position);
            BaseTemplateDetailActivity act =
                    (BaseTemplateDetailActivity) adapter.listener;
            // The old template is deselected before currentTemplate is replaced, so only one item
            // stays flagged.
            act.currentTemplate.selected = false;
            // Remember the texts of the current template's layers
            for (int i=0;i<act.currentTemplate.layers.size();i++){
                TemplateLayer t=act.currentTemplate.layers.get(i);
                if(t.text!=null&&t.text.length()>0){
                    if(i<act.textValues.size()){
                        act.textValues.set(i,t.text);
                    }else {
                        // Pads the list up to index i. Example: with size 1 and text at i=3, two
                        // empty strings are added, then the text lands at index 3.
                        while(act.textValues.size()<i){
                            act.textValues.add("");
                        }
                        act.textValues.add(t.text);
                    }
                }

            }

            // Fill the empty layers of the selected template with the remembered texts
            for (int i=0;i<Math.min(act.textValues.size(),selectedTemplate.layers.size());i++){
                TemplateLayer t=selectedTemplate.layers.get(i);
                if(t.text==null||t.text.length()<1){
                    t.text=act.textValues.get(i);
                }
            }
            act.currentTemplate=selectedTemplate;
            act.currentTemplate.selected =true;
            act.templateAdapter.notifyDataSetChanged();
            act.loadForeground(selectedTemplate);
        }
    }
}
