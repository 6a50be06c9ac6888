/*
 * Renders the urgent-message area as one column: either a fixed login notice or forced-logout
 * cards on top, then plain system messages, then recall messages. UrgentMessages reads three state
 * flows from UrgentViewModel. It hands the lists to UrgentMessagesContent along with read and URL
 * callbacks, and that function picks a card composable for each entry. UrgentMessage turns both
 * Message and RecallMessage into one set of fields, latches its measured height and passes both to
 * UrgentMessageContent. Dismissing a card reports its contentId through onRead, and tapping a link
 * reports the URL through urlClicked.
 */
package se.valsanix.handla.urgent

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.getSpace
import se.valsanix.handla.compose.ui.toDp
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.theme.icaColors

@Composable
fun UrgentMessages(
  modifier: Modifier = Modifier,
  viewModel: UrgentViewModel,
  isLoginNotice: Boolean = false,
) {
  // All three flows are collected before the hideSystemMessages check, so the same composable
  // calls run on every recomposition whichever way the flag is set. Collection also pauses while
  // the lifecycle is below STARTED.
  val messages by viewModel.messages.collectAsStateWithLifecycle()
  val recallMessages by viewModel.recallMessages.collectAsStateWithLifecycle()
  val forcedLogoutMessages by viewModel.forcedLogoutMessages.collectAsStateWithLifecycle()
  // When the flag is set nothing is emitted at all, so neither the login notice nor any
  // forced-logout card is shown.
  if (viewModel.hideSystemMessages) return

  UrgentMessagesContent(
      modifier = modifier,
      messages = messages,
      recalls = recallMessages,
      forcedLogoutMessages = forcedLogoutMessages,
      isLoginNotice = isLoginNotice,
      onRead = { id -> viewModel.registerRead(id) },
      urlClicked = { url -> viewModel.urlClicked(url) },
  )
}

/**
 * Stateless layout with a fixed top-to-bottom order; only the first block depends on
 * isLoginNotice. Each list entry gets its own card, and an empty list adds nothing.
 */
@Composable
fun UrgentMessagesContent(
    modifier: Modifier = Modifier,
    messages: List<SystemMessage>,
    recalls: List<SystemMessage>,
    forcedLogoutMessages: List<ForcedLogoutMessage>,
    isLoginNotice: Boolean,
    onRead: (id: String) -> Unit,
    urlClicked: (url: String) -> Unit
) {

  Column(
      modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The notice is a synthetic Message with StickyId and a size of 1, so list changes never
        // reset its height latch. Both its callbacks are empty, so closing it or tapping in it
        // reports nothing.
        if (isLoginNotice) {
          // Login notice replaces the forced logout messages
          UrgentMessage(
              Message(
                  contentId = StickyId,
                  title = null,
                  body = stringResource(id = R.string.login_wall_login_notice),
                  showLoggedInMode = false,
                  showInNotLoggedInMode = true),
              1,
              isLoginNotice = true,
              {},
              {})
        } else {
          // Forced logout messages
          forcedLogoutMessages.forEach { message ->
            ForcedLogoutMessage(
                modifier = Modifier.padding(bottom = 8.dp),
                title = message.title,
                text = message.body,
                linkText = "Läs mer",
                url = message.navigationUrl,
                onDismiss = { onRead(message.contentId) },
                onUrlClicked = urlClicked)
          }
        }

        // Plain messages get an empty URL callback, so only recalls and forced-logout cards
        // forward link taps. Each card receives the list size rather than its index, so every card
        // resets its height latch when the count changes.
        messages.forEach { message ->
          UrgentMessage(message, messages.size, urlClicked = {}, onRead = { onRead((message as Message).contentId) })
        }

        // Recalls forward URL taps to urlClicked and report their own contentId on read.
        recalls.forEach { message ->
          UrgentMessage(message, recalls.size, urlClicked = urlClicked, onRead = {
            onRead((message as RecallMessage).contentId)
          })
        }
      }
}

