/*
 * Draws the settings screen: the given rows, the logo, a version label that unlocks debug settings
 * after repeated taps, and a logout button behind a confirmation dialog. SettingsScreen turns
 * view-model streams into Compose state and builds the callbacks, then hands everything to
 * MeatOfTheBone, which only draws and reports taps. The dialog state lives in file-level
 * mutableStateOf values that both functions read and write. Because of that, the state outlives
 * any single composition and is shared by every SettingsScreen shown in the process.
 */
package se.valsanix.handla.accounts.account_v2.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.AlertDialog
import se.valsanix.handla.compose.ui.IcaButton
import se.valsanix.handla.settings.SettingsRow
import se.valsanix.handla.settings.SettingsRowData

@Composable
fun SettingsScreen(
    settingsViewModel: SettingsViewModel,
    settingsList: List<SettingsRowData>
) {
    // Setting alertType back to NONE removes the dialog before logout runs. The lambda is
    // remembered per view model, so passing a different view model builds a new one.
    val onLogout = remember(settingsViewModel) {{
        alertType.value = AlertType.NONE
        settingsViewModel.logout()
    }}

    // No remember key is needed because this lambda only touches file-level state.
    val onDismiss = remember {{
        showDialog.value = false
        alertType.value = AlertType.NONE
    }}

    // subscribeAsState reports false until the Rx stream first emits. The current value is copied
    // into the file-level holder on every recomposition of this function.
    deleteShoppingListsButtonActiveState.value = settingsViewModel.userHasShoppingLists().subscribeAsState(false).value
    deleteFavoritesButtonActiveState.value = settingsViewModel.userHasFavorites().subscribeAsState(false).value
    // collectAsState recomposes this screen whenever the view model's debug flag changes, which
    // shows or hides the Debug row.
    val shouldShowDebug = settingsViewModel.shouldShowDebug.collectAsState().value
    val onUnlockDebug = remember(settingsViewModel) {{
        settingsViewModel.enableDebug()
    }}
    MeatOfTheBone(
        settingsList = settingsList,
        shouldShowDebug = shouldShowDebug,
        onLogout = onLogout,
        onDismiss = onDismiss,
        onUnlockDebug = onUnlockDebug
    )
}


@Composable
private fun MeatOfTheBone(
    settingsList: List<SettingsRowData>,
    shouldShowDebug: Boolean,
    onLogout: () -> Unit,
    onDismiss: () -> Unit,
    onUnlockDebug: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The counter survives recomposition but starts again at zero when the screen leaves and
    // re-enters composition.
    var clickCounter = remember { mutableIntStateOf(0) }

    // Tapping the version text more than six times unlocks the debug settings
    LaunchedEffect(clickCounter.intValue) {
        // The effect restarts on each count change. The seventh tap makes the count 7, so
        // onUnlockDebug is called, and every later tap calls it again.
        if(clickCounter.intValue > 6) {
            onUnlockDebug()
        }
    }
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .background(Colors.icaWhite),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            Column(
                modifier = Modifier.padding(
                    horizontal = 0.dp, vertical = 4.dp
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows keep the list's order, and every row drawn gets a divider beneath it, the
                // last one included. A row whose title is exactly "Debug" is drawn only while
                // shouldShowDebug is true.
                settingsList.forEach { settingsRowData ->
                    if (settingsRowData.title != "Debug") {
                        SettingsRow(settingsRowData = settingsRowData)
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = Colors.divider)
                    } else if (shouldShowDebug) {
                        SettingsRow(settingsRowData = settingsRowData)

                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = Colors.divider)
                    }
                }
            }
        }

        Icon(
            painter = painterResource(id = R.drawable.ica_logo),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp).sizeIn(24.dp),
            tint = Colors.icaRed,
        )

        Box(modifier = Modifier
            .clickable {
                // value is the boxed view of intValue, so bumping it changes the LaunchedEffect
                // key above.
                clickCounter.value += 1
            }
            .semantics {
                // This hides the version label and its tap target from accessibility services.
                invisibleToUser()
            }
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = Colors.icaGreyDark,
                fontSize = 14.sp,
                letterSpacing = (-0.05).sp,
                lineHeight = 20.sp,
                softWrap = true,
                text = "Appversion 4.74.0",
                style = ComposableFonts.typography.subtitle2
            )
        }

        Box(
            modifier = Modifier.padding(top = 24.dp),
            contentAlignment = Alignment.Center
        ) {

            IcaButton(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                buttonText = R.string.label_logout,
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.icaRedSpecial, contentColor = Colors.textLinkDefault),
                enabled = true,
                textColor = Colors.textLinkDefault
            ) {
                // The dialog below is drawn only when alertType is LOGOUT, so this assignment is
                // what opens it on the next recomposition.
                alertType.value = AlertType.LOGOUT
                showDialog.value = true
            }
        }
        // Padding on an empty Spacer leaves 84 dp of blank space under the logout button.
        Spacer(Modifier.padding(bottom = 84.dp))

        // Confirming calls onLogout and cancelling calls onDismiss. Both reset alertType to NONE,
        // which removes the dialog.
        if (alertType.value == AlertType.LOGOUT) {
            AlertDialog(
                title = R.string.label_logout,
                message = R.string.label_confirm_logout,
                confirm = R.string.label_logout,
                onDismiss = onDismiss,
                onPerform = onLogout,
            )
        }
    }
}

/**
 * These holders are module-level, not remembered. A value left as LOGOUT would show the dialog
 * again the next time the screen is composed.
 */
private val showDialog = mutableStateOf(false)
private val alertType = mutableStateOf(AlertType.NONE)
/**
 * This holder and the one below are written from the view model's streams in SettingsScreen.
 */
private val deleteFavoritesButtonActiveState: MutableState<Boolean> = mutableStateOf(false)
private val deleteShoppingListsButtonActiveState: MutableState<Boolean> = mutableStateOf(false)
