/*
 * Checks that a string is a valid EAN-13, UPC-A or EAN-8 code. Each check rejects a wrong length
 * or any non-digit, weights every digit except the last with alternating factors of 1 and 3, and
 * compares the computed check digit with the last digit.
 */
package se.valsanix.kmp.gs1.parser

internal fun String.isValidEan13(): Boolean {
    if (length != 13 || !all { it.isDigit() }) {
        return false
    }

    // Weights for EAN-13: odd positions (0-indexed) ×3, even positions ×1
    val weights = listOf(1, 3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3)

    val digits = map { it.digitToInt() }
    val sum = weights.zip(digits.take(12)).sumOf { (w, d) -> w * d }
    // Example: a weighted sum of 89 gives (10 - 9) % 10 = 1. The outer modulo turns a sum of 90
    // into 0 rather than 10.
    val checkDigit = (10 - (sum % 10)) % 10
    return checkDigit == digits.last()
}

internal fun String.isValidUpcA(): Boolean {
    if (length != 12 || !all { it.isDigit() }) {
        return false
    }

    // Weights for UPC-A: even positions (0-indexed) ×3, odd positions ×1
    // Positions: 0×3, 1×1, 2×3, 3×1, 4×3, 5×1, 6×3, 7×1, 8×3, 9×1, 10×3
    val weights = listOf(3, 1, 3, 1, 3, 1, 3, 1, 3, 1, 3)

    val digits = map { it.digitToInt() }
    val sum = weights.zip(digits.take(11)).sumOf { (w, d) -> w * d }
    val checkDigit = (10 - (sum % 10)) % 10
    return checkDigit == digits.last()
}

internal fun String.isValidEan8(): Boolean {
    if (length != 8 || !all { it.isDigit() }) {
        return false
    }

    // Weights for EAN‑8: even positions (0-indexed, 0-6) ×3, odd positions ×1
    val weights = intArrayOf(3, 1, 3, 1, 3, 1, 3)

    // Subtracting '0' gives the same digit values as digitToInt, because every character was
    // already checked to be a digit.
    val digits = map { it - '0' }
    val sum = weights.indices.sumOf { i -> weights[i] * digits[i] }
    val checkDigit = (10 - (sum % 10)) % 10
    return checkDigit == digits.last()
}
