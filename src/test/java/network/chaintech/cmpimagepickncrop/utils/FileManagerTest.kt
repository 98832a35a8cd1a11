/*
 * Checks under Robolectric that FileManager writes into the app's files directory and returns the
 * absolute path of the named file, both when copying from a content URI and when saving raw bytes.
 */
package network.chaintech.cmpimagepickncrop.utils

import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val fileManager = FileManager(context)

    @Test
    fun savesTheStreamBehindAContentUri(): Unit = runBlocking {
        val uri = Uri.parse("content://test.images/photo.jpeg")
        // Registering the stream makes the resolver hand back these three bytes when FileManager
        // opens this URI.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))

        val path = fileManager.saveImage(uri, "picked.jpeg")

        assertEquals(File(context.filesDir, "picked.jpeg").absolutePath, path)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(path).readBytes())
    }

    @Test
    fun returnsThePathButWritesNothingWhenTheResolverGivesNoStream(): Unit = runBlocking {
        // No stream is registered for this URI and the provider opens none, so the save has
        // nothing to copy.
        Robolectric.setupContentProvider(TestImageProvider::class.java, "test.images")

        val path = fileManager.saveImage(Uri.parse("content://test.images/gone.png"), "gone.png")

        assertEquals(File(context.filesDir, "gone.png").absolutePath, path)
        assertFalse(File(path).exists())
    }

    @Test
    fun savesBytesOverASameNamedFile(): Unit = runBlocking {
        // A ten-byte file is written first, so a two-byte result shows the old content is replaced
        // rather than kept or appended to.
        File(context.filesDir, "cropped.png").writeBytes(ByteArray(10) { 9 })

        val path = fileManager.saveImage(byteArrayOf(4, 5), "cropped.png")

        assertEquals(File(context.filesDir, "cropped.png").absolutePath, path)
        assertArrayEquals(byteArrayOf(4, 5), File(path).readBytes())
    }
}
