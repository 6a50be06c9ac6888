package se.valsanix.handla.recipes.crudsnackbar

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * A multipreview annotation: the composable is rendered in the light and in the dark theme.
 */
@Retention(AnnotationRetention.BINARY)
@Preview(showBackground = true, name = "Light")
@Preview(showBackground = true, name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewCombined
