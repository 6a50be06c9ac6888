package se.valsanix.handla.recipes.modifycollection

/**
 * The name typed in the rename sheet.
 */
data class RenameResult(
    val newName: String,
) : ModifyResult
