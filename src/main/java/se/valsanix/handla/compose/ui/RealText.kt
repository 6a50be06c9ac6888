package se.valsanix.handla.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * The text for a dotted text key ("recipe.actionMore"): the string resource of that name with '_' for '.', or the
 * key itself when the app has none.
 */
@Composable
fun getRealText(key: String): String {
    val context = LocalContext.current
    val id = context.resources.getIdentifier(key.replace('.', '_'), "string", context.packageName)
    return if (id != 0) stringResource(id) else key
}
