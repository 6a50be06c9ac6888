/*
 * Shows up to four remote images in one square tile, arranged by how many URLs are given, with a
 * spinner until enough of them have finished. ImageGrid measures its own height and derives a long
 * side and a half side. It passes these through GridDims to DrawImageGrid, which picks a layout
 * from the URL count. Each tile is an ImageWithUrl that reports success or error to the listener
 * from rememberImageLoadTracker. Once min(count, 4) reports arrive, the tracker's progress flag
 * drops. All tracker state is keyed on the image count, so a new count starts it over.
 */
package se.valsanix.ids.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import se.valsanix.ids.R
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.extensions.toDp
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.theme.icaColors

/**
 * Used only by the previews below, as the outer box size.
 */
private val gridSize = 132.dp

@Composable
fun ImageGrid(
    modifier: Modifier,
    imageUrls: List<String>,
    showProgress: Boolean = false,
) {
    val density = LocalDensity.current
    val imageCount = imageUrls.size
    // Both sides start at 0.dp and are only filled in by onSizeChanged, so the first composition
    // lays out zero-sized tiles.
    val longSide = remember { mutableStateOf(0.dp) }
    val shortSide = remember { mutableStateOf(0.dp) }
    val spacing = Spacings.spacingComponent3XSmall

    val imageLoader = rememberImageLoadTracker(imageCount)
    Box(
        modifier =
            modifier.aspectRatio(1f).fillMaxHeight().onSizeChanged {
                longSide.value = it.height.toDp(density)
                // The half side subtracts spacing because two stacked tiles each get spacing
                // padding outside their size. For example, with a 132dp height, 2 × (66dp −
                // spacing) + 2 × spacing = 132dp, so the pair fills the square exactly.
                shortSide.value = it.height.toDp(density) / 2 - spacing
            },
    ) {
        // Keyed like the tracker, so a new image count loads every tile again and each reports
        // to the new tracker.
        key(imageCount) {
            DrawImageGrid(
                imageUrls,
                GridDims(longSide.value, shortSide.value),
                spacing,
                imageLoader.loadedListener,
            )
        }
        // An empty list shows the placeholder and never calls the listener, so the tracker's flag
        // would stay true. The isNotEmpty check keeps the spinner off in that case.
        if ((imageLoader.showProgress.value || showProgress) && imageUrls.isNotEmpty()) {
            IcaCircularProgressIndicator(
                Modifier
                    .align(Alignment.Center)
                    .size(48.dp),
            )
        }
    }
}

@Composable
private fun rememberImageLoadTracker(imageCount: Int): ImageLoadTracker {
    // Each piece of state is remembered with imageCount as key, so a changed count gives a fresh
    // counter, flag and listener together.
    val loadedCount = remember(imageCount) { mutableIntStateOf(0) }
    val showProgress = remember(imageCount) { mutableStateOf(true) }
    val loadedListener =
        remember(imageCount) {
            {
                loadedCount.intValue++
                if (loadedCount.intValue >= minOf(imageCount, 4)) {
                    showProgress.value = false
                }
            }
        }
    // The tracker holds the same state objects the listener writes to, so ImageGrid recomposes
    // when the flag changes.
    return remember(imageCount) {
        ImageLoadTracker(
            showProgress = showProgress,
            loadedListener = loadedListener,
        )
    }
}

@Composable
private fun DrawImageGrid(
    imageUrls: List<String>,
    dims: GridDims,
    spacing: Dp,
    onLoaded: () -> Unit,
) {
    when (imageUrls.size) {
        // No URLs gives a full-size placeholder and no load reports.
        0 -> PlaceHolderImage(null, dims.longSide)
        // A single image fills the square; equal width and height make ImageWithUrl crop it.
        1 -> ImageWithUrl(Modifier.padding(0.dp), dims.longSide, dims.longSide, imageUrls.first(), onLoaded)
        // Two wide tiles are stacked; their width differs from their height, so ImageWithUrl
        // scales them with FillWidth.
        2 -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ImageWithUrl(
                    Modifier.padding(bottom = spacing),
                    dims.longSide,
                    dims.shortSide,
                    imageUrls.first(),
                    onLoaded,
                )
                ImageWithUrl(
                    Modifier.padding(top = spacing),
                    dims.longSide,
                    dims.shortSide,
                    imageUrls.last(),
                    onLoaded,
                )
            }
        }

        // The last URL goes in a wide tile on top, and the first and second go in two squares
        // below. The row's width is 2 × short side + 2 × spacing, which equals the long side.
        3 -> {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ImageWithUrl(
                    Modifier.padding(bottom = spacing),
                    dims.longSide,
                    dims.shortSide,
                    imageUrls.last(),
                    onLoaded,
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageWithUrl(
                        Modifier.padding(top = spacing, end = spacing),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls.first(),
                        onLoaded,
                    )
                    ImageWithUrl(
                        Modifier.padding(start = spacing, top = spacing),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls[1],
                        onLoaded,
                    )
                }
            }
        }

        else -> {
            // Four or more URLs form a 2×2 grid of the first three URLs and the last one; any URLs
            // between index 2 and the last are not drawn.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // This tile has no bottom padding, but its neighbour does, so the top-aligned
                    // row still takes the spacing from the second tile's height.
                    ImageWithUrl(
                        Modifier.padding(end = spacing, bottom = 0.dp),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls.first(),
                        onLoaded,
                    )
                    ImageWithUrl(
                        Modifier.padding(start = spacing, bottom = spacing),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls[1],
                        onLoaded,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    ImageWithUrl(
                        Modifier.padding(top = spacing, end = spacing),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls[2],
                        onLoaded,
                    )
                    ImageWithUrl(
                        Modifier.padding(start = spacing, top = spacing),
                        dims.shortSide,
                        dims.shortSide,
                        imageUrls.last(),
                        onLoaded,
                    )
                }
            }
        }
    }
}

