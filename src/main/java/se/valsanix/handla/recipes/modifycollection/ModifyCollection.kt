package se.valsanix.handla.recipes.modifycollection

import androidx.annotation.StringRes

/**
 * R ties each action to the result it yields. For example, Rename produces RenameResult.
 */
internal sealed interface ModifyCollection<R : ModifyResult> {

    // The type parameter R shadows the resource class, hence the qualified references.
    @get:StringRes
    val actionStringRes: Int
        get() = when (this) {
            is Create, CreateAndAdd -> se.valsanix.handla.R.string.recipe_collections_create_collection_text
            is Rename -> se.valsanix.handla.R.string.recipe_collections_change_name
        }

    data object Create : ModifyCollection<Created>

    /**
     * currentName is nullable.
     */
    data class Rename(val currentName: String?) : ModifyCollection<RenameResult>

    data object CreateAndAdd : ModifyCollection<CreateAndAddResult>
}
