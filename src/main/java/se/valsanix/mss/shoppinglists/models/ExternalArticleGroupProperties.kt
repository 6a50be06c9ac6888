package se.valsanix.mss.shoppinglists.models

/**
 * Id and title accessors shared by plain and extended article groups.
 */
interface ExternalArticleGroupProperties {
    fun id() : Int
    fun title() : String
}
