/*
 * Turns a list of image URIs and a tray icon into one WhatsApp sticker pack. It bumps a per-pack
 * counter in shared preferences and passes it to the pack as a string, copies stickers and tray
 * icon into the cache, and writes the pack both as JSON and through the content provider. It then
 * launches WhatsApp's enable intent, whose result comes back to the activity under
 * addStickerRequestCode.
 */
package app.sticker.async

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.FileUtils
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.StickerContentProvider
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.StickerPack
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.StickerPacksContainer
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.StickerPacksManager
import com.alvovan.adbanao.whatsppsticker.whatsapp_api.WhitelistCheck
import com.adbanao.R
import app.ui.dialog.ProgressDialog2
import com.google.gson.Gson

/**
 * Builds one sticker pack from the given URIs, stores it and asks WhatsApp to add it. Any
 * exception is printed and reported to the user, and the progress dialog is dismissed in either
 * case.
 */
class StickerPackSaver(
   private val packName: String,
   private val activity: WhatsappStickerAllActivity,
   private val author: String,
   private val uris: List<Uri>,
   private val trayIcon: Uri,
   private val progressDialog: ProgressDialog2
) : Runnable {
   override fun run() {
      // A leading dot plus the name without spaces, e.g. "My Pack" gives ".MyPack"; this id names
      // the pack, its cache folder and the intent extra.
      val packIdentifier = ".${packName.replace(" ", "")}"
      try {
         // Per-pack save counter; an already whitelisted new pack starts at 100
         val key = "image_data_${packName}"
         val preferences = AppController.getInstance().appContext.getSharedPreferences(
            AppController.getInstance().appContext.getString(R.string.app_name),
            Context.MODE_PRIVATE
         )
         var total = preferences.getInt(key, 0)
         // The first save of a name gives 1, or 100 if the whitelist check passes; later saves
         // count on from the stored value, e.g. 100 then 101.
         total++
         if (total == 1 && WhitelistCheck.isWhitelisted(activity, packIdentifier)) {
            total = 100
         }
         // This is the same key and the same preferences file as the read above, so the new count
         // overwrites the stored one.
         val keyAndValue = "image_data_${packName}"
         val appContext = AppController.getInstance().appContext
         val preferencesEdit = appContext.getSharedPreferences(
            AppController.getInstance().appContext.getString(R.string.app_name),
            Context.MODE_PRIVATE
         )
         val editor = preferencesEdit.edit()
         editor.putInt(keyAndValue, total)
         editor.apply()
         editor.commit()
         val uriStrings = uris.map { it.toString() }.toTypedArray()
         // An empty uris list throws here; the catch below reports it.
         val firstUri = uriStrings[0]
         val teamEmail = activity.getString(R.string.adbanao_email_id)
         val privacyPolicy = activity.getString(R.string.privacy_policy_link)
         val termsPolicy = activity.getString(R.string.terms_and_condition_link)
         val pack = StickerPack(
            packIdentifier,
            packName,
            author,
            firstUri,
            teamEmail,
            "https://www.sample-brand.example",
            privacyPolicy,
            termsPolicy,
            total.toString(),
            false,
            false
         )
         // Sticker files are copied under the pack identifier first, and the pack gets the
         // returned list.
         val localStickers = StickerPacksManager.saveStickerPackFilesLocally(
            packIdentifier, uris, activity
         )
         pack.setStickers(localStickers)
         // The tray icon is written into cacheDir/stickerPacks/<identifier> under a random .png
         // name; only that file name is stored on the pack.
         val packAssetPath = "${activity.cacheDir.path}/stickerPacks/$packIdentifier"
         val trayImageName = "${FileUtils.generateRandomIdentifier()}.png"
         val targetUri = Uri.parse("$packAssetPath/$trayImageName")
         StickerPacksManager.createStickerPackTrayIconFile(trayIcon, targetUri, activity)
         pack.trayImageFile = trayImageName
         val packs = ArrayList<StickerPack>()
         // A fresh container holding only this pack replaces the one in StickerPacksManager, so
         // the container saved to JSON holds just this pack.
         val container = StickerPacksContainer(
            "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID",
            "https://apps.apple.com/app/idAPP_STORE_ID",
            packs
         )
         StickerPacksManager.stickerPacksContainer = container
         container.addStickerPack(pack)
         StickerPacksManager.saveStickerPacksToJson(
            StickerPacksManager.stickerPacksContainer,
            activity
         )
         // The pack is also serialized with Gson and inserted at the provider's authority URI
         // under the key stickerPack.
         val values = ContentValues().apply {
            put("stickerPack", Gson().toJson(pack))
         }
         activity.contentResolver.insert(StickerContentProvider.AUTHORITY_URI, values)
         val sendIntent = Intent().apply {
            action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
            putExtra("sticker_pack_id", packIdentifier)
            putExtra("sticker_pack_authority", "com.adbanao.stickercontentprovider")
            putExtra("sticker_pack_name", packName)
         }
         try {
            activity.count = 0
            activity.position = 0
            activity.startActivityForResult(sendIntent, activity.addStickerRequestCode)
         } catch (ex: ActivityNotFoundException) {
            Toast.makeText(activity, "Error adding sticker", Toast.LENGTH_LONG).show()
         }
         progressDialog.dismiss()
      } catch (exception: Exception) {
         exception.printStackTrace()
         activity.runOnUiThread {
            progressDialog.dismiss()
            Toast.makeText(activity, "Error saving sticker pack", Toast.LENGTH_LONG).show()
         }
      }
   }
}
