/*
 * String helpers for the code generators: splitting and normalizing names, extracting parts of
 * tokens, and writing indented lines or comments into generated source.
 */
package se.valsanix.ids.common.utils

import java.util.NoSuchElementException

/**
 * A capital or digit at index 0 gives "", so "colorRed" gives "color" and "Red" gives "".
 */
fun String.firstWordBeforeUpperOrDigit(): String {
   for (i in indices) {
      if (this[i].isUpperCase() || this[i].isDigit()) {
         return substring(0, i)
      }
   }
   return this
}

/**
 * Returns the text before the last dot, so "16.dp" gives "16", while ".dp" and text with no dot
 * give null.
 */
internal fun String.extractNumericFromDimension(): String? {
   val lastDotIndex = lastIndexOf('.')
   if (lastDotIndex > 0) {
      val prevDotIndex = lastIndexOf('.', lastDotIndex - 1)
      return if (prevDotIndex >= 0) {
         substring(0, lastDotIndex)
      } else {
         substring(0, lastDotIndex)
      }
   }
   return null
}

/**
 * "textPrimary2x" splits into "text" and "Primary2x", so the result is "Primary". Text with no
 * capital letter throws NoSuchElementException.
 */
internal fun String.firstUppercasedWord(): String {
   val whole = this

   whole.split("(?=[A-Z])".toRegex()).firstOrNull { name ->
      name.firstOrNull()?.isUpperCase() == true
   }?.let { name ->
      for (char in name.indices) {
         if (!name[char].isLetter()) {
            return name.substring(0, char)
         }
      }
      return name
   }

   throw NoSuchElementException("Collection contains no element matching the predicate.")
}

internal fun StringBuilder.appendIndented(indent: String, content: String) {
   append(indent).append(content).appendLine()
}

internal fun StringBuilder.appendIndentedComment(indent: String, comment: String) {
   append("$indent// $comment").appendLine()
}

internal fun StringBuilder.appendIndentedCommentXml(indent: String, comment: String) {
   append("$indent<!-- $comment -->").appendLine()
}

/**
 * A blank value deletes the placeholder together with its "// " prefix, which leaves the rest of
 * that line in place.
 */
internal fun String.replacePlaceholder(placeholder: String, value: String): String {
   return if (value.isNotBlank()) {
      replace(placeholder, value)
   } else {
      replace("// $placeholder", "")
   }
}

internal fun String.replacePlaceholderXml(placeholder: String, value: String): String {
   return if (value.isNotBlank()) {
      replace(placeholder, value)
   } else {
      replace("<!-- $placeholder", "")
   }
}

internal fun String.cleanVariableName(): String {
   return this
      .replace("/", "")
      .replace(" ", "")
      .toLowerCaseFirstChar()
}

/**
 * "size16Px" splits into "size", "16", "Px", and "HTMLParser" splits into "HTML", "Parser".
 */
internal fun String.camelSplit(): Array<String> {
   val pattern =
      "(?<=[a-z])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])|(?<=[0-9])(?=[A-Z][a-z])|(?<=[a-z])(?=[0-9])"
   return split(pattern.toRegex()).toTypedArray()
}

/**
 * Å, ä and ö are folded to lowercase letters whatever their case. "Color" is removed only with
 * that exact case, and any remaining non-alphanumeric character is dropped.
 */
private fun normInternal(input: String): String {
   return input
      .replace("å", "a", ignoreCase = true)
      .replace("ä", "a", ignoreCase = true)
      .replace("ö", "o", ignoreCase = true)
      .replace("Color", "")
      .replace("[^a-zA-Z0-9]".toRegex(), "")
}

internal fun String.normalize(): String = normInternal(this)

/**
 * "Text Color/Primary" becomes "TextPrimary" and then "text_primary".
 */
internal fun String.normalizeXmlName(): String {
   val newValue = normInternal(this)
   return newValue.camelSplit().joinToString("_").lowercase()
}

/**
 * Takes the text between the first ':' and the first '/', so "id:123/x" gives "123". With no ':'
 * it starts at 0, and a missing or earlier '/' ends in IllegalArgumentException.
 */
internal fun String.extractId(): String {
   return try {
      val start = indexOfFirst { it == ':' } + 1
      val end = indexOfFirst { it == '/' }

      substring(start, end)
   } catch (e: Exception) {
      println("ERROR parsing ID: $this")

      throw IllegalArgumentException("Could not parse id from $this")
   }
}

internal fun String.toLowerCaseFirstChar(): String =
   if (isEmpty()) this
   else replaceFirstChar { it.lowercaseChar() }

internal fun String.toUpperCaseFirstChar(): String =
   if (isEmpty()) this
   else replaceFirstChar { it.uppercaseChar() }

/**
 * Empty or all-whitespace text is returned whole.
 */
internal fun String.getLeadingSpaces(): String {
   for (i in indices) {
      if (!this[i].isWhitespace()) {
         return substring(0, i)
      }
   }
   return this
}

/**
 * A leading capital gets no slash, so "TextPrimary" gives "Text/Primary".
 */
internal fun String.camelCaseToSlashSeparated(): String {
   return this.fold(StringBuilder()) { acc, char ->
      if (char.isUpperCase() && acc.isNotEmpty()) {
         acc.append("/").append(char)
      } else {
         acc.append(char)
      }
   }.toString()
}

internal fun testResultLog(success: Boolean, message: String) {
   if (success) {
      println("✅ $message")
   } else {
      println("❌ $message")
   }
}
