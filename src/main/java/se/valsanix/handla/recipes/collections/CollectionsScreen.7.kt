package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.Pair
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.PerfectCircleShape
import se.valsanix.handla.recipes.api2.Folders

// Passes the folder's id and name to the selection callback.
private fun selectFolder(onFolderSelected: ((Pair<Long?, String>) -> Unit), folder: Folders.Folder) {
    // A null name throws NullPointerException here, while a null id is passed on unchanged.
    onFolderSelected(Pair(folder.id, folder.name!!))
}

@Composable
internal fun MoreMenu() {
    Box {
        Box(modifier = Modifier.align(Alignment.Center).size(40.dp)) {
            // The circle is declared first so the icon draws on top of it; both are centred in the
            // same 40.dp box.
            PerfectCircleShape(strokeColor = Colors.icaWhite, size = 40.dp)
            Icon(painterResource(R.drawable.ic_more_vertical_red), "More", modifier = Modifier.padding(6.dp).align(Alignment.Center), tint = Colors.icaSecondaryTextCtaLink)
        }

    }
}
