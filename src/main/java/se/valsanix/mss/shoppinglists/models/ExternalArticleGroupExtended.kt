package se.valsanix.mss.shoppinglists.models

/**
 * Article group whose title returns titleExtended unless that is blank or whitespace, and
 * otherwise falls back to title.
 */
data class ExternalArticleGroupExtended(private val id : Int, private val title : String, private val titleExtended: String) : ExternalArticleGroupProperties {
    override fun id() = id
    override fun title() = if (titleExtended.isNotBlank()) titleExtended else title
}