/**
 * Maps the two message kinds onto shared fields. A Message keeps its title and body and has no
 * URL. A RecallMessage has no title, shows its title as the body and carries its navigationUrl.
 */
@Composable
fun UrgentMessage(
    message: SystemMessage,
    size: Int,
    isLoginNotice: Boolean = false,
    urlClicked: (url: String) -> Unit,
    onRead: () -> Unit
) {
  val contentId = if (message is Message) message.contentId else (message as RecallMessage).contentId
  val title = if (message is Message) message.title else null
  val body = if (message is Message) message.body else (message as RecallMessage).title
  val navigationUrl =
      if (message is Message) null else (message as RecallMessage).navigationUrl
  // Latch that lets onSizeChanged store only the first positive height. The LaunchedEffect keyed
  // on size clears it when the list count changes: going from 2 to 3 messages lets each card
  // record its height again on the next layout.
  val isSizeSet = remember { mutableStateOf(false) }
  LaunchedEffect(size) { isSizeSet.value = false }

  // Height in pixels taken from IntSize, starting at 100 until the first measurement. The state
  // object itself, not its value, is passed to UrgentMessageContent, so reads there follow later
  // updates.
  val height = remember { mutableIntStateOf(100) }
  val surfaceModifier =
      Modifier.background(Colors.transparent)
          .sizeIn(minHeight = 40.dp)
          .clip(RoundedCornerShape(8.dp))
          .fillMaxWidth()

  Card(
      modifier = Modifier.padding(bottom = 8.dp),
      shape = RoundedCornerShape(8.dp),
      elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
  ) {
    Surface(
        modifier = surfaceModifier.onSizeChanged {
          // A zero height from an unmeasured pass is skipped. Later size changes are ignored until
          // the latch is cleared, so content that grows after the first measurement keeps the
          // earlier height.
          if (it.height > 0 && !isSizeSet.value) {
            height.intValue = it.height
            isSizeSet.value = true
          }
        },
    ) {
      // UrgentMessageContent returns a composable lambda, and the trailing () invokes it right
      // away.
      UrgentMessageContent(
          height,
          isLoginNotice,
          contentId,
          navigationUrl,
          title,
          body,
          urlClicked,
          onRead)()
    }
  }
}

/**
 * Draws a two-part fill across the full width: an accent strip 40 dp wide on the left and the
 * background colour over the rest. For example, on a 1080 px canvas at density 3 the strip is 120
 * px and the fill starts at x=120 with a width of 960. The given height goes through toDp before
 * it sizes the canvas.
 */
@Composable
fun UrgentMessageBackground(height: Int, accentColor: Color, backgroundColor: Color) {
  Canvas(
      modifier =
          Modifier.fillMaxWidth()
              .height(height.toDp()),
  ) {
    val canvasWidth = size.width
    val canvasHeight = size.height

    drawRect(
        color = accentColor,
        topLeft = Offset.Zero,
        size = Size(40.dp.toPx(), canvasHeight.toFloat()))

    drawRect(
        color = backgroundColor,
        topLeft = Offset(40.dp.toPx(), 0f),
        size = Size(canvasWidth - 40.dp.toPx(), canvasHeight.toFloat()),
    )
  }
}

/**
 * Card for one forced-logout notice: an info icon, then a weighted column with optional title,
 * body and link, then a close button, with 16 dp spacers at both ends. The column's weight of 1
 * gives it all the width left after the icon, button and spacers. A null title or text is simply
 * left out.
 */
