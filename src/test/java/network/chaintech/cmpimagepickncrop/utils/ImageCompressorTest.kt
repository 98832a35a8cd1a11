/*
 * Runs ImageCompressor under Robolectric on images served through TestImageProvider and checks
 * that output fits the byte target, that an unmeetable target or unreadable source gives null, and
 * that PNG input stays PNG.
 */
package network.chaintech.cmpimagepickncrop.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory

@RunWith(RobolectricTestRunner::class)
class ImageCompressorTest {
    private val context = RuntimeEnvironment.getApplication()
    private val compressor = ImageCompressor(context)

    @Before
    fun registerProvider() {
        // Registered before each test so every test.images URI resolves to a MIME type, even one
        // with no registered stream.
        Robolectric.setupContentProvider(TestImageProvider::class.java, "test.images")
    }

    /** Registers a noisy 64×64 image encoded in [format] and returns its content URI. */
    private fun picked(name: String, format: Bitmap.CompressFormat): Uri {
        // The fixed seed keeps the noise, and so the encoded size, identical across runs; random
        // opaque pixels compress poorly, which keeps the encoded image large.
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) bitmap.setPixel(x, y, random.nextInt() or 0xFF000000.toInt())
        val bytes = ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
        val uri = Uri.parse("content://test.images/$name")
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        return uri
    }

    @Test
    fun lowersQualityUntilTheImageFitsTheTarget(): Unit = runBlocking {
        val uri = picked("photo.jpeg", Bitmap.CompressFormat.JPEG)

        val bytes = compressor.compressImage(uri, 0.8f, 2500)!!

        assertTrue(bytes.size <= 2500)
        // Width stays 64, so the target was met without scaling the image down.
        assertEquals(64, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)
    }

    @Test
    fun givesNullWhenTheTargetCannotBeMetOrTheImageCannotBeRead(): Unit = runBlocking {
        // A one-byte target cannot be met at any quality.
        assertNull(compressor.compressImage(picked("photo.jpeg", Bitmap.CompressFormat.JPEG), 0.8f, 1))
        assertNull(compressor.compressImage(Uri.parse("content://test.images/gone.jpeg"), 0.8f, Int.MAX_VALUE))
        // By default Robolectric decodes any bytes as a bitmap; turning this off makes the text
        // below fail to decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = Uri.parse("content://test.images/broken.jpeg")
        shadowOf(context.contentResolver).registerInputStream(broken, ByteArrayInputStream("not an image".toByteArray()))
        assertNull(compressor.compressImage(broken, 0.8f, Int.MAX_VALUE))
    }

    @Test
    fun keepsPngAsPng(): Unit = runBlocking {
        val bytes = compressor.compressImage(picked("photo.png", Bitmap.CompressFormat.PNG), 0.8f, Int.MAX_VALUE)!!

        // These four bytes open the PNG file signature, so the output was encoded as PNG.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
    }
}
