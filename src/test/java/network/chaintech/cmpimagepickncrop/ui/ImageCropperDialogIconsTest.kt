/*
 * Composes each icon slot of the cropper dialog headlessly and checks, by pixel alpha, that the
 * nine icons draw something and the empty slot draws nothing.
 */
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
        // The scene must be closed after use, so finally releases it even when rendering throws.
        val scene = ImageComposeScene(48, 48, content = content)
        try {
            val pixels = scene.render().toComposeImageBitmap().toPixelMap()
            // One pixel with nonzero alpha counts as painted, so only a fully transparent frame
            // means nothing was drawn.
            return (0 until pixels.width).any { x -> (0 until pixels.height).any { y -> pixels[x, y].alpha > 0f } }
        } finally {
            scene.close()
        }
    }

    @Test
    fun iconSlotsPaintAndTheEmptySlotPaintsNothing() {
        with(ImageCropperDialogIcons) {
            listOf(
                rotateLeftIcon, rotateRightIcon, flipHorizontalIcon, flipVerticalIcon, resizeIcon,
                starIcon, backIcon, refreshIcon, doneIcon
            ).forEach { assertTrue(paints(it)) }
            assertFalse(paints(emptyContent))
        }
    }
}
