/*
 * Wraps failures from the id lookup so they are logged distinctly.
 */
package se.valsanix.mss.user

class UserDataProviderPidException(cause: Throwable): Exception(cause)
