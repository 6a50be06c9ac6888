/*
 * Holds the last known location and whether location permission is granted, as read-only
 * StateFlows shared app-wide. The location starts as null. The permission flag is read once at
 * construction and then only when checkPermissionsChanged is called.
 */
package se.valsanix.handla.location

import android.content.Context
import android.location.Location

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import se.valsanix.handla.utils.hasLocationPermission

@Singleton
class LocationStateHolder
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) {
        // Null means no usable location.
        private val locationMutableStateFlow = MutableStateFlow<Location?>(null)
        private val locationPermissionMutableStateFlow = MutableStateFlow(context.hasLocationPermission())
        val locationStateFlow = locationMutableStateFlow.asStateFlow()
        val locationPermissionStateFlow = locationPermissionMutableStateFlow.asStateFlow()

        fun setLocation(value: Location?) {
            locationMutableStateFlow.value = value
        }

        fun checkPermissionsChanged() {
            // StateFlow skips equal values, so an unchanged permission notifies no collector.
            locationPermissionMutableStateFlow.value = context.hasLocationPermission()
        }
    }
