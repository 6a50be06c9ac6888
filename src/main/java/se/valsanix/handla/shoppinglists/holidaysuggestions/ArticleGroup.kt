/*
 * Pairs a name with a list of Article records, compared by value.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

data class ArticleGroup(

    val name: String,

    val articles: List<Article>
)
