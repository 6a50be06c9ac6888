/*
 * Thrown when initLoggedIn or mssLibraryVersion runs before init.
 */
package se.valsanix.mss.init

class MssNotInitializedExceptions(message: String) : Exception(message)
