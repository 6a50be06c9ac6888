package se.valsanix.handla.utils.debugsettings

/**
 * Private to this file, so no other file can refer to it.
 */
private const val VER_USERS_FILE = "ver_users.json"
