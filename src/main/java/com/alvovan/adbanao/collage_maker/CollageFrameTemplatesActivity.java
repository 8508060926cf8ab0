/*
 * Shows a grid of collage frame templates, collects the images for a chosen template and passes
 * them on to the collage editor. onCreate loads every template from TemplateRepository, copies
 * them into filteredTemplates (all of them, or only those with templateFilter layers) and gives
 * that list to TemplateGridAdapter. requestImages opens either the system chooser (request 342) on
 * API 33 and up or TedImagePicker below it, and both routes end in processPickedImages, which runs
 * ExportImagesTask on a background thread behind a progress dialog. onActivityResult also handles
 * request 1001 by copying the picked images into the cache directory itself and starting
 * PipCollageActivity. Results are tied to a template through selectedIndex, which must point into
 * filteredTemplates before any result arrives.
 */
package com.alvovan.adbanao.collage_maker;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.tonicartos.superslim.LayoutManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import app.collage.template.HideProgressTask;
import app.collage.template.TemplateFilterMenuListener;
import app.collage.template.ExportImagesTask;
import app.collage.template.model.TemplateItem;
import app.main.core.collage.repository.TemplateRepository;
import app.collage.template2.TemplateGridAdapter;
import app.collage.template2.TemplateViewHolder;
import app.ui.dialog.ProgressDialog2;

import gun0912.tedimagepicker.builder.TedImagePicker.Builder;

public class CollageFrameTemplatesActivity extends AppCompatActivity implements TemplateViewHolder.OnTemplateSelectListener {
    public RelativeLayout templateLoader;
    public RecyclerHolder templateHolder;
    public TemplateGridAdapter templateAdapter;
    /**
     * Set to 24 in onCreate and given to the adapter both as its constructor argument and as its
     * spanSize.
     */
    public int spanCount;
    public ImageView backButton;
    /**
     * Copied into the adapter's singleColumn flag; onCreate sets it to true.
     */
    public boolean isEnabled;
    /**
     * The list the adapter shows; onActivityResult reads the chosen template from it by
     * selectedIndex, so it and the adapter must stay in step.
     */
    public ArrayList<TemplateItem> filteredTemplates = new ArrayList<>();
    public ArrayList<TemplateItem> allTemplates = new ArrayList<>();
    /**
     * Zero means no filter; a positive value is a layer count. It also decides how template_index
     * is computed for PipCollageActivity.
     */
    public int templateFilter = 0;
    /**
     * Position in filteredTemplates of the template whose images are being picked.
     */
    public int selectedIndex = 0;
    public TextView  frameCountView;
    public class RecyclerHolder {
        public final RecyclerView recyclerView;

        public RecyclerHolder(RecyclerView rv) {
            this.recyclerView = rv;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_frame_templates);

        spanCount = 24;
        isEnabled = true;

        this.templateHolder = new RecyclerHolder((RecyclerView) findViewById(R.id.collageFrameTemplateRecycler));
        templateLoader = (RelativeLayout) findViewById(R.id.rl_template_loader);
        // The adapter below is attached only after this layout manager is set.
        templateHolder.recyclerView.setLayoutManager(new LayoutManager(this));
        this.allTemplates.clear();
        // Assigned before loadTemplates runs, so the repository has the cache directory in place
        // for that call.
        TemplateRepository.cacheDir = getCacheDir();
        this.allTemplates.addAll(TemplateRepository.loadTemplates());
        filteredTemplates.clear();
        // Show only templates with the chosen image count, or all of them when no filter is set
        if (templateFilter > 0) {
            for (TemplateItem template : this.allTemplates) {
                if (template.layers.size() == templateFilter) {
                    Log.e("CollageFrameTemplate", "here is template path "+template.path);
                    filteredTemplates.add(template);
                }
            }
        }
        else {
            filteredTemplates.addAll(this.allTemplates);
        }

        // The activity is passed as the select listener, so template taps in the grid come back to
        // it.
        this.templateAdapter = new TemplateGridAdapter(this, this.spanCount, filteredTemplates, this);
        this.templateAdapter.singleColumn = this.isEnabled;
        // notifyHeadersChanged is called after each property change, so the adapter rebuilds its
        // headers with the final singleColumn and spanSize values before it is attached.
        this.templateAdapter.notifyHeadersChanged();
        this.templateAdapter.spanSize = this.spanCount;
        this.templateAdapter.notifyHeadersChanged();
        this.templateHolder.recyclerView.setAdapter(this.templateAdapter);

