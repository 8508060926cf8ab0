/*
 * Popup menu handler that filters the activity's templates by layer count and rebuilds the grid
 * adapter's sectioned list. The chosen item sets templateFilter, 0 for all or 1 to 3 for that many
 * layers. filteredTemplates is then refilled from allTemplates. Each filtered template is copied
 * into the adapter, with a header item inserted whenever its layer count differs from the one
 * before it. OpenPipCollageTask later reads the same filteredTemplates and templateFilter to
 * resolve the selected template.
 */
package app.collage.template;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;
import com.adbanao.R;

import java.util.ArrayList;

import app.collage.template2.TemplateGridAdapter;
import app.collage.template.model.TemplateItem;

public class TemplateFilterMenuListener implements PopupMenu.OnMenuItemClickListener {
   public final CollageFrameTemplatesActivity activity;

   public TemplateFilterMenuListener(CollageFrameTemplatesActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // The label takes the picked item's title before the switch, so it changes for any item.
      this.activity.frameCountView.setText(item.getTitle());
      switch (item.getItemId()) {
      case R.id.menu_all: {
         this.activity.filteredTemplates.clear();
         CollageFrameTemplatesActivity activity = this.activity;
         activity.filteredTemplates.addAll(activity.allTemplates);
         this.activity.templateFilter = 0;
         break;
      }
      case R.id.menu_one:
         this.activity.filteredTemplates.clear();
         this.activity.templateFilter = 1;
         break;
      case R.id.menu_three:
         this.activity.filteredTemplates.clear();
         this.activity.templateFilter = 3;
         break;
      case R.id.menu_two:
         this.activity.filteredTemplates.clear();
         this.activity.templateFilter = 2;
         break;
      default:
         break;
      }

      // Filters 1 to 3 keep only templates whose layer count equals the filter, in allTemplates
      // order.
      if (this.activity.templateFilter != 0) {
         for (int i = 0; i < this.activity.allTemplates.size(); ++i) {
            int size = this.activity.allTemplates.get(i).layers.size();
            CollageFrameTemplatesActivity activity = this.activity;
            if (size == activity.templateFilter) {
               activity.filteredTemplates.add(activity.allTemplates.get(i));
            }
         }
      }

      CollageFrameTemplatesActivity activity = this.activity;
      TemplateGridAdapter adapter = activity.templateAdapter;
      ArrayList<TemplateItem> templates = activity.filteredTemplates;
      adapter.items.clear();
      int type = -1;
      int headerCount = 0;
      int headerPosition = 0;
      // Because lastTitle starts empty and a layer count never formats as an empty string, the
      // first template always opens a section.
      String lastTitle = "";

      // Insert a header item before each run of templates with the same image count
      for (int position = 0; position < templates.size(); ++position) {
         TemplateItem template = templates.get(position);
         // Section titles are the layer count as text, so a new section starts only where the
         // count changes. An unsorted list repeats a count's header.
         String title = new StringBuilder("").append(template.layers.size()).toString();
         if (!TextUtils.equals(lastTitle, title)) {
            TemplateItem header = new TemplateItem();
            // The header's position is its index in the adapter list, counting the headers already
            // inserted. With counts [1,1,2], the second header lands at 2+1=3.
            headerPosition = position + headerCount;
            ++headerCount;
            header.isHeader = true;
            header.headerText = title;
            header.sectionType = 1;
            header.sectionFirstPosition = headerPosition;
            adapter.items.add(header);
            type = 1;
            lastTitle = title;
         }

         // Each template records the adapter position of its own section's header.
         template.sectionFirstPosition = headerPosition;
         template.sectionType = type;
         template.isHeader = false;
         adapter.items.add(template);
      }

      // Refreshes the whole grid, since the items list was replaced wholesale.
      adapter.notifyDataSetChanged();
      // Returning true marks the click as handled.
      return true;
   }
}
