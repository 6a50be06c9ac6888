/*
 * Builds a recipe card's content inside a ConstraintLayout scope and must be invoked from
 * composition. The card shows the title, ratings, comment count, badges, a spinner, the photo with
 * an optional offer label, heart and more buttons, and a footer. Each run resets the scope,
 * creates fresh references and anchors every child to them, mostly around the photo box. Once the
 * composition is applied, a side effect resets the scope again and copies end into start. Heart
 * and more clicks are passed to the callback together with the recipe.
 */
package se.valsanix.handla.recipes.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlinx.coroutines.channels.Channel
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.recipes.api2.RecipeV2

/**
 * The two Unit states and the Ref carry layout bookkeeping rather than data: invoke writes
 * contentTracker, marks compositionSource and moves end into start. The channel is used only as a
 * remember key.
 */
class RecipeCardConstraintContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<*>,
	private val start: MutableState<Unit>,
	private val end: MutableState<Unit>,
	private val recipe: RecipeV2.Recipe,
	private val isSaved: Boolean,
	private val callback: RecipeCardCallBack,
	private val hasOffer: Boolean
) {

	@Composable
	operator fun invoke() {
		// This is written on every run, before any child is laid out.
		contentTracker.value = Unit
		// Only the first run moves the source away from Unknown, and a value that is already set
		// is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Resetting before createRefs makes the references below start over on each recomposition.
		scope.reset()
		with(scope) {
			// All references are created up front, so children such as the title can point at
			// boxRef before the Box is composed. userRatingRef is created even when its Text is
			// skipped.
			val (
				titleRef,
				boxRef,
				progressRef,
				ratingRef,
				ratingCountRef,
				userRatingRef,
				commentRef,
				commentCountRef,
				ratingRowRef,
				footerRef,
				heartRef,
				moreRef
			) = scope.createRefs()

			Text(
				text = recipe.title.orEmpty(),
				modifier = Modifier.constrainAs(titleRef) {
					// The title's top is anchored to the photo box, not to the card's top.
					titleConstraints(
						topConstraint = boxRef
					)
				},
				color = Colors.icaGreyDark,
				fontSize = 16.sp,
				fontWeight = FontWeight.W700,
				fontFamily = ComposableFonts.icaTextPSFamily,
				maxLines = 2
			)

			// A missing rating counts as zero stars, so a null averageRating gives 0f.
			val averageRating = recipe.averageRating?.toFloat() ?: 0f
			val userRating = recipe.userRating?.toFloat() ?: 0f
			RatingBar(
				rating = averageRating,
				userRating = userRating,
				modifier = Modifier.constrainAs(ratingRef) { ratingConstraints(topConstraint = titleRef) }
			)

			Text(
				recipe.numberOfUserRatings.toString(),
				modifier = Modifier.constrainAs(ratingCountRef) { countConstraints(leftConstraint = ratingRef) },
				color = Colors.icaGreySpecialDark,
				fontSize = 14.sp,
				fontWeight = FontWeight.W600,
				fontFamily = ComposableFonts.icaTextFamily
			)

			// Null is treated as 0, and 0 means not rated, so the text is left out. A rating of 3
			// picks the plural form for 3 and also passes 3 as the format argument.
			if ((recipe.userRating ?: 0) != 0) {
				val userRatingText = pluralStringResource(
					id = R.plurals.user_rating,
					count = recipe.userRating ?: 0,
					recipe.userRating ?: 0
				)

				Text(
					userRatingText,
					modifier = Modifier.constrainAs(userRatingRef) {
						userRatingConstraints(leftConstraint = ratingRef)
					},
					color = Colors.icaGreySpecialDark,
					fontSize = 12.sp,
					fontWeight = FontWeight.W400,
					fontFamily = ComposableFonts.icaTextFamily
				)
			}

			// The comment icon is placed after the rating count, so it moves as that number's
			// width changes.
			Icon(
				painter = painterResource(id = R.drawable.ic_comment),
				contentDescription = "Comment count",
				modifier = Modifier.size(20.dp).constrainAs(commentRef) {
					commentConstraints(leftConstraint = ratingCountRef)
				},
				tint = Colors.icaGreySpecialDark
			)

			Text(
				recipe.commentCount.toString(),
				modifier = Modifier.constrainAs(commentCountRef) {
					commentCountConstraints(leftConstraint = commentRef)
				},
				color = Colors.icaGreySpecialDark,
				fontSize = 14.sp,
				fontWeight = FontWeight.W600,
				fontFamily = ComposableFonts.icaTextFamily
			)

			Row(
				modifier = Modifier.constrainAs(ratingRowRef) {
					// The user rating text only exists when the user has rated the recipe
					rowConstraints(
						topConstraint = if ((recipe.userRating ?: 0) != 0) userRatingRef else ratingRef,
						leftConstraint = ratingRef
					)
				},
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically
			) {

				// A badge shows only when its flag is exactly true, so null hides it just like
				// false.
				if (recipe.isGoodClimateChoice == true) {
					Icon(
						painter = painterResource(id = R.drawable.ic_climate_guide),
						contentDescription = "Climate icon",
						modifier = Modifier.size(20.dp),
						tint = Color(0xFF009738)
					)
				}
				if (recipe.isKeyHole == true) {
					Icon(
						painter = painterResource(id = R.drawable.ic_nyckelhalsmarkning),
						contentDescription = "Keyhole icon",
						modifier = Modifier.size(16.dp),
						tint = Color(0xFF009A4E)
					)
				}
			}

			val progressColor = colorResource(id = R.color.ica_red)
			CircularProgressIndicator(
				modifier = Modifier.constrainAs(progressRef) { progressConstraints(topConstraint = boxRef) },
				color = progressColor
			)

			// The outer Box is the constrained element. The inner Box lets the offer label align
			// to TopStart over the photo.
			Box(modifier = Modifier.constrainAs(boxRef) { boxConstraints() }) {
				Box {
					// zIndex 2f draws the label above the photo, which is composed after it.
					if (hasOffer) {
						Image(
							painter = painterResource(id = R.drawable.label_offer_recipe_small),
							contentDescription = null,
							modifier = Modifier
								.align(Alignment.TopStart)
								.padding(top = 4.dp)
								.height(20.dp)
								.zIndex(2f)
						)
					}

					val imageUrl = recipe.listImageUrl
					val context = LocalContext.current
					// The image loads asynchronously, and a failed load shows ic_recsam_emptys.
					// Hardware bitmaps are turned off for this request.
					val painter = rememberAsyncImagePainter(
						ImageRequest.Builder(context)
							.data(data = imageUrl)
							.error(R.drawable.ic_recsam_emptys)
							.allowHardware(enable = false)
							.build()
					)

					// A height of 143dp with an aspect ratio of 1 gives a 143 by 143 square with
					// rounded 4dp corners.
					Image(
						painter = painter,
						contentDescription = "Recipe photo",
						modifier = Modifier
							.height(143.dp)
							.aspectRatio(1f)
							.clip(shape = RoundedCornerShape(4.dp)),
						contentScale = ContentScale.FillWidth
					)
				}
			}

			// The click sends the opposite of the current flag, so isSaved true sends false. The
			// card itself does not change isSaved.
			HeartButton(
				modifier = Modifier.constrainAs(heartRef) { heartConstraints(topConstraint = boxRef) },
				isSaved = isSaved,
				onButtonClick = { callback.onHeart(recipe, !isSaved) })

			MoreButton(
				modifier = Modifier.constrainAs(moreRef) {
					// The more button sits after the heart, below the photo box.
					moreConstraints(leftConstraint = heartRef, topConstraint = boxRef)
				},
				onButtonClick = { callback.onMore(recipe) }
			)

			// The background comes before padding, so the green fill also covers the 6dp padding.
			Row(
				modifier = Modifier
					.background(color = Colors.icaGreenLightest, shape = RoundedCornerShape(4.dp))
					.constrainAs(footerRef) { footerConstraints(topConstraint = boxRef) }
					.padding(6.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {

				// Each footer item has weight 1f, so the three items split the row width evenly.
				RecipeFooterItem(
					modifier = Modifier
						.weight(1f)
						.size(20.dp),
					iconId = R.drawable.ic_time,
					label = recipe.cookingTimeAbbreviated ?: ""
				)

				RecipeFooterItem(
					modifier = Modifier
						.weight(1f)
						.size(20.dp),
					iconId = R.drawable.ic_groceries,
					label = recipe.ingredientCount.toString()
				)
				// A null difficulty becomes an empty string, both for the icon lookup and for the
				// label.
				RecipeFooterItem(
					modifier = Modifier
						.weight(1f)
						.size(20.dp),
					iconId = difficultyIcon(recipe.difficulty ?: ""),
					label = recipe.difficulty ?: ""
				)
			}
		}

		// Keyed on scope and channel, the same lambda instance is kept until either one changes.
		val onContentCommitted = remember(scope, channel) {
			{
				scope.reset()
				start.value = end.value
			}
		}
		// The effect runs only after this composition is applied. It resets the scope again and
		// then copies end into start.
		SideEffect(onContentCommitted)
	}

}
