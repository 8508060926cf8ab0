/*
 * Holds two image helpers. One writes a bitmap as PNG into the app cache. The other reduces a
 * photo file to fit 720×1080 and writes the result under app external storage. That reduction
 * first reads only the bounds and picks a target size and a sample size. It then decodes the
 * sampled bitmap, scales it onto a canvas of exactly the target size, turns it by the EXIF
 * orientation and compresses it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /** Whether the text is a web address. */
    public static boolean isUrlValid(String url) {
        return android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Writes to cacheDir/folder under a millisecond time name and returns that file, or returns
     * null when creating or writing the file throws.
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        try {
            File folder = new File(context.getCacheDir() + "/folder");
            if (!folder.exists())
                folder.mkdirs();
            File image = new File(folder, "image"+System.currentTimeMillis());
            if (image.exists())
                image.delete();

            image.createNewFile();
            OutputStream outputStream = new FileOutputStream(image);
            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // Flush the output stream
            outputStream.flush();
            // Close the output stream
            outputStream.close();
            return image;
        } catch (FileNotFoundException e) {
            // Print stack trace on error
            e.printStackTrace();
        } catch (IOException e) {
            // Print stack trace on error
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes a subsampled copy fitted within 720×1080, applies EXIF rotation and writes it under
     * app external storage. Returns the new path, or the input path when decoding or creating the
     * target bitmap throws.
     */
    public String scaleAndSaveImage(String path, Context context) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so image is
        // null here.
        options.inJustDecodeBounds = true;

        Bitmap image = BitmapFactory.decodeFile(path, options);

        float maxHeight = 1080;
        float maxWidth = 720;
        int b_width = options.outWidth;
        int b_height = options.outHeight;
        int new_width = 0, new_height = 0;
        float aspectRatio = 0.0f;

        // The guard keeps a zero height, as from an unreadable file, from dividing by zero;
        // aspectRatio then stays 0.
        if (b_height > 0)
            aspectRatio = (float) b_width / b_height;

        if (b_height > maxHeight || b_width> maxWidth) {

            // 2/3 is the width-to-height ratio of 720×1080. Narrower images are bound by height
            // and wider ones by width, each keeping its ratio. Example: 3000×4000 has ratio 0.75,
            // giving new_width 720 and new_height 4000 × 0.24 = 960.
            if(aspectRatio < 0.66666667f){
                new_height = (int) maxHeight;
                float ratio = maxHeight / b_height;
                new_width = (int) (b_width * ratio);
            }else if(aspectRatio > 0.66666667f){
                float ratio = maxWidth / b_width;
                new_height = (int) (b_height * ratio);
                new_width = (int) maxWidth;
            }else{
                new_height = (int) maxHeight;
                new_width = (int) maxWidth;
            }
        }else{
            new_height = b_height;
            new_width = b_width;
        }

        // Determine how much to scale down the image
        int scaleSize = 1;

        // Each ratio is the rounded original size over the target size, and the smaller one is the
        // starting sample size; for 3000×4000 to 720×960 both are round(4.17) = 4.
        if (b_height > new_height || b_width > new_width) {
            float widthRatio = Math.round((float) b_height / (float) new_height);
            float heightRatio = Math.round((float) b_width / (float) new_width);

            scaleSize = (widthRatio < heightRatio) ? (int) widthRatio : (int) heightRatio;
        }

        float h_i = b_height * b_width;
        float h_f = new_height * new_width * 2;

        // Raises the sample size until the decoded pixel count is at most twice the target area.
        // In the example 12,000,000 / 16 = 750,000 is already below 1,382,400, so it stays 4.
        while((h_i/(scaleSize*scaleSize)) > h_f){
            scaleSize++;
        }

        options.inSampleSize = scaleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return path;
        }

        Bitmap scaledBitmap = null;
        try {
            // An unreadable file leaves both target sizes at 0, so createBitmap throws
            // IllegalArgumentException, which the general catch turns into returning path.
            scaledBitmap = Bitmap.createBitmap(new_width, new_height, Bitmap.Config.ARGB_8888);

        }catch (OutOfMemoryError exception){
            exception.printStackTrace();
            return path;
        }catch (Exception exception){
            exception.printStackTrace();
            return path;
        }

        // After the real decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // factors scale it to the target; in the example 720 / 750 and 960 / 1000 both give 0.96.
        float scaleX = new_width / (float) options.outWidth;
		float scaleY = new_height / (float) options.outHeight;

		float pivotX = new_width / (float) 2;
		float pivotY = new_height / (float) 2;

		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centered on the pivot, and the matrix scales it about that same
        // center, so it fills the target canvas exactly.
        canvas.drawBitmap(bitmap, pivotX - (bitmap.getWidth() / 2), pivotY - (bitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix1 = new Matrix();
            // Orientation values 6, 3 and 8 are the EXIF codes for 90°, 180° and 270° turns. Any
            // other value leaves an identity matrix, so the bitmap below comes out unrotated.
            if (orientation == 6) {
                matrix1.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix1.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix1.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix1, true); // rotating bitmap
        } catch (IOException e) {
            // If the EXIF data cannot be read, the scaled bitmap is saved without rotation.
            e.printStackTrace();
        }

        FileOutputStream out= null;
        File dir = new File (context.getExternalFilesDir(null).getPath(), "PosterStudio");
        if(!dir.exists())
            dir.mkdirs();

        String filename = dir.getAbsolutePath()+"/"+System.currentTimeMillis()+ ".jpg";
        try {
            out = new FileOutputStream(filename);
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filename;
    }
}
