/*
 * Handles a tap on a template in the frame-template grid. It casts the select listener to the
 * templates activity, records the tapped template's position in the filtered list and shows the
 * loader. It then makes sure the template's foreground PNG is in the cache directory. A missing
 * file is downloaded with a TemplateFileCallback bound to the activity and template; otherwise the
 * activity requests images right away.
 */
package app.collage.template2;

import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

import java.io.File;

import app.collage.template.TemplateFileCallback;
import app.collage.template.model.TemplateItem;
import app.collage.template.download.FileDownloader;
import app.network.ApiClient;

public class FrameTemplateClickListener
        implements View.OnClickListener {

    public final TemplateViewHolder.OnTemplateSelectListener listener;
    public final TemplateItem template;

    public FrameTemplateClickListener(TemplateViewHolder holder,
                                      TemplateViewHolder.OnTemplateSelectListener listener,
                                      TemplateItem template) {
        this.listener = listener;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap does nothing.
        if (listener != null) {
            TemplateItem selectedTemplate = template;
            CollageFrameTemplatesActivity act =
                    (  CollageFrameTemplatesActivity) listener;
            // indexOf gives -1 if the template is not in the filtered list.
            act.selectedIndex = act.filteredTemplates.indexOf(selectedTemplate);
            Log.e("CollvageFrameTemplate", "here is template clicked " + selectedTemplate.layers.size());
            act.templateLoader.setVisibility(View.VISIBLE);

            // Download the foreground image into the cache unless it is already there
            File photoFile = new File(act.getCacheDir().getPath() + "/" + selectedTemplate.id + "_fg.png");
            // The cache name id + "_fg.png" is the same name passed to the downloader, so a later
            // tap finds the saved file and skips the download.
            if (!photoFile.exists()) {
                StringBuilder photoUrl = new StringBuilder();
                // The download URL is the shared base URL followed by the template id and
                // "_fg.png".
                photoUrl.append(ApiClient.cfImagesPipUrl);
                photoUrl.append(selectedTemplate.id);
                photoUrl.append("_fg.png");
                FileDownloader.downloadFile(photoUrl.toString(), act.getCacheDir().getPath(), selectedTemplate.id + "_fg.png", new TemplateFileCallback(act, selectedTemplate));

            } else {
                File file = new File(act.getCacheDir().getPath() + "/" + selectedTemplate.id + "_fg.png");
                String foregroundPath = file.getPath();
                act.requestImages(selectedTemplate);
            }

        }

    }
}
