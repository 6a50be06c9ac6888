package se.valsanix.handla.recipes.collections

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.Pair
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.CrudResult
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.stores.ui.SurveyDialog

const val LONG = 6 * 24
const val SHORT = 70

private val cardHeight = 160.dp
private val cardContentWidth = 347.dp

@Composable
fun CollectionsScreen(model: UserSavedRecipesViewModel) {
    // Until the LiveData emits, this reads NONE with an empty name.
    val crudListener = model.crudResults.observeAsState(Pair(CrudResult.NONE, ""))
    val crudStateListener = model.crudListener.observeAsState(AlertUIState.None)
    val collections = model.collections.observeAsState(emptyList())
    // A null list gives ContentUi a null count, which is distinct from zero favourites.
    val favourites = model.favourites.observeAsState()
    // This stays null until the first emission; ContentUi then gets the Pair(null, true) fallback.
    val showError = model.errorLoadingListener().observeAsState()
    val showCreateFolder = { folderId: Long, name: String ->
        model.createUpdateCollection(folderId, name)
    }
    val showCreateFolderCallback = model::askToCreate
    // The completion lambda is empty, so nothing runs here after the delete finishes.
    val showDeleteFolder: (Long) -> Unit = { folderId ->
        model.executeDeleteCollectionConfirmed(folderId) { }
    }
    val onContentItem = { folderId: Long ->
        model.actionMenuCommandListener.value = folderId
    }
    // The current collection is cleared before openCollection changes, so anything reacting to the
    // new value starts from a cleared collection.
    val onFavoriteSelected: (Pair<String, Long>) -> Unit = {
        model.clearCurrentCollection()
        model.openCollection.value = it
    }
    val createNewFolder: () -> Unit = {
        model.openSavedRecipesFragmentListener.call()
    }
    val resetAlertUiState = { model.resetAlertUiState() }
    val retry = { model.getFolders() }
    // Collection pauses while the lifecycle is below STARTED, so the dialog only reacts while the
    // screen is visible.
    val checkSurveyState by model.isShowingSurvey.collectAsStateWithLifecycle()
    // This runs on every recomposition with the latest CRUD result, not only when it changes.
    snackbarHandler(crudListener.value, model)

    ContentUi(
        collections = collections.value,
        favourites = favourites.value?.size,
        errorState = showError.value ?: Pair(null, true),
        handleError = retry,
        showActionMenu = onContentItem,
        showCreateCollectionDialog = showCreateFolderCallback,
        createNewFolder = createNewFolder,
        showCollection = onFavoriteSelected,
    )
    // The dialog is composed only while the flag is true; dismissSurvey receives the dialog's
    // choice.
    if (checkSurveyState) {
        val title = stringResource(R.string.recipe_survey_title)
        val description = stringResource(R.string.recipe_survey_text)
        SurveyDialog(
            title = title,
            description = description,
            imageResId = R.drawable.recipe_survey,
            onDismiss = { showSurvey ->
                model.dismissSurvey(showSurvey)
            })
    }
    AlertUi(crudStateListener.value, showCreateFolder, showDeleteFolder, resetAlertUiState)
}

/**
 * File-level state is shared by every CollectionsScreen and preview and lasts as long as the
 * process. Because it is a MutableState, writing it recomposes whatever reads it.
 */
private var crudSnackbarState: MutableState<Pair<CrudResult, String>> = mutableStateOf(Pair(CrudResult.NONE, ""))
/**
 * Callbacks posted to this handler always run on the main thread, where Compose state may be
 * written.
 */
private var timer = Handler(Looper.getMainLooper())
private var lastCrudCommand = CrudResult.NONE

private var lastCrudCollectionName = ""

@Composable
fun PreviewContentUi() {
    // Seeds the shared snackbar state with an ADDED result so the preview renders a snackbar. It
    // also overwrites the value any live screen sees.
    crudSnackbarState.value = Pair(CrudResult.ADDED, "Julmat")
    ContentUi(
        collections = MockData.mockData,
        favourites = 55,
        errorState = Pair(null, true),
        handleError = {},
        showActionMenu = {},
        showCreateCollectionDialog = {},
        createNewFolder = {},
        showCollection = {},
    )
}

@Composable
fun ErrorState() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 0.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Colors.errorSnackbarBackground,
        border = BorderStroke(1.dp, SolidColor(Colors.errorSnackbarBorder)),
        elevation = 0.dp,
        content = {
            val title = stringResource(id = R.string.collections_error_title)
            val text = stringResource(id = R.string.collections_error_text)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
            ) {
                Image(
                    painter = painterResource(android.R.drawable.ic_dialog_info),
                    "",
                    modifier = Modifier.size(32.dp),
                    colorFilter = ColorFilter.tint(Color.Black)
                )
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = title,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Default,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Normal,
                    )
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = text,
                        fontSize = 13.sp,
                        fontFamily = FontFamily.Default,
                        fontWeight = FontWeight.Normal,
                        fontStyle = FontStyle.Normal,
                    )
                }
            }
        }
    )
}
