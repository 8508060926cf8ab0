/*
 * Supplies typefaces to Lottie text layers by name. A font file stored in the app cache directory
 * is used when one exists; otherwise the bundled asset font is used.
 */
package app.lottie.video.listeners

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import java.io.File

// Loads "<name>.ttf" from the cache directory and falls back to the bundled Poppins font.
class CacheFontProvider(var contextt: Context,var assetss:AssetManager) : com.airbnb.lottie.FontAssetDelegate() {

    override fun fetchFont(name: String?): Typeface {
        try {
            // A null name becomes the text "null" in the path, so it looks for null.ttf and
            // normally ends on the asset font.
            val custom_font = File("${contextt.cacheDir}/${name}.ttf")
            val fontName="${name}.ttf"
            if(custom_font.exists()){
                return  Typeface.createFromFile("${contextt.cacheDir}/${fontName}")
            }else{

                return Typeface.createFromAsset(assetss, "Poppins-Medium.ttf")
            }
            }catch (e:Exception){

            // Any exception in the try block, such as an unreadable cache file, also returns the
            // bundled font.
            return Typeface.createFromAsset(assetss, "Poppins-Medium.ttf")
        }

    }


}
