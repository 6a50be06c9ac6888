/*
 * Gives the UI the location, permission and GPS-enabled flows, and clears the stored location
 * whenever permission is lost or GPS is turned off. Each instance holds one reference on
 * LocationProviderService from creation until it is cleared.
 */
package se.valsanix.handla.location

import android.location.Location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

class LocationViewModel @Inject constructor(private val locationStateHolder: LocationStateHolder, private val locationProviderService: LocationProviderService) : ViewModel() {
    val locationPermissionsStateFlow = locationStateHolder.locationPermissionStateFlow
    val locationServicesEnabledStateFlow = locationProviderService.locationServicesEnabled
    val locationStateFlow = locationStateHolder.locationStateFlow

    init {
        locationProviderService.init()
        // A StateFlow sends its current value to new collectors, so a false value at creation
        // clears the location at once.
        viewModelScope.launch {
            locationPermissionsStateFlow.collect {
                if (!it) {
                    locationStateHolder.setLocation(null)
                }
            }
        }

        viewModelScope.launch {
            locationServicesEnabledStateFlow.collect {
                if (!it) {
                    locationStateHolder.setLocation(null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This balances the init() call in the init block, so the receiver is unregistered once
        // the last holder is cleared.
        locationProviderService.clear()
    }

    /**
     * The UI must call this after a permission request returns, since nothing else refreshes the
     * permission flag.
     */
    fun checkPermissionsChanged() {
        locationStateHolder.checkPermissionsChanged()
    }

    fun setLocation(location: Location?) {
        locationStateHolder.setLocation(location)
    }
}
