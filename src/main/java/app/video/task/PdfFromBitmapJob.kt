/*
 * Builds a PDF with one page whose size in points equals the bitmap's pixel size. It draws the
 * bitmap losslessly onto that page and saves it as document.pdf inside the given directory. The
 * page is linked into the page tree by hand: it gets the root /Pages node as its parent and is
 * added to the root's kids. Then the count of each ancestor is raised. Returns the saved file, or
 * null if building the image, drawing or saving throws.
 */
package app.video.task

import android.graphics.Bitmap

import java.io.File

import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory

internal suspend fun createPdfFromBitmap(bitmap: Bitmap, fileName: String): File? {
    val pdfDocument = PDDocument()
    val pdfPage = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
    // documentCatalog loads the catalog from the trailer's root entry if it is not set yet
    var pageTreeRoot = pdfDocument.documentCatalog.cosObject.getDictionaryObject(COSName.PAGES) as COSDictionary?
    if (pageTreeRoot == null) {
        throw IllegalArgumentException("page tree root cannot be null")
    }
    // When the root is a single /Page rather than a /Pages node, it is wrapped in a new node with
    // it as the only kid and a count of 1.
    if (COSName.PAGE == pageTreeRoot.getCOSName(COSName.TYPE)) {
        val array = COSArray()
        array.add(pageTreeRoot)
        pageTreeRoot = COSDictionary()
        pageTreeRoot.setItem(COSName.KIDS, array)
        pageTreeRoot.setInt(COSName.COUNT, 1)
    }
    val pdfPages = pageTreeRoot
    var pdfCurrentPage: COSDictionary? = pdfPage.cosObject
    pdfCurrentPage!!.setItem(COSName.PARENT, pdfPages)
    (pdfPages.getDictionaryObject(COSName.KIDS) as COSArray?)!!.add(pdfCurrentPage)
    // Walk up the parent chain and increase the page count of every node
    do {
        // Looks up /Parent, falling back to /P, and adds one to each ancestor's /Count. With the
        // page directly under the root, only the root is raised, and the loop stops at the root,
        // which has no parent.
        pdfCurrentPage = pdfCurrentPage!!.getDictionaryObject(COSName.PARENT, COSName.P) as COSDictionary?
        if (pdfCurrentPage != null) {
            val countName = COSName.COUNT
            pdfCurrentPage.setInt(countName, pdfCurrentPage.getInt(countName) + 1)
        }
    } while (pdfCurrentPage != null)
    return try {
        // The stream is closed in finally whether drawing succeeds or throws. drawImage at (0,0)
        // uses the image's own size, so the image covers the whole page.
        val createUnsetPdfPage = PDPageContentStream(pdfDocument, pdfPage)
        try {
            val drawFrameOnPdfPage = LosslessFactory.createFromImage(pdfDocument, bitmap)
            createUnsetPdfPage.drawImage(drawFrameOnPdfPage, 0.0f, 0.0f)
        } finally {
            createUnsetPdfPage.close()
        }
        // fileName acts as a directory; the name inside it is always document.pdf, so calls with
        // the same directory write to the same path.
        pdfDocument.save("$fileName/document.pdf")
        pdfDocument.close()
        File("$fileName/document.pdf")
    } catch (e: Exception) {
        e.printStackTrace()
        // Closing is retried and its own error is swallowed, so failure still yields null.
        runCatching { pdfDocument.close() }
        null
    }
}
