/*
 * Names the Firebase Remote Config keys for the minimum and target app versions and for the prod
 * and ver URLs of the common API, MSS API and Splunk HEC; MssInit.preInit pairs each key with its
 * default value.
 */
@file:JvmName("MssFirebaseRemoteConfigKt")

package se.valsanix.mss.init

// Firebase Remote Config keys

internal const val FBRC_KEY_MSS_APP_MINIMUM_VERSION = "mss_app_version_minimum"
internal const val FBRC_KEY_MSS_APP_TARGET_VERSION = "mss_app_version_target"
internal const val FBRC_KEY_MSS_BASE_URL_COMMON_API_PROD = "mss_base_url_common_api_prod"
internal const val FBRC_KEY_MSS_BASE_URL_COMMON_API_VER = "mss_base_url_common_api_ver"
internal const val FBRC_KEY_MSS_BASE_URL_MSS_API_PROD = "mss_base_url_mss_api_prod"
internal const val FBRC_KEY_MSS_BASE_URL_MSS_API_VER = "mss_base_url_mss_api_ver"
internal const val FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_PROD = "mss_url_mss_splunk_hec_prod"
internal const val FBRC_KEY_MSS_URL_MSS_SPLUNK_HEC_VER = "mss_url_mss_splunk_hec_ver"
