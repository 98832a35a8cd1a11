/*
 * Holds ready-made composable lambdas that draw the cropper's buttons, so callers can pass them
 * straight into composable slots. The image-editing icons load drawables from the generated
 * multiplatform resources and are forced to black. The navigation and action icons use Material
 * vectors and take their color from the surrounding content.
 */
package network.chaintech.cmpimagepickncrop.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.Res
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.flip_horizontal
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.flip_vertical
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.ic_resize
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.rotate_left
import cmpimagepickncrop.cmpimagepickncrop.generated.resources.rotate_right
import org.jetbrains.compose.resources.painterResource

// Shared icon content for the buttons of the image cropper dialog.
object ImageCropperDialogIcons {

  /**
   * painterResource resolves the drawable only when the lambda runs inside composition, not when
   * the object is created. A null contentDescription makes accessibility services treat the icon
   * as decorative.
   */
  internal val rotateLeftIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.rotate_left),
      contentDescription = null,
      tint = Color.Black
    )
  }

  internal val rotateRightIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.rotate_right),
      contentDescription = null,
      tint = Color.Black
    )
  }

  internal val flipHorizontalIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.flip_horizontal),
      contentDescription = null,
      tint = Color.Black
    )
  }

  internal val flipVerticalIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Res.drawable.flip_vertical),
      contentDescription = null,
      tint = Color.Black
    )
  }

  /**
   * Follows the same pattern as the rotate and flip icons, with a fixed black tint whatever the
   * theme.
   */
  internal val resizeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(
        Res.drawable.ic_resize
      ),
      contentDescription = null,
      tint = Color.Black
    )
  }

  /**
   * Uses a built-in Material vector rather than a bundled drawable, but is still tinted black like
   * the editing icons.
   */
  internal val starIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Star,
      contentDescription = null,
      tint = Color.Black
    )
  }

  /**
   * Draws nothing, for a composable slot that must be filled but should show no icon.
   */
  internal val emptyContent: @Composable () -> Unit = {}

  /**
   * The AutoMirrored arrow flips in right-to-left layouts. With no tint given, Icon uses the
   * current LocalContentColor.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = null
    )
  }

  /**
   * Like backIcon, it has no tint, so it follows the surrounding content color.
   */
  internal val refreshIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Refresh,
      contentDescription = null
    )
  }

  internal val doneIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Done,
      contentDescription = null
    )
  }
}
