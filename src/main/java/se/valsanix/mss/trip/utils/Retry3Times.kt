/*
 * Runs a block up to three times, blocking the calling thread between tries and passing each
 * caught Exception to notifyException.
 */
package se.valsanix.mss.trip.utils

internal inline fun <T> retry3Times(
    resultOrThrowException: () -> T,
    notifyException: (attempt: Int, exception: Exception) -> Unit
): Retry3TimesResult<T?> {
  val MAX_ATTEMPTS = 3
  var attempt = 1
  var sleep = 0L
  var ok = false
  var result: T? = null
  while (ok.not() && attempt <= MAX_ATTEMPTS) {
    try {
      // The first try has no pause, the second waits 500 ms and the third waits 1000 ms.
      if (sleep > 0L) Thread.sleep(sleep)
      result = resultOrThrowException()
      ok = true
    } catch (e: Exception) {
      notifyException(attempt, e)
      // Wait 500 ms longer before each new attempt
      sleep += 500L
      attempt++
    }
  }

  // After three failures attempt is 4 and value is null; on success attempt is the number of the
  // try that worked.
  return Retry3TimesResult(ok, attempt, result)
}
