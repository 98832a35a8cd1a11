/*
 * Stub content provider for the test.images authority that only answers getType; every data
 * operation returns null or zero.
 */
package network.chaintech.cmpimagepickncrop.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor

/** Picked images' provider: the MIME type follows the file extension, and it opens no stream. */
class TestImageProvider : ContentProvider() {
    override fun onCreate() = true

    /**
     * photo.png gives image/png and photo.jpeg gives image/jpeg; a URI without a path segment
     * throws here.
     */
    override fun getType(uri: Uri) = "image/" + uri.lastPathSegment!!.substringAfterLast('.')

    /**
     * Since no file is opened, a URI lacking a registered stream yields nothing to read.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