        this.backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        frameCountView = findViewById(R.id.frameCountView);
        // A tap opens a popup menu anchored on this view, and TemplateFilterMenuListener, which
        // holds the activity, handles the chosen item.
        frameCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameCountView.setVisibility(View.VISIBLE);
                CollageFrameTemplatesActivity activity = CollageFrameTemplatesActivity.this;
                View anchor = activity.findViewById(R.id.frameCountView);
                final PopupMenu menu = new PopupMenu(activity, anchor);
                menu.inflate(R.menu.pip_filter_menu);

                menu.setOnMenuItemClickListener(new TemplateFilterMenuListener(activity));
                menu.show();
            }
        });

    }

    /**
     * Opens the content URI read-only through the content resolver, decodes it from the file
     * descriptor, then closes the descriptor. Returns null if the file cannot be opened or
     * decoding fails.
     */
    public Bitmap loadBitmap(Uri selectedImage) {
        Bitmap image = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedImage, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Hides the progress view on the UI thread before any picker opens. On API 33 and up the
     * chooser's result returns to onActivityResult as request 342; below that the picker itself
     * enforces the count.
     */
    public void requestImages(TemplateItem template) {
        runOnUiThread(new HideProgressTask(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 342);
        } else {
            Builder imagePicker = new Builder(new WeakReference<>(this));

            // Minimum and maximum are both the template's layer count, so exactly that many images
            // are required; a three-layer template needs exactly 3.
            imagePicker.min(template.layers.size(),"Minimum "+template.layers.size()+" images is required");
            imagePicker.max(template.layers.size(),"Maximum "+template.layers.size()+" images are allowed");
            imagePicker.showCameraTile(false);
            // The callback is a Kotlin function type, so it returns null to stand for no value.
            imagePicker.startMultiImage(uris -> {
                processPickedImages((List<Uri>) uris);
                return null;
            });

        }

    }

    /**
     * Shows a non-cancelable "Processing image" dialog, then hands the URIs, an empty path list,
     * the handler and the dialog to ExportImagesTask on a new thread. The no-argument Handler
     * binds to the calling thread's Looper, so this must be called from a thread that has one,
     * such as the main thread. Any exception during setup is caught and ignored.
     */
    public final void processPickedImages(List<Uri> uris){
        try {
            final Handler mainHandler = new Handler();
            ProgressDialog2 progressDialog = new ProgressDialog2();
            progressDialog.setCancelable(false);
            Bundle args = new Bundle();
            args.putString("title", "Processing image");
            progressDialog.setArguments(args);
            progressDialog.show(getSupportFragmentManager(), "progressDialog");
            ArrayList<String> pathList = new ArrayList<>();
            ExportImagesTask exportImagesTask = new ExportImagesTask(this,uris,pathList,mainHandler,progressDialog);
            Thread t = new Thread(exportImagesTask);
            t.start();
        }catch (Exception e){

        }
    }
    /**
     * Writes the bitmap to recovery_path/fileName, creating the directory first if needed, with
     * cote as the compression quality. The File is returned whether or not the write succeeded; a
     * null bitmap throws inside the try and is only logged.
     */
    public File saveBitmap(Bitmap bitmap, String fileName, String recovery_path,int cote, Bitmap.CompressFormat compressFormat) {
        File file = new File(recovery_path + "/" + fileName);
        File parentFile = new File(recovery_path);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try (OutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, cote, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return file;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Read before the request code is checked, so selectedIndex must be a valid index into
        // filteredTemplates for every result this activity receives.
        TemplateItem template = filteredTemplates.get(selectedIndex);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            try {
                // Created on the main thread, so the runnable posted at the end of the worker runs
                // there and can touch the dialog and start activities.
                final Handler handler = new Handler();
                ProgressDialog2 progressDialog = new ProgressDialog2();
                progressDialog.setCancelable(false);
                Bundle args = new Bundle();
                args.putString("title", "Processing image");
                progressDialog.setArguments(args);
                progressDialog.show(getSupportFragmentManager(), "progressDialog");


                // Filled on the worker thread and read only inside the posted runnable, after all
                // saves are done.
                final ArrayList<String> pathList = new ArrayList<>();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A single URI in getData takes priority, and any clip data is then
                        // ignored.
                        if (data.getData() != null) {
                            Uri imageUri = data.getData();
                            pathList.add(saveBitmap(loadBitmap(imageUri), System.currentTimeMillis() + ".png", getCacheDir().getPath(), 100, Bitmap.CompressFormat.PNG).getPath());
                        } else if (data.getClipData() != null) {
                            // Limit the picked images to what the template can hold
                            int instance = data.getClipData().getItemCount();
                            // Example: 4 images picked for a two-layer template show a toast and
                            // only the first 2 are saved. A one-layer template always keeps 1 and
                            // shows its toast, even when one image was picked. Other layer counts
                            // are not clamped.
                            if (instance > 2 && template.layers.size() == 2){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CollageFrameTemplatesActivity.this, "You can select max 2 photos", Toast.LENGTH_LONG).show();
                                    }
                                });
                                instance = 2;
                            }else if(instance > 3 && template.layers.size()==3){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CollageFrameTemplatesActivity.this, "You can select max 3 photos", Toast.LENGTH_LONG).show();
                                    }
                                });
                                instance = 3;
                            }
                            else if (template.layers.size()==1){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(CollageFrameTemplatesActivity.this, "You can select max 1 photos", Toast.LENGTH_LONG).show();
                                    }
                                });
                                instance = 1;

                            }

                            for (int i = 0; i < instance; i++) {
                                Uri imageUri = data.getClipData().getItemAt(i).getUri();
                                // The loop index is added to the timestamp, so files saved within
                                // the same millisecond still get distinct names.
                                pathList.add(saveBitmap(loadBitmap(imageUri), System.currentTimeMillis() + "_" + i + ".png", getCacheDir().getPath(), 100, Bitmap.CompressFormat.PNG).getPath());
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Intent intent = new Intent(CollageFrameTemplatesActivity.this, PipCollageActivity.class);
                                intent.putExtra("image_path_list", pathList);
                                intent.putExtra("is_collage",false);
                                // With no filter, filteredTemplates mixes layer counts, so the
                                // index is recomputed among templates with the same count. For
                                // example, the third two-layer template gives index 2. With a
                                // filter set, filteredTemplates already holds only that count, so
                                // selectedIndex is that index.
                                if(templateFilter == 0) {
                                    // Index of the template among those with the same image count
                                    final ArrayList<TemplateItem> filterTemplate = new ArrayList<>();
                                    for (TemplateItem templateItem : filteredTemplates) {
                                        if (templateItem.layers.size() == template.layers.size()) {
                                            filterTemplate.add(templateItem);
                                        }
                                    }
                                    intent.putExtra("template_index",filterTemplate.indexOf(template));
                                }
                                else {
                                    intent.putExtra("template_index", selectedIndex);
                                }
                                intent.putExtra("image_count",template.layers.size());
                                startActivity(intent);
                            }
                        });

                    }
                }).start();
            } catch (Exception e) {
                // Only errors during setup land here; exceptions thrown on the worker thread are
                // not caught by this block.
                e.printStackTrace();
            }
        } else if (requestCode == 342 && resultCode == RESULT_OK) {
            // A single picked image may come back in getData alone; it is read like a clip of one.
            if (data.getClipData() == null && data.getData() != null) {
                // Wraps the single URI in a clip with an empty label, so the count check and loop
                // below handle both shapes alike.
                data.setClipData(ClipData.newRawUri("", data.getData()));
            }
            if (data.getClipData() != null) {
                int instance = data.getClipData().getItemCount();
                // 2 to 5 images are accepted (one image for a one-frame template). Outside that
                // range a toast is shown and nothing is processed.
                if (instance<2 && template.layers.size() != 1){
                    Toast.makeText(this, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
                }
                else if(instance >5  ) {
                    Toast.makeText(this, "Please select maximum 5 images", Toast.LENGTH_LONG).show();
                }
                else {
                    // URIs are kept in clip order. The count is not compared with the layer count
                    // except for the one-image case, so 4 images for a two-layer template pass
                    // through.
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < instance; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        uris.add(imageUri);
                    }
                    processPickedImages(uris);
                }
            }
        }
    }

}
