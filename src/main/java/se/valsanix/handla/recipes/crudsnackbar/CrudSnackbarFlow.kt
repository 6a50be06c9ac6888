/*
 * One app-wide shared flow of CrudSnackbar events: producers call emit and collectors subscribe
 * through invoke(). With no replay, events sent while nobody collects are lost.
 */
package se.valsanix.handla.recipes.crudsnackbar

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class CrudSnackbarFlow @Inject constructor() {

    /**
     * One extra slot lets a single emit return before collectors have processed it.
     */
    private val _crudSnackbarChannel =
        MutableSharedFlow<CrudSnackbar>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.SUSPEND
        )

    operator fun invoke(): SharedFlow<CrudSnackbar> =
        _crudSnackbarChannel.asSharedFlow()

    suspend fun emit(crudSnackbar: CrudSnackbar) {
        _crudSnackbarChannel.emit(crudSnackbar)
    }
}
