package app.video.task

import android.util.Log
import com.alvovan.adbanao.model.GetTemplatesModel

/**
 * Job that assigns downloaded image paths to the template.
 * 
 * @param imagePaths Map of image URLs to their downloaded file paths
 * @param template The GetTemplatesModel to assign the paths to
 */
suspend fun assignImagePaths(
    imagePaths: Map<String, String>,
    template: GetTemplatesModel
) {
    // Log all image paths for debugging
    Log.d("image_path", "printing all the image path")
    imagePaths.entries.forEach { (key, value) ->
        Log.d("image_path", "key: $key, value: $value")
    }
    
    // Assign background image path if it exists
    
    imagePaths[template.background_image_path]?.let { path ->
        Log.d("image_path", "assigning the image path")
        // The URL is replaced by the local path in place, so a second call only matches if the map
        // has that path as a key.
        template.background_image_path=path
    }
    Log.d("image_path", "after assign path is ${template.background_image_path}")

    // Assign paths to corresponding images in the template
    template.images?.forEach { image ->
        // Look up the path for this image's URL in the map
        imagePaths[image.image_url]?.let { path ->
            // Set the path in the image model
            image.image_url=null
            // With image_url cleared, imagePath is this image's only source.
            image.imagePath=path
        }
    }
}
