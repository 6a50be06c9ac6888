package se.valsanix.handla.recipes.collections

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.Pair
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.CrudResult
import se.valsanix.handla.recipes.UserSavedRecipesViewModel

// Shared snackbar state and its handler, plus the animated and plain snackbar composables
// that display the result of a collection create, delete or error action.

private var crudSnackbarState = mutableStateOf<Pair<CrudResult, String>>(Pair(CrudResult.NONE, ""))
/**
 * This runs on the main looper, so the reset below writes the Compose state on the main thread.
 */
private var timer = Handler(Looper.getMainLooper())
private var lastCrudCommand = CrudResult.NONE
private var lastCrudCollectionName = ""

@Composable
fun AnimatedSnackBar() {

    val density = LocalDensity.current
    // Hidden for NONE or an empty name, even when ERROR is set.
    val isVisible = crudSnackbarState.value.first != CrudResult.NONE && crudSnackbarState.value.second != ""

    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(
            // Slide in from 56 dp below.
            initialOffsetY = { with(density) { 56.dp.roundToPx() } }
        ),
        exit = slideOutVertically(targetOffsetY = {
            // Slide out 56 dp downwards.
            with(density) { 56.dp.roundToPx() }
        }),
    ) {
        SnackBarIca()
    }
}

@Composable
fun SnackBarIca() {
    // ERROR ignores the name, while CREATED and DELETED put it before the message. Any other
    // result draws nothing.
    val createdText = when (crudSnackbarState.value.first) {
        CrudResult.ERROR -> "Tekniskt fel - försök igen om ett tag"
        CrudResult.CREATED -> crudSnackbarState.value.second + " " + stringResource(R.string.recipe_collections_created_message)
        CrudResult.DELETED -> crudSnackbarState.value.second + " " + stringResource(R.string.recipe_collection_deleted_snackbar_message)
        else -> return
    }
    val image = if (crudSnackbarState.value.first == CrudResult.ERROR) {
        painterResource(R.drawable.ic_warning)
    } else {
        painterResource(R.drawable.ic_check)
    }
    val imageColor =
        if (crudSnackbarState.value.first == CrudResult.ERROR) Colors.icaRed else Colors.icaGreenDark
    val bgColor = if (crudSnackbarState.value.first == CrudResult.ERROR) {
        Colors.errorSnackbarBackground
    } else {
        Colors.icaGreenLightest
    }
    val textColor =
        if (crudSnackbarState.value.first == CrudResult.ERROR) Colors.icaRed else Colors.icaGreenDark

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        backgroundColor = bgColor,
        elevation = 16.dp
    ) {

        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(56.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                image,
                contentDescription = "check",
                modifier = Modifier.size(24.dp),
                tint = imageColor
            )

            Text(
                createdText,
                modifier = Modifier.padding(9.dp),
                color = textColor,
                style = ComposableFonts.snackBarTypography.h4
            )
        }
    }
}

private fun snackbarHandler(
    crudResultsPair: Pair<CrudResult, String>,
    viewModel: UserSavedRecipesViewModel
) {

    // A NONE pair also updates these last-seen values, so the same result for the same collection
    // can show again once a different pair, such as NONE, has come through in between.
    if (lastCrudCommand == crudResultsPair.first && lastCrudCollectionName == crudResultsPair.second) {
        return // same crud status and same collection, skip
    } else {
        lastCrudCommand = crudResultsPair.first
        lastCrudCollectionName = crudResultsPair.second
    }

    if (crudResultsPair.first == CrudResult.NONE) {
        return
    }

    // Errors stay up for 4500 ms and other results for 2500 ms.
    val duration = if (crudResultsPair.first == CrudResult.ERROR) {
        4500L
    } else {
        2500L
    }
    if (crudResultsPair.first == CrudResult.CREATED_NOT_YET_ADDED) {
        // Here the string holds a collection id, so toLong throws if it is not numeric. This
        // returns before any snackbar or timer is set.
        viewModel.addRecipeToCollection(crudResultsPair.second.toLong(), true, true)
        return
    }
    if (crudResultsPair.first == CrudResult.ERROR) {
        crudSnackbarState.value = crudResultsPair
    }
    if (crudResultsPair.first == CrudResult.DELETED) {
        crudSnackbarState.value = crudResultsPair
    }
    if (crudResultsPair.first == CrudResult.CREATED) {
        // For CREATED the string is an id, and the snackbar shows the collection's name instead.
        // If the collection is not found, nothing is shown, but the reset below is still posted.
        val createdCollectionId = viewModel.getCollection(crudResultsPair.second.toLong())?.name
        if (createdCollectionId != null) {
            crudSnackbarState.value = Pair(CrudResult.CREATED, createdCollectionId)
        }
    }
    if (crudResultsPair.first == CrudResult.CREATED || crudResultsPair.first == CrudResult.DELETED || crudResultsPair.first == CrudResult.ERROR) {
        // After the delay the snackbar is hidden and the view model's CRUD state is reset.
        timer.postDelayed({
            crudSnackbarState.value = Pair(CrudResult.NONE, "")
            viewModel.resetCrudState()
        }, duration)
    }
}
