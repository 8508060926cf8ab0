/*
 * Validates the subcategory admin form when Submit is pressed, then prepares the editor launch.
 * The checks run in a fixed order: poster size, subcategory, industry, poster language and the
 * language list. The first failing check marks its spinner or shows a toast and stops there. When
 * every check passes and the launching intent carries a template, it adds one to the activity's
 * selectedIndex for each font and each texture to fetch, then starts each download into the cache
 * directory. When there is nothing to fetch, or no template, the editor opens at once.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.template.download.FileDownloader;
import app.network.ApiClient;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplateTextModel;
import fr.ganfra.materialspinner.MaterialSpinner;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class SubCategorySubmitClickListener implements View.OnClickListener {
    public final SubCategoryAdminActivity activity;

    public SubCategorySubmitClickListener(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasDownloads;
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        // For each spinner, position 0 is treated as no selection.
        if (((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.posterSizeSpinner)).getSelectedItemPosition() == 0) {
            ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.posterSizeSpinner)).setError("Select Poster Size");
            Toast.makeText(subCategoryAdminActivity, "Select Poster Size", Toast.LENGTH_LONG).show();
        } else if (((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.subCategorySpinner)).getVisibility() != View.VISIBLE || ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.subCategorySpinner)).getSelectedItemPosition() != 0) {
            if (((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.industrySpinner)).getSelectedItemPosition() == 0) {
                ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.industrySpinner)).setError("Select Industry");
                Toast.makeText(subCategoryAdminActivity, "Select Industry", Toast.LENGTH_LONG).show();
            } else if (((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.posterLanguageAdapter)).getVisibility() != View.VISIBLE || ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.posterLanguageAdapter)).getSelectedItemPosition() != 0) {
                // A visible language list needs at least one chosen language.
                if (((RecyclerView) subCategoryAdminActivity._$_findCachedViewById(R.id.languageRecyclerView)).getVisibility() == View.VISIBLE && subCategoryAdminActivity.languages.isEmpty()) {
                    Toast.makeText(subCategoryAdminActivity, "Please select Language", Toast.LENGTH_LONG).show();
                } else if (((RecyclerView) subCategoryAdminActivity._$_findCachedViewById(R.id.languageRecyclerView)).getVisibility() == View.VISIBLE && ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.industrySpinner)).getSelectedItemPosition() == 3 && subCategoryAdminActivity.languages.size() > 1) {
                    // Industry position 3 combined with more than one language is rejected, e.g.
                    // two selected languages gives this toast.
                    Toast.makeText(subCategoryAdminActivity, "Please select only one language for both poster", Toast.LENGTH_LONG).show();
                } else {
                    // Without a template extra, no fonts or textures are fetched and the editor
                    // opens at once.
                    GetTemplatesModel getTemplatesModel = (GetTemplatesModel) subCategoryAdminActivity.getIntent().getParcelableExtra("template");
                    if (getTemplatesModel != null) {
                        // Count the font and texture downloads that have to finish before the editor opens
                        List<TemplateTextModel> text = getTemplatesModel.getText();
                        // selectedIndex is added to, not reset. Two text items, one with font
                        // "a.ttf" and a texture and one with neither, raise it by 2.
                        if (text == null) {
                            hasDownloads = false;
                        } else {
                            hasDownloads = false;
                            for (TemplateTextModel next : text) {
                                // An empty font name is neither counted nor downloaded; an empty
                                // texture URL is counted, because only null is excluded.
                                if (next.getFont() != null && next.getFont().length() > 0) {
                                    subCategoryAdminActivity.selectedIndex++;
                                    hasDownloads = true;
                                }
                                if (next.getTextureUrl() != null) {
                                    subCategoryAdminActivity.selectedIndex++;
                                    hasDownloads = true;
                                }
                            }
                        }
                        List<TemplateTextModel> text2 = getTemplatesModel.getText();
                        if (text2 != null) {
                            for (TemplateTextModel textModel : text2) {
                                String font = textModel.getFont();
                                String texturePath = null;
                                // This loop applies the same conditions as the counting loop
                                // above, so each counted item starts exactly one download.
                                if (font != null && textModel.getFont().length() > 0) {
                                    String font2 = textModel.getFont();
                                    Intrinsics.checkNotNull(font2);
                                    // The loader overlay is shown only when a font is fetched; a
                                    // texture-only template starts its downloads without it.
                                    int loaderId = R.id.rl_loader_admin_subcategory;
                                    ((RelativeLayout) subCategoryAdminActivity._$_findCachedViewById(loaderId)).setVisibility(View.VISIBLE);
                                    // The font name is appended to the fixed base URL and also
                                    // used as the cached file name.
                                    String fontUrl = Intrinsics.stringPlus(ApiClient.fontBaseUrl, font2);
                                    File cacheDir = subCategoryAdminActivity.getCacheDir();
                                    // If the cache directory is unavailable, null is passed as the
                                    // target folder.
                                    FileDownloader.downloadFile(fontUrl, cacheDir == null ? null : cacheDir.getPath(), font2, new SubCategoryDownloadCallback(subCategoryAdminActivity));
                                }
                                if (textModel.getTextureUrl() != null) {
                                    String textureUrl = textModel.getTextureUrl();
                                    Intrinsics.checkNotNull(textureUrl);
                                    File cacheDir2 = subCategoryAdminActivity.getCacheDir();
                                    if (cacheDir2 != null) {
                                        texturePath = cacheDir2.getPath();
                                    }
                                    // The whole texture URL is embedded in the file name, e.g.
                                    // "texture_" + url + ".png".
                                    FileDownloader.downloadFile(textureUrl, texturePath, "texture_" + textureUrl + ".png", new SubCategoryRetryDownloadCallback(subCategoryAdminActivity));
                                }
                            }
                        }
                        // When downloads were started, the editor is not opened here.
                        if (!hasDownloads) {
                            subCategoryAdminActivity.launchEditor();
                        }
                    } else {
                        subCategoryAdminActivity.launchEditor();
                    }
                }
            } else {
                ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.posterLanguageAdapter)).setError("Select Language");
                // The spinner error and the toast show the same text.
                Toast.makeText(subCategoryAdminActivity, "Select Language", Toast.LENGTH_LONG).show();
            }
        } else {
            ((MaterialSpinner) subCategoryAdminActivity._$_findCachedViewById(R.id.subCategorySpinner)).setError("Select SubCategory");
            // This branch runs only when the subcategory spinner is visible and still at position
            // 0.
            Toast.makeText(subCategoryAdminActivity, "Select SubCategory", Toast.LENGTH_LONG).show();
        }
    }
}
