package se.valsanix.common.log

import java.util.regex.Pattern

/**
 * CallStack element being used to extract for the calling class in Tag.
 */
private const val CALL_STACK_INDEX = 5

/**
 * Maximum length of allowed android log tag.
 */
private const val MAX_TAG_LENGTH = 23

/**
 * Pattern to check for anonymous class.
 */
private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")

/**
 * Extension method for getting the calling tag for the logger.
 */
fun Array<StackTraceElement>.callingTag(): String? =
    extractTag(this)

private fun extractTag(stackTrace: Array<StackTraceElement>): String? {
    // Stacks with no frame at CALL_STACK_INDEX give no tag.
    return if (stackTrace.size <= CALL_STACK_INDEX) {
        null
    } else {
        createStackElementTag(stackTrace[CALL_STACK_INDEX])
    }
}

private fun createStackElementTag(element: StackTraceElement): String {
    var tag = element.className
    val m = ANONYMOUS_CLASS.matcher(tag)
    // This strips trailing anonymous-class suffixes, and the next step keeps only the simple name.
    // For example, "a.b.Foo$1$2" becomes "Foo"; named nested parts like "$Inner" stay.
    if (m.find()) {
        tag = m.replaceAll("")
    }
    tag = tag.substring(tag.lastIndexOf('.') + 1)
    // Truncate to the maximum log tag length.
    return if (tag.length > MAX_TAG_LENGTH) {
        tag.substring(0, MAX_TAG_LENGTH)
    } else tag
}
