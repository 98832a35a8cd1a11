package network.chaintech.cmpimagepickncrop.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles saving images to private app storage
 */
class FileManager(private val context: Context) {

    /**
     * Save image from URI to private storage
     *
     * @param contentUri URI of the image to save
     * @param fileName Name of the file to save
     * @return The absolute path of the saved file as a String
     */
    suspend fun saveImage(contentUri: Uri, fileName: String): String = withContext(Dispatchers.IO) {
        // The file goes directly into the app's private files directory, and an existing file with
        // the same name is truncated and overwritten.
        val outputFile = File(context.filesDir, fileName)
        // When the resolver returns no stream, nothing is written but the path is still returned,
        // so the file may not exist.
        context.contentResolver.openInputStream(contentUri)?.use { input ->
            FileOutputStream(outputFile).use { output ->
                input.copyTo(output)
            }
        }
        outputFile.absolutePath
    }

    /**
     * Save image from byte array to private storage
     *
     * @param bytes Image data as byte array
     * @param fileName Name of the file to save
     * @return The absolute path of the saved file as a String
     */
    suspend fun saveImage(bytes: ByteArray, fileName: String): String = withContext(Dispatchers.IO) {
        val outputFile = File(context.filesDir, fileName)
        // An empty array still creates an empty file at this path.
        FileOutputStream(outputFile).use { it.write(bytes) }
        outputFile.absolutePath
    }
}
