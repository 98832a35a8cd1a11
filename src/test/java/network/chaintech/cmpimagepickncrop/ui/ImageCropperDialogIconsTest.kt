package network.chaintech.cmpimagepickncrop.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ImageCropperDialogIconsTest {

    /** Composes [content] headless and tells whether it painted any pixel. */
    private fun paints(content: @Composable () -> Unit): Boolean {
        val scene = ImageComposeScene(48, 48, content = content)
        try {
            val pixels = scene.render().toComposeImageBitmap().toPixelMap()
            return (0 until pixels.width).any { x -> (0 until pixels.height).any { y -> pixels[x, y].alpha > 0f } }
        } finally {
            scene.close()
        }
    }

    @Test
    fun iconSlotsPaintAndTheEmptySlotPaintsNothing() {
        with(`ComposableSingletons$ImageCropperDialogKt`) {
            listOf(
                `lambda$-1525348532`, `lambda$207952899`, `lambda$-1227945469`, `lambda$-1972581126`,
                `lambda$-222288091`, `lambda$1177655196`, `lambda$-1183610220`, `lambda$1110246115`,
                `lambda$-2086967604`
            ).forEach { assertTrue(paints(it)) }
            assertFalse(paints(`lambda$470497333`))
        }
    }
}
