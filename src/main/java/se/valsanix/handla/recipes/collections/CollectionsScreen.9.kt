package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R

/**
 * Width and height are taken as dp, and the image is sized exactly to the box.
 */
@Composable
fun ImageWithUrl(
    width: Int,
    height: Int,
    url: String,
    loadedListener: () -> Unit
) {
    val modifier = Modifier
        .size(width.dp, height.dp)
    // Square sizes crop to fill the box and other sizes scale to the full width, e.g. 144x144
    // crops while 300x150 fills the 300 dp width.
    val contentScale = if (width == height) ContentScale.Crop else ContentScale.FillWidth

    Box(
        modifier = Modifier.size(
            width = width.dp,
            height = height.dp
        )
    ) {
        val localContext = LocalContext.current
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(localContext).data(url).apply {
                // A failed load shows the same drawable that PlaceHolderImage uses.
                error(R.drawable.ic_recsam_emptys)
                // Notifies the caller once the image has been loaded
                listener(
                    onSuccess = { _, _ ->
                        loadedListener()
                    }
                )
                // Asks Coil for a software bitmap, because a hardware bitmap's pixels cannot be
                // read or drawn on a software canvas.
                allowHardware(false)
            }.build(),
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = contentScale
        )
    }
}

@Composable
fun PlaceHolderImage() {
    val modifier = Modifier
        .size(144.dp)
        .clip(RoundedCornerShape(4.dp))
    Image(
        painter = painterResource(R.drawable.ic_recsam_emptys),
        modifier = modifier,
        contentDescription = null,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun AlertUi(
    uiState: AlertUIState,
    createUpdateCallback: (Long, String) -> Unit,
    deleteCallback: (Long) -> Unit,
    dismissCallback: () -> Unit
) {
    // None shows no dialog, and each other state shows exactly one.
    when (uiState) {
        is AlertUIState.None -> {
            /*do nothing*/
        }
        is AlertUIState.CreateData -> {
            AlertCrudDialog(
                title = R.string.recipe_collections_create_collection_text,
                message = R.string.recipe_collections_create_collection_message,
                actionText = R.string.create_label,
                createCallback = createUpdateCallback,
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.UpdateData -> {
            // Editing passes the current id and name into the same dialog that creating uses, so
            // both report back through createUpdateCallback.
            AlertCrudDialog(
                title = R.string.recipe_collections_change_name,
                message = R.string.recipe_collections_create_collection_message,
                actionText = R.string.label_edit,
                collectionId = uiState.collectionId,
                name = uiState.name,
                createCallback = createUpdateCallback,
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.DeleteData -> {
            AlertDialogDelete(
                title = R.string.recipe_collections_delete_title,
                message = R.string.recipe_collections_delete_message,
                confirm = R.string.label_delete,
                numberOfRecipes = uiState.numberOfRecipes,
                collectionName = uiState.name,
                deleteCallBack = remember(deleteCallback, uiState) {
                    {
                        // Keyed on both the callback and the state, so the lambda is rebuilt when
                        // the state changes and deletes the collection shown in this dialog.
                        deleteCallback(uiState.collectionId)
                    }
                },
                dismissCallback = dismissCallback
            )
        }
        is AlertUIState.Error -> {
            AlertDialogError(
                title = R.string.general_error_label,
                message = R.string.general_error_text,
                dismissCallback = dismissCallback
            )
        }
    }
}
