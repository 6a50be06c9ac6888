/*
 * Holds one compile-time string constant, and JvmName fixes the name of the Java facade class.
 */
@file:JvmName("StaffContactKt")

package se.valsanix.mss.models

const val STAFF_CONTACT_KEY = "STAFF_CONTACT"
