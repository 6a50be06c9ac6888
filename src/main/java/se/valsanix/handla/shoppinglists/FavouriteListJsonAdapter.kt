/*
 * Moshi adapter that converts between Favourite and FavouriteJson. It copies every field unchanged
 * except the id, which it turns between a UUID and its string form.
 */
package se.valsanix.handla.shoppinglists

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.UUID

class FavouriteListJsonAdapter {

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed id, and the exception
     * propagates out of parsing.
     */
    @FromJson
    fun fromJson(favouriteJson: FavouriteJson): Favourite {

        return Favourite(
            UUID.fromString(favouriteJson.id),
            favouriteJson.text,
            favouriteJson.articleId,
            favouriteJson.articleGroupId,
            favouriteJson.articleGroupIdExtended,
            favouriteJson.articleEan,
            favouriteJson.sortOrder
        )
    }

    /**
     * Writes the id in standard UUID text form so that fromJson can read it back.
     */
    @ToJson
    fun toJson(favourite: Favourite): FavouriteJson {

        return FavouriteJson(
            favourite.id.toString(),
            favourite.text,
            favourite.articleId,
            favourite.articleGroupId,
            favourite.articleGroupIdExtended,
            favourite.articleEan,
            favourite.sortOrder
        )
    }
}
