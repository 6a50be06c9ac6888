package se.valsanix.mss.shoppinglists.models

/**
 * Plain article group exposing its stored id and title through the properties interface.
 */
data class ExternalArticleGroup(private val id : Int, private val title : String) : ExternalArticleGroupProperties {
    override fun id() = id
    override fun title() = title
}
