package se.valsanix.handla.utils.file

/** A failed read or write of one of the app's files, logged with the file's name and the error that caused it. */
class FileException(cause: Throwable, message: String) : Exception(message, cause)