@Composable
fun ForcedLogoutMessage(
    modifier: Modifier = Modifier,
    title: String?,
    text: String?,
    linkText: String,
    url: String?,
    onDismiss: () -> Unit,
    onUrlClicked: (url: String) -> Unit
) {
  val colors = icaColors.current
  Card(
      modifier = modifier,
      shape = RoundedCornerShape(4.dp),
      colors = CardDefaults.cardColors(containerColor = colors.surfaceStatusNeutralSubtle),
      elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
  ) {
    Row(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
          getSpace(16.dp)

          Icon(
              painter = painterResource(R.drawable.ic_info),
              contentDescription = null,
              modifier = Modifier.align(Alignment.Top),
              tint = colors.foregroundStatusNeutralSubtle)

          Column(modifier = Modifier.weight(1f)) {
            if (title != null) {
              Text(
                  text = title,
                  modifier = Modifier.padding(start = 8.dp, end = 8.dp).semantics {
                    // Marks the title as a heading for accessibility services.
                    heading()
                  },
                  style =
                      TextStyle(
                          color = colors.foregroundStatusNeutralSubtle,
                          fontSize = 16.sp,
                          fontWeight = FontWeight.Bold,
                          fontFamily = ComposableFonts.icaTextPSFamily,
                          lineHeight = 24.sp))
            }

            if (text != null) {
              Text(
                  text = text,
                  modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
                  style =
                      TextStyle(
                          color = colors.foregroundStatusNeutralSubtle,
                          fontSize = 16.sp,
                          fontWeight = FontWeight.Normal,
                          fontFamily = ComposableFonts.icaTextPSFamily,
                          lineHeight = 24.sp))
            }

            // The link appears only when url is non-null, and a click passes that url to
            // onUrlClicked. Because remember sits inside let, the interaction source is created
            // when the link first appears and is dropped when url becomes null.
            url?.let {
              val source = remember { MutableInteractionSource() }
              Box(
                  modifier =
                      Modifier.clickable(
                          source,
                          indication = ripple(),
                          onClickLabel = "öppna i webbläsaren",
                          role = Role.Button,
                          onClick = { onUrlClicked(it) })) {
                    Text(
                        text = linkText,
                        modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
                        style =
                            TextStyle(
                                color = colors.foregroundStatusNeutralSubtle,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = ComposableFonts.icaTextPSFamily,
                                textDecoration = TextDecoration.Underline,
                                lineHeight = 24.sp))
                  }
            }
          }

          // Close button. onDismiss is the caller's read callback, and this composable keeps no
          // hidden state of its own, so the card stays visible until the caller's lists change.
          ButtonCircle(
              modifier = Modifier.semantics { contentDescription = "Stäng meddelande" },
              icon = R.drawable.ic_close,
              size = se.valsanix.ids.foundation.Size.XSMALL,
              variant = IcaButtons.ButtonVariant.TERTIARY,
              onClick = onDismiss,
          )

          getSpace(16.dp)
        }
  }
}

/**
 * Preview of a single forced-logout card with empty message and recall lists. isLoginNotice is
 * false, so the forced-logout branch is the one rendered.
 */
@Composable
@Preview(showBackground = true)
fun LoginMessagePreview() {
  val messages = listOf(
      ForcedLogoutMessage(
          "1",
          "Viktig information om ditt konto",
          "För att fortsätta använda ditt konto behöver du logga in igen.",
          "https://www.shop.example",
      )
  )

  Box(modifier = Modifier.fillMaxSize().background(icaColors.current.backgroundDefault)) {
    UrgentMessagesContent(
        modifier =
            Modifier.statusBarsPadding()
                .padding(horizontal = 8.dp),
        messages = listOf(),
        recalls = listOf(),
        forcedLogoutMessages = messages,
        isLoginNotice = false,
        {}, {})
  }
}

/**
 * Preview of the mock messages and recalls below the login notice. Because isLoginNotice is true,
 * the empty forced-logout list is never read.
 */
@Composable
@Preview(showBackground = true)
fun UrgentMessagePreview() {

  val messages = mockUrgentMessages.content
  val recalls = mockRecallMessages.content
  Box(modifier = Modifier.fillMaxSize().background(icaColors.current.backgroundDefault)) {
    UrgentMessagesContent(
        modifier =
            Modifier.statusBarsPadding()
              .padding(horizontal = 8.dp),
        messages = messages,
        recalls = recalls,
        emptyList(),
        true,
        {}, {})
  }
}
