@file:OptIn(InternalResourceApi::class)

package cmpimagepickncrop.cmpimagepickncrop.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Resource accessors for the cropper's icons, written by hand because the Maven build generates
 * none. Each drawable is read from `src/main/resources` on the class path.
 */
object Res {
    object drawable
}

private fun drawable(name: String) = DrawableResource(
    "drawable:$name",
    setOf(
        ResourceItem(
            emptySet(),
            "composeResources/cmpimagepickncrop.cmpimagepickncrop.generated.resources/drawable/$name.png",
            -1,
            -1
        )
    )
)

val Res.drawable.rotate_left: DrawableResource get() = drawable("rotate_left")

val Res.drawable.rotate_right: DrawableResource get() = drawable("rotate_right")

val Res.drawable.flip_horizontal: DrawableResource get() = drawable("flip_horizontal")

val Res.drawable.flip_vertical: DrawableResource get() = drawable("flip_vertical")

val Res.drawable.ic_resize: DrawableResource get() = drawable("ic_resize")
