package se.valsanix.handla.recipes.crudsnackbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class CrudSnackbarViewModel @Inject constructor(
    private val crudSnackbarFlow: CrudSnackbarFlow
) : ViewModel() {
    val flow: SharedFlow<CrudSnackbar> = crudSnackbarFlow()

    fun emit(crudSnackbar: CrudSnackbar) {
        // Callers need not suspend; emits still pending are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            crudSnackbarFlow.emit(crudSnackbar)
        }
    }
}
