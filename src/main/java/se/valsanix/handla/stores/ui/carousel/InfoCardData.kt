/*
 * Holds Android resource ids for an info card, which lint checks against their annotated kinds;
 * only the message id may be null.
 */
package se.valsanix.handla.stores.ui.carousel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InfoCardData(
  @DrawableRes val icon: Int,
  @StringRes val title: Int,
  @StringRes val message: Int?,
  @StringRes val buttonText: Int,
  @StringRes val action: Int
)
