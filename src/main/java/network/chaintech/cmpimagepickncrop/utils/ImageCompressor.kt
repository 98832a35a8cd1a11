package network.chaintech.cmpimagepickncrop.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Reads, decodes and re-encodes images from content URIs, lowering quality until the output fits a
 * byte limit.
 */
class ImageCompressor(private val context: Context) {

    /**
     * Compress the image at [contentUri] with quality and size constraints
     *
     * @param contentUri URI of the image to compress
     * @param compressionQuality Quality from 0.0 to 1.0 (will be scaled to 0-100)
     * @param targetFileSize Maximum target file size in bytes
     *
     * @return Compressed bytes or null if the image cannot be read or cannot meet target size
     */
    suspend fun compressImage(
        contentUri: Uri,
        compressionQuality: Float,
        targetFileSize: Int
    ): ByteArray? = withContext(Dispatchers.IO) {
        // A null or unlisted MIME type falls through to JPEG below.
        val mimeType = context.contentResolver.getType(contentUri)
        val inputStream = context.contentResolver.openInputStream(contentUri) ?: return@withContext null
        val inputBytes = inputStream.use { it.readBytes() }

        // Reading may be slow, so cancellation is checked before starting the CPU-heavy decode.
        ensureActive()

        // Decoding and encoding are CPU work, so they move off the IO pool.
        withContext(Dispatchers.Default) {
            val originalBitmap = BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.size)
                ?: return@withContext null

            // Stop here if cancelled while decoding
            ensureActive()

            // Determine compression format based on MIME type
            val compressFormat =
                when (mimeType) {
                    "image/jpeg" -> Bitmap.CompressFormat.JPEG
                    "image/webp" ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Bitmap.CompressFormat.WEBP_LOSSY
                        } else {
                            Bitmap.CompressFormat.WEBP
                        }
                    // PNG ignores quality, so lowering it may not reach the target.
                    "image/png" -> Bitmap.CompressFormat.PNG
                    else -> Bitmap.CompressFormat.JPEG
                }

            // Start with given quality and reduce until target file size reached
            var quality = (compressionQuality * 100).toInt()
            var outputBytes: ByteArray
            do {
                outputBytes = ByteArrayOutputStream().use { outputStream ->
                    originalBitmap.compress(compressFormat, quality, outputStream)
                    outputStream.toByteArray()
                }
                // Quality drops by 5 per pass, e.g. 0.8 gives tries at 80, 75 … 5.
                if (outputBytes.size <= targetFileSize || quality <= 5) break
                quality -= 5
            } while (isActive)

            // Returns null when the last attempt still exceeds the target size.
            if (outputBytes.size <= targetFileSize) outputBytes else null
        }
    }
}