@Composable
private fun ImageWithUrl(
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    url: String,
    onLoaded: () -> Unit,
) {
    val colors = icaColors.current
    val context = LocalContext.current
    // Held per tile and rewritten on every state change, so a later success clears an earlier
    // error.
    val isError = remember { mutableStateOf(false) }
    val contentScale =
        when {
            // Square tiles crop to fill the tile; wide tiles are scaled to the tile width instead.
            width == height -> ContentScale.Crop
            else -> ContentScale.FillWidth
        }
    Box(
        modifier =
            modifier.size(width = width, height = height).clip(RoundedCornerShape(IcaCornerRadius.radiusSmall)),
    ) {
        // onState reports both Success and Error to onLoaded, so a failed image still counts
        // toward hiding the spinner. The disabled-surface background shows while loading and
        // behind the error icon.
        AsyncImage(
            modifier =
                Modifier
                    .background(colors.surfaceDisabled)
                    .align(Alignment.Center)
                    .semantics { contentDescription = "Bild på recept" },
            onState = {
                isError.value = it is AsyncImagePainter.State.Error
                if (it is AsyncImagePainter.State.Success || isError.value) {
                    // Image has finished loading or errored
                    onLoaded()
                }
            },
            contentDescription = null,
            model =
                ImageRequest
                    .Builder(context)
                    .data(url)
                    .crossfade(true)
                    .build(),
            contentScale = contentScale,
        )

        // The tinted icon is drawn over the AsyncImage only while the last state seen was an
        // error.
        if (isError.value) {
            Image(
                painter = painterResource(R.drawable.ids_ic_image),
                contentDescription = "Fel på laddning av bild",
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(colors.buttonPrimaryFillDisabled),
            )
        }
    }
}

@Composable
private fun PlaceHolderImage(
    contentDescription: String? = null,
    size: Dp,
) {
    // Clip comes before size here, while ImageWithUrl sizes first; both give a rounded square of
    // the given size.
    val modifier =
        Modifier
            .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall))
            .size(width = size, height = size)
    Image(
        painter = painterResource(R.drawable.empty_recipe_collection),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}

/**
 * Each preview renders the grid inside a gridSize box for one image count.
 */
@Preview(
    "image with url", showBackground = true,
    backgroundColor = 0xF3F2EB
)
@Composable
fun ImageWithUrlPreview1() {
    Box(modifier = Modifier.size(gridSize)) {
        ImageGrid(
            Modifier,
            imageUrls = getMockImageUrls(1),
        )
    }
}

@Preview(
    "image with url", showBackground = true,
    backgroundColor = 0xF3F2EB
)
@Composable
fun ImageWithUrlPreview2() {
    Box(modifier = Modifier.size(gridSize)) {
        ImageGrid(
            Modifier,
            imageUrls = getMockImageUrls(2),
        )
    }
}

@Preview(
    "image with url", showBackground = true,
    backgroundColor = 0xF3F2EB
)
@Composable
fun ImageWithUrlPreview3() {
    Box(modifier = Modifier.size(gridSize)) {
        ImageGrid(
            Modifier,
            imageUrls = getMockImageUrls(3),
        )
    }
}

@Preview("image with url", showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun ImageWithUrlPreview4() {
    Box(modifier = Modifier.size(gridSize)) {
        ImageGrid(
            Modifier,
            imageUrls = getMockImageUrls(4),
        )
    }
}

/**
 * Shows the empty-list placeholder on its own at 96dp.
 */
@Preview(name = "placeholder", apiLevel = 31)
@Composable
fun PreviewPlaceHolderImage() {
    PlaceHolderImage(null, 96.dp)
}

/**
 * Builds num copies of one sample URL. For num of zero or less the range 1..num is empty, so an
 * empty list comes back.
 */
fun getMockImageUrls(num: Int): List<String> {
    val sempel = mutableListOf<String>()
    for (i in 1..num) {
        sempel.add(
            "https://assets.example/c_fill,g_auto,h_780,w_780/e_sharpen:80/q_auto:low/" +
                "imagevaultfiles/id_107881/cf_259/taco_med_kycklingfars.jpg",
        )
    }
    return sempel
}
