package se.valsanix.mss.api.utils

/***
 * public class ApiKeys
 *
 * A class to handle the selection and rotation of API keys.
 * It provides a method to retrieve the current API key and a method to handle failure counts for the current key.
 *
 * @property keys The array of API keys to be managed.
 * @property failedAttemptsPerKey The number of failed attempts allowed for a key before rotating to the next.
 */
class ApiKeys(private val keys: Array<String>, private val failedAttemptsPerKey: Int) {
    private var currentIndex = 0
    private var failCount = 0
    /**
     * Throws NoSuchElementException when keys is empty, so at least one key is required.
     */
    private var next: String = keys.first()

    /**
     * Returns the current API key from the pool.
     */
    @Synchronized
    fun get(): String = next

    /**
     * Records a failed attempt with the current key. After [failedAttemptsPerKey] failures
     * the next key is selected, wrapping around to the first key after the last one.
     */
    @Synchronized
    fun keyFailed() {
        // A failedAttemptsPerKey of one or less rotates on every failure.
        failCount++
        if (failCount < failedAttemptsPerKey) {
            return
        }
        // The count restarts for each newly selected key. With three keys and two attempts each,
        // six failures return to the first key.
        failCount = 0
        currentIndex++
        if (currentIndex > keys.lastIndex) {
            currentIndex = 0
            next = keys.first()
            return
        }
        next = keys[currentIndex]
    }
}
