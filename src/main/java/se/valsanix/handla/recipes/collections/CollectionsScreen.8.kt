package se.valsanix.handla.recipes.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.recipes.api2.Folders

@Composable
private fun ImageCollage(folder: Folders.Folder) {
    // Null or empty lists get the placeholder, so every branch below has at least one URL.
    if (folder.imageUrls.isNullOrEmpty()) {
        PlaceHolderImage()
    } else  {
        val size = folder.imageUrls.size
        val currentLoadedImages = remember { mutableStateOf(1) }
        val loading = remember { mutableStateOf(true) }
        // Counts finished image loads and hides the progress indicator once all are done
        val loadedListener = remember(size) {
            {
                currentLoadedImages.value++
                if (currentLoadedImages.value >= size) {
                    loading.value = false
                }
            }
        }
        Box {
            // Four or more URLs use a 2x2 grid of the first, second, third and last images, so any
            // URLs between the third and last are not shown.
            when (size) {
                1 -> ImageWithUrl(144, 144, folder.imageUrls.first(), loadedListener)
                2 -> Column {
                    // Two 70dp halves plus the 4dp spacer fill the same 144dp height as a single
                    // image.
                    ImageWithUrl(144, 70, folder.imageUrls.first(), loadedListener)
                    Spacer(modifier = Modifier.size(4.dp))
                    ImageWithUrl(144, 70, folder.imageUrls.last(), loadedListener)
                }
                3 -> Column {
                    // The last URL spans the full 144dp width on top. The first two share the row
                    // below: 70 + 4 + 70 = 144dp.
                    ImageWithUrl(144, 70, folder.imageUrls.last(), loadedListener)
                    Spacer(modifier = Modifier.size(4.dp))
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls.first(), loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls[1], loadedListener)
                    }
                }
                else -> Column {
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls.first(), loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls[1], loadedListener)
                    }
                    Spacer(modifier = Modifier.size(4.dp))
                    Row {
                        ImageWithUrl(70, 70, folder.imageUrls[2], loadedListener)
                        Spacer(modifier = Modifier.size(4.dp))
                        ImageWithUrl(70, 70, folder.imageUrls.last(), loadedListener)
                    }
                }
            }
            // Placed after the images in the Box so the indicator draws on top, centred over the
            // collage.
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.ica_red_dark)
                )
            }
        }
    }
}
