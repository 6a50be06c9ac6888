/*
 * Preview that renders the indexed search box provided by Search.
 */
package se.valsanix.ids.components

import androidx.compose.runtime.Composable

@ComponentPreview
@Composable()
fun SearchBoxPreview() = Search.SearchBoxIndexed()
