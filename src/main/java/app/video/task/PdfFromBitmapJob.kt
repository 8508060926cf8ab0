package app.video.task

import android.graphics.Bitmap

import java.io.File
import java.util.HashSet

import o.w.c.a.j

/**
 * Builds a one-page PDF sized to the bitmap and writes it as document.pdf inside the fileName
 * directory. Errors while drawing or saving return null.
 */
internal suspend fun createPdfFromBitmap(bitmap: Bitmap, fileName: String): File? {
    val pdfDocument = o.w.c.e.b()
    val pdfPage = o.w.c.e.d(o.w.c.e.i.g(bitmap.width, bitmap.height))
    // Load the document catalog from the trailer's root entry if it is not set yet
    if (pdfDocument.b == null) {
        val rootObject = pdfDocument.a_4.f.d0(j.j1)
        if (rootObject is o.w.c.a.d) {
            pdfDocument.b = o.w.c.e.c(pdfDocument, rootObject)
        } else {
            pdfDocument.b = o.w.c.e.c(pdfDocument)
        }
    }
    var pdfObjectDefinitionNCat = pdfDocument.b.a.d0(j.V0) as o.w.c.a.d?
    val nSet = HashSet<Any>()
    // This check is outside the try below, so a missing page tree root reaches the caller as an
    // exception, not as null.
    if (pdfObjectDefinitionNCat == null) {
        throw IllegalArgumentException("page tree root cannot be null")
    }
    if (j.U0 == pdfObjectDefinitionNCat.Z(j.z1)) {
        val array = o.w.c.a.a()
        array.b_4.add(pdfObjectDefinitionNCat)
        pdfObjectDefinitionNCat = o.w.c.a.d()
        pdfObjectDefinitionNCat.E0(j.E0, array)
        pdfObjectDefinitionNCat.D0(j.N, 1)
    }
    val pdfPages = pdfObjectDefinitionNCat
    var pdfCurrentPage: o.w.c.a.d? = pdfPage.a
    // The parent link is set before the loop below, which starts from the new page and climbs
    // through its parents.
    pdfCurrentPage!!.E0(j.W0, pdfPages)
    (pdfPages.d0(j.E0) as o.w.c.a.a?)!!.b_4.add(pdfCurrentPage)
    // Walk up the parent chain and increase the page count of every node
    do {
        pdfCurrentPage = pdfCurrentPage!!.k0(j.W0, j.T0) as o.w.c.a.d?
        if (pdfCurrentPage != null) {
            val countName = j.N
            pdfCurrentPage.D0(countName, pdfCurrentPage.v0(countName) + 1)
        }
    } while (pdfCurrentPage != null)
    return try {
        val createUnsetPdfPage = o.w.c.e.e(pdfDocument, pdfPage)
        val drawFrameOnPdfPage = o.w.c.e.m.f.a.a(pdfDocument, bitmap)
        createUnsetPdfPage.a(drawFrameOnPdfPage, 0.0f, 0.0f)
        createUnsetPdfPage.close()
        pdfDocument.b("$fileName/document.pdf")
        pdfDocument.close()
        // This path is the same one passed to the save call above; its existence is not checked
        // again.
        File("$fileName/document.pdf")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
