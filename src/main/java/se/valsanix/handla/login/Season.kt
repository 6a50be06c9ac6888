/*
 * Maps a login season or holiday to a background drawable through the image property. Every nested
 * data object extends Season directly with its own resource, so the Spring, Summer, Autumn and
 * Winter classes only group the names. Fallback carries the plain login background.
 */
package se.valsanix.handla.login

import androidx.annotation.DrawableRes
import se.valsanix.handla.R

sealed class Season(
    @DrawableRes val image: Int
) {
    /**
     * Spring forwards its image to Season, but its Default and Easter objects subclass Season, not
     * Spring.
     */
    sealed class Spring(@DrawableRes image: Int) : Season(image) {
        data object Default : Season(R.drawable.bg_spring_default)
        data object Easter : Season(R.drawable.bg_spring_easter)
    }

    sealed class Summer(@DrawableRes val image: Int) {
        data object Default : Season(R.drawable.bg_summer_default)
        data object Midsummer : Season(R.drawable.bg_summer_midsummer)
        data object Kraftskiva : Season(R.drawable.bg_summer_kraftskiva)
    }

    sealed class Autumn(@DrawableRes val image: Int) {
        data object Default : Season(R.drawable.bg_autumn_default)
        data object Halloween : Season(R.drawable.bg_autumn_halloween)
    }

    sealed class Winter(@DrawableRes val image: Int) {
        data object Default : Season(R.drawable.bg_winter_default)
        data object Christmas : Season(R.drawable.bg_winter_christmas)
        data object NewYear : Season(R.drawable.bg_winter_newyear)
    }

    data object Fallback : Season(R.drawable.login_background)
}
