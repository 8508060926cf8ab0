package com.alvovan.adbanao.collage_maker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alvovan.adbanao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.collage.template.model.TemplateItem;
import app.collage.template2.PreviewAdapter;
import app.main.core.collage.repository.TemplateRepository;

/**
 * Base of the collage detail screens: finds the chosen template (template_index among the
 * templates holding image_count images), fills its layers with the picked images
 * (image_path_list), lays it out through loadForeground, and saves or shares what renderCollage
 * draws.
 */
public abstract class BaseTemplateDetailActivity extends AppCompatActivity implements PreviewAdapter.OnPreviewClickListener {
    public TemplateItem template;
    public TemplateItem currentTemplate;
    public ArrayList<TemplateItem> filteredTemplates = new ArrayList<>();
    public PreviewAdapter templateAdapter;
    public ArrayList<String> textValues = new ArrayList<>();
    public ArrayList<String> layerNames = new ArrayList<>();
    public SharedPreferences prefs;
    public int ratio;
    public String action;
    public String filePrefix;
    public ViewGroup containerLayout;
    public WatermarkView watermarkView;
    public float density;
    /** The last exported file. */
    public File exportedFile;

    public abstract int getLayoutId();

    public abstract void loadForeground(TemplateItem item);

    public abstract Bitmap renderCollage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        density = getResources().getDisplayMetrics().density;
        prefs = getSharedPreferences("collage_prefs", Context.MODE_PRIVATE);
        ratio = prefs.getInt("ratio", 0);

        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra("image_path_list");
        int imageCount = intent.getIntExtra("image_count", paths == null ? 0 : paths.size());
        int index = intent.getIntExtra("template_index", 0);

        TemplateRepository.cacheDir = getCacheDir();
        for (TemplateItem item : TemplateRepository.loadTemplates()) {
            if (item.layers.size() == imageCount) {
                filteredTemplates.add(item);
            }
        }
        // Every template of this count gets the picked images, so switching templates keeps them.
        if (paths != null && !paths.isEmpty()) {
            for (TemplateItem item : filteredTemplates) {
                for (int i = 0; i < item.layers.size(); i++) {
                    item.layers.get(i).path = paths.get(i % paths.size());
                }
            }
        }
        if (filteredTemplates.isEmpty()) {
            Toast.makeText(this, "Template not found", Toast.LENGTH_SHORT).show();
            finish();
            template = currentTemplate = new TemplateItem();
            return;
        }
        template = filteredTemplates.get(Math.max(0, Math.min(index, filteredTemplates.size() - 1)));
        currentTemplate = template;
        currentTemplate.selected = true;
        templateAdapter = new PreviewAdapter(filteredTemplates, this);

        containerLayout = findViewById(R.id.templateLayout);
        watermarkView = new WatermarkView(this);
        // The layout needs the container's size, known once it has been laid out.
        containerLayout.post(() -> loadForeground(currentTemplate));
    }

    /** Lays the current template out again, after a setting such as the ratio changed. */
    public void applyTemplates(ArrayList<TemplateItem> templates) {
        templateAdapter.notifyDataSetChanged();
        if (templates.contains(currentTemplate)) {
            loadForeground(currentTemplate);
        }
    }

    /**
     * Writes the rendered collage as a PNG into the app's pictures directory; with action "share"
     * it is then offered to other apps.
     */
    public void exportImage() {
        Bitmap bitmap = renderCollage();
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "collage");
        }
        dir.mkdirs();
        File file = new File(dir, filePrefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            bitmap.recycle();
        }
        exportedFile = file;
        if ("share".equals(action)) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share"));
        } else {
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /** Layer drawn over the collage and into the exported image. */
    public static class WatermarkView extends View {
        public WatermarkView(Context context) {
            super(context);
        }

        /** The view drawn at the given scale, the size of the exported image. */
        public Bitmap getBitmap(float scale) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (getWidth() * scale)),
                    Math.max(1, (int) (getHeight() * scale)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale);
            draw(canvas);
            return bitmap;
        }
    }
}
