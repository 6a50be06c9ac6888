/*
 * Searches the listed component classes for functions whose Indexed keywords match a query. Each
 * space-separated word of the query must prefix-match at least one keyword, ignoring case. A
 * matching function's first keyword becomes its main category and its second becomes its
 * sub-section. Results are nested by category, then sub-section, and returned sorted by category
 * together with the raw query.
 */
package se.valsanix.ids.search

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberFunctions

import se.valsanix.ids.annotations.AnnoOrientation
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.lexicon.classesToScan

class ComponentSearchImpl : ComponentSearch {
    override fun searchUIComponents(term: String): SearchResultWrapper {
        return findComponentsWithTerms(term)
    }

    private fun findComponentsWithTerms(terms: String): SearchResultWrapper {
        // "*" becomes "Component", so it matches functions that have a keyword starting with
        // "component". Only the outer spaces are trimmed: an empty query or a double inner space
        // yields an empty word, and an empty word prefix-matches every keyword.
        val normalizedTerms = if (terms == "*") "Component" else terms.trim()
        val foundItems = mutableMapOf<String, Map<String, SectionData>>()

        classesToScan.forEach { lexiconClass ->
            val foundItemsPerClass = mutableMapOf<KClass<*>, List<KFunction<*>>>()
            // Each Indexed function overwrites these, so after the loop they hold the keywords of
            // the last annotated function visited, whether or not it matched.
            var mainCategory: String = "Main Section Not Set"
            var subSection: String = "Sub Section Not Set"

            lexiconClass.memberFunctions.forEach { memberFunction ->
                memberFunction.findAnnotation<Indexed>()?.let { indexedAnnotation ->
                    val keywords = indexedAnnotation.keywords.toList()
                    // keywords needs at least two entries, or this throws.
                    mainCategory = keywords[0]
                    subSection = keywords[1]
                    var matches = 0
                    val normalizedTermsLowerCase = normalizedTerms.lowercase()
                    val termList =
                        normalizedTermsLowerCase.split(" ")
                    val requiredMatchCount = termList.size

                    // Every search word must prefix-match a keyword
                    termList.forEach { word ->
                        if (keywords.any { lowercaseKeyword -> lowercaseKeyword.lowercase().startsWith(word.lowercase()) }) {
                            // Counts each word once, however many keywords it matches. For
                            // example, "bu" against "Button" and "Button Circle" gives 1 match.
                            matches++
                        }
                    }

                    // Each word must match. For "button circle" against ["Actions", "Button
                    // Circle"], "button" matches but "circle" does not, because a keyword only
                    // matches from its start.
                    if (matches == requiredMatchCount) {
                        foundItemsPerClass[lexiconClass] =
                            foundItemsPerClass[lexiconClass].orEmpty() + memberFunction
                    }
                }
            }

            // Group functions with the class
            if (foundItemsPerClass.isNotEmpty()) {
                // When an earlier class already created this category, this class's entry is added
                // under its sub-section. An entry with the same sub-section key is replaced. The
                // orientation is copied from the category's first existing entry, not from this
                // class's annotation.
                if (foundItems.containsKey(mainCategory)) {
                    val titlesMap = foundItems[mainCategory]
                    titlesMap?.let {
                        val mainCatMapPlus = mapOf(
                            subSection to SectionData(
                                mainCategory = mainCategory,
                                subSection = subSection,
                                clazz = lexiconClass,
                                uiComponents = foundItemsPerClass[lexiconClass]!!,
                                orientation = it.values.first().orientation,
                            )
                        )
                        val appendedMap = it + mainCatMapPlus
                        foundItems[mainCategory] = appendedMap
                    }
                } else {
                    if (foundItemsPerClass.containsKey(lexiconClass)) {
                        val sectionData = mapOf(
                            subSection to SectionData(
                                mainCategory = mainCategory,
                                subSection = subSection,
                                clazz = lexiconClass,
                                uiComponents = foundItemsPerClass[lexiconClass]!!,
                                orientation = lexiconClass.getOrientation(),
                            )
                        )
                        foundItems[mainCategory] = sectionData
                    }
                }
            }
        }
        // Categories are sorted in case-sensitive string order, and the inner sub-section maps
        // keep their insertion order. The untrimmed original query is returned.
        val finalResult =
            SearchResultWrapper(foundItems.toSortedMap(), terms)

        return finalResult
    }

    /**
     * Reads AnnoOrientation from the class and falls back to HORIZONTAL when it is absent.
     */
    private fun KClass<*>.getOrientation(): Orientation {
        val annotation = findAnnotation<AnnoOrientation>()
        return if (annotation != null)
            if (annotation.horizontal) Orientation.HORIZONTAL else Orientation.VERTICAL
        else Orientation.HORIZONTAL
    }
}
