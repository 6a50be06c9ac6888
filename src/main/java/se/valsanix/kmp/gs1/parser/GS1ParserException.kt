package se.valsanix.kmp.gs1.parser

/**
 * Exception type used by [GS1Parser] for unexpected parsing failures.
 */
class GS1ParserException(message: String, cause: Throwable) : Exception(message, cause)
