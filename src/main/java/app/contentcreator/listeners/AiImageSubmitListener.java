/*
 * Validates the AI image form and then starts every download the editor needs before opening it. A
 * click checks sub category, layout, selected sources and tagline in that order, and shows a toast
 * for the first one missing. On success it raises the activity's pendingRequest once per font,
 * texture and source still to fetch. It then starts those downloads into the cache directory, each
 * with a callback that holds the activity. The editor opens right away only when nothing had to be
 * fetched.
 */
package app.contentcreator.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.AiImageMakerActivity;
import com.alvovan.adbanao.content_creator.model.Source;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplateTextModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.collage.template.download.FileDownloader;
import app.network.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class AiImageSubmitListener implements View.OnClickListener {
    public final AiImageMakerActivity activity;

    @Override
    public final void onClick(View view) {
        AiImageMakerActivity activity = this.activity;
        boolean isValid;
        // Checks run in a fixed order, so only the first missing item is reported; a null
        // textShuffle is reported as a missing tagline and is the last thing that can fail.
        if (activity.subCategory == null) {
            Toast.makeText(activity, "Select sub category", Toast.LENGTH_LONG).show();
            isValid = false;
        } else if (activity.template == null) {
            Toast.makeText(activity, "Select Layout", Toast.LENGTH_LONG).show();
            isValid = false;
        } else if (activity.selectedSources == null || activity.selectedSources.isEmpty()) {
            Toast.makeText(activity, "Select images", Toast.LENGTH_LONG).show();
            isValid = false;
        } else if (activity.textShuffle != null) {
            isValid = true;
        } else {
            Toast.makeText(activity, "Select tagline", Toast.LENGTH_LONG).show();
            isValid = false;
        }
        if (isValid) {
            // First count every file that still has to be downloaded before the editor can open
            GetTemplatesModel layout = activity.template;
            // Font and texture requests are added to pendingRequest before any of their downloads
            // is started, so the total already includes them; a null text list adds nothing.
            Iterable<TemplateTextModel> texts = layout.getText();
            boolean hasDownloads;
            if (texts == null) {
                hasDownloads = false;
            } else {
                hasDownloads = false;
                for (TemplateTextModel model : texts) {
                    // A text counts once for a non-empty font and once more for a non-null texture
                    // URL; e.g. one text with font and texture plus one with a font only adds 3.
                    if (model.getFont() != null && model.getFont().length() > 0) {
                        activity.pendingRequest++;
                        hasDownloads = true;
                    }
                    if (model.getTextureUrl() != null) {
                        activity.pendingRequest++;
                        hasDownloads = true;
                    }
                }
            }
            ArrayList<Source> images = activity.selectedSources;
            Iterator<Source> iterator = images.iterator();
            while (iterator.hasNext()) {
                String cachePath = null;
                Source source = iterator.next();
                // Only sources without a local file path are fetched; a source that already has
                // one adds nothing to the count and starts no download.
                if (source.getFilePath() == null) {
                    activity.pendingRequest++;
                    if (source.getFilePath() == null) {
                        String large = source.getLarge();
                        File cacheDir = activity.getCacheDir();
                        if (cacheDir != null) {
                            cachePath = cacheDir.getPath();
                        }
                        // The name is file_ plus the large URL's hash, ending in png when the
                        // image/video switch is off and mp4 when it is on, e.g. file_-42.mp4; a
                        // null cache dir passes a null folder.
                        FileDownloader.downloadFile(large, cachePath,
                                new StringBuilder("file_").append(source.getLarge().hashCode()).append('.')
                                .append(!((SwitchMaterial) activity._$_findCachedViewById(R.id.imageVideoSwitch)).isChecked()
                                ? "png" : "mp4").toString(), new ImageSaveCallback(activity, source));
                    } else {
                        int completed = ++activity.selectedCount;
                        if (activity.pendingRequest == completed) {
                            activity.openEditor();
                        }
                    }
                    // Setting hasDownloads stops the final check below from opening the editor
                    // here.
                    hasDownloads = true;
                }
            }
            // Then start the font and texture downloads counted above
            GetTemplatesModel layoutForDownloads = activity.template;
            Iterable<TemplateTextModel> textsForDownloads = layoutForDownloads.getText();
            if (textsForDownloads != null) {
                for (TemplateTextModel model : textsForDownloads) {
                    if (model.getFont() != null && model.getFont().length() > 0) {
                        String font = model.getFont();
                        // The font URL is the shared fontBaseUrl with the font value appended, and
                        // the font value itself is used as the file name in the cache directory.
                        String fontUrl = ApiClient.fontBaseUrl + font;
                        File cacheDir = activity.getCacheDir();
                        FileDownloader.downloadFile(fontUrl, cacheDir == null ? null : cacheDir.getPath(), font,
                                new ImageDownloadCallback(activity));
                    }
                    if (model.getTextureUrl() != null) {
                        String textureUrl = model.getTextureUrl();
                        File cacheDir = activity.getCacheDir();
                        // Textures are saved as texture_ plus the URL's hash with a png extension,
                        // the same pattern used for sources.
                        FileDownloader.downloadFile(textureUrl, cacheDir == null ? null : cacheDir.getPath(),
                                new StringBuilder("texture_").append(textureUrl.hashCode()).append(".png").toString(),
                                new FileSaveCallback(activity));
                    }
                }
            }
            // Only reached with no download started, e.g. every source already has a file path and
            // no text has a font or texture.
            if (!hasDownloads) {
                activity.openEditor();
            }
        }
    }

    public AiImageSubmitListener(AiImageMakerActivity activity) {
        this.activity = activity;
    }
}
