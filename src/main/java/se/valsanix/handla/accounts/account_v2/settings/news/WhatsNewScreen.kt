/*
 * Shows a swipeable series of What's New pages above a fixed button area, and hands control back
 * to the caller when the user finishes. WhatsNewScreen owns the pager state and passes each page's
 * title, description and image to WhatsNewItem. It also passes OnboardingButtons a flag for
 * whether the current page is the last one. Before the last page, the main button animates the
 * pager one page forward. On the last page, it calls the caller's callback instead. The secondary
 * link calls that callback on any earlier page, and is blanked and disabled on the last page.
 */
package se.valsanix.handla.accounts.account_v2.settings.news

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.DotsIndicator
import se.valsanix.handla.compose.ui.StandardRedButton
import se.valsanix.handla.onboarding.WhatsNewPage

/**
 * Composable for display What's New features in the app
 * in a certain context depending on where the user comes from
 * (settings, onboarding etc)
 *
 * @param list the [WhatsNewPage]s data source
 * @param showReadMoreLink whether the link leads directly to the app instead of closing
 * @param callBack callback when closed
 */
@Composable
fun WhatsNewScreen(
    list: List<WhatsNewPage>,
    showReadMoreLink: Boolean,
    callBack: () -> Unit,
) {
    // This one state is read by the pager, the dots indicator and the last-page check, so swiping
    // and button presses stay in step.
    val pagerState = rememberPagerState()
    // A coroutine scope is needed because animateScrollToPage suspends, while the button's click
    // handler does not.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Colors.windowBackground),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the pager all height left after the indicator and buttons, which keeps
        // them pinned to the bottom. An empty list gives a pager with no pages.
        HorizontalPager(
            count = list.size,
            modifier = Modifier.weight(1f),
            state = pagerState
        ) { page ->

            val whatsNewPage = list[page]

            WhatsNewItem(
                title = whatsNewPage.title,
                description = whatsNewPage.description,
                image = whatsNewPage.image,
                pageIndex = page,
                numberOfPages = list.size,
            )
        }
        // A single page shows no dots and no 20dp spacer above them, but the 24dp spacer below is
        // still added.
        if (list.size > 1) {
            Spacer(Modifier.height(20.dp))
            DotsIndicator(
                count = list.size,
                selected = pagerState.currentPage
            )
        }
        Spacer(Modifier.height(24.dp))

        // With 3 pages, this is true only when currentPage is 2. With 1 page, it is true from the
        // start, so the screen opens in its finishing state.
        val isLastPage = pagerState.currentPage == pagerState.pageCount - 1

        OnboardingButtons(
            isLast = isLastPage,
            showReadMoreLink = showReadMoreLink,
            onNextClick = {
                coroutineScope.launch {
                    // This runs only when isLast is false, so the target index stays within the
                    // pager's pages.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            },
            finishedListener = callBack
        )

    }
}

/**
 * Composable for a representation of a [WhatsNewPage]
 */
@Composable
fun WhatsNewItem(
    title: String,
    description: String,
    image: Int,
    pageIndex: Int,
    numberOfPages: Int
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The image is a resource id handed to Coil, which loads it asynchronously into the
        // painter.
        val painter = rememberAsyncImagePainter(image)

        // A null contentDescription marks the image as decorative. aspectRatio(1f) makes it a
        // square as wide as the screen.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f))

        Text(
            modifier = Modifier
                .padding(start = 48.dp, top = 0.dp, end = 48.dp, bottom = 0.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .semantics {
                    heading()
                    // This replaces the spoken title with the title plus a 1-based position. For
                    // example, pageIndex 0 of 3 is read as "title sida 1 av 3". heading() lets
                    // screen readers jump between page titles.
                    contentDescription = "$title sida ${pageIndex + 1} av $numberOfPages"
                },
            text = title,
            style = ComposableFonts.typography.h2,
            color = Colors.textPrimaryDefault,
            fontSize = 22.sp,
            textAlign = TextAlign.Center
        )

        // The two paddings stack: 48dp left and right, plus margin_small on every side inside
        // that.
        Text(
            modifier = Modifier
                .padding(start = 48.dp, top = 4.dp, end = 48.dp, bottom = 0.dp)
                .fillMaxWidth()
                .padding(all = dimensionResource(id = R.dimen.margin_small)),
            text = description,
            style = ComposableFonts.typography.subtitle2,
            color = Colors.textPrimaryDefault,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}

/**
 * Composable that presents a button for moving forward to the app
 * or to next view in the pager, together with a link that goes
 * directly to the app or closes the view
 */
@Composable
fun OnboardingButtons(
    isLast: Boolean,
    showReadMoreLink: Boolean,
    modifier: Modifier = Modifier,
    onNextClick: () -> Unit,
    finishedListener: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The label follows isLast, and the Crossfade below fades between the old and new text
        // over 300 ms when it changes.
        val buttonText = if (isLast)
            stringResource(id = R.string.go_to_app_label)
        else
            stringResource(id = R.string.next_label)

        Crossfade(
            targetState = buttonText,
            animationSpec = tween(300),
            label = "ButtonFade"
        ) { text ->
            StandardRedButton(
                modifier = Modifier
                    .width(180.dp)
                    .heightIn(min = 40.dp),
                text = text,
            ) {
                // The one button does both jobs: it finishes on the last page and advances the
                // pager on every other page.
                if (isLast) finishedListener() else onNextClick()
            }
        }

        Spacer(Modifier.height(12.dp))

        // On the last page, the link text is blanked rather than removed, so the old label fades
        // out. Otherwise, showReadMoreLink only picks which label is shown.
        val linkText = when {
            isLast -> ""
            showReadMoreLink -> stringResource(id = R.string.directly_to_app_label)
            else -> stringResource(id = R.string.close)
        }

        // Disabling the link on the last page stops the blank text from finishing the flow. On
        // earlier pages, both labels call the same finishedListener.
        TextButton(enabled = !isLast, onClick = { finishedListener() }) {
            Crossfade(
                targetState = linkText,
                animationSpec = tween(300),
                label = "TextLink"
            ) { label ->
                Text(
                    text = label,
                    style = ComposableFonts.typography.button,
                    color = Colors.textPrimaryDefault
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewContentUi() {
    // The preview uses one page with showReadMoreLink true. It therefore shows no dots, and the
    // main button already reads as the go-to-app action.
    WhatsNewScreen(
        listOf(
            WhatsNewPage(
                33,
                stringResource(R.string.whats_new_title_31),
                stringResource(R.string.whats_new_description_31),
                R.drawable.whats_new_share_recipes
            )
        ), true
    ) {

    }
}
