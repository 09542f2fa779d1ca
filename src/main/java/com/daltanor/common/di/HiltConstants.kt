/*
 * Holds compile-time string constants in one object so other code can refer to them by name. Some
 * constants equal their own name, such as RETROFIT and COMMON_PATH. Others hold values: the prod
 * and pre-prod environment names and their matching path values.
 */
package com.daltanor.common.di

object HiltConstants {
    const val APP_ENVIRONMENT_PATH = "APP_ENVIRONMENT_PATH"
    const val APP_ENVIRONMENT = "APP_ENVIRONMENT"
    const val APP_VERSION_NAME = "APP_VERSION"
    const val CFU_JSON_URL_KEY = "CFU_JSON_URL_KEY"
    const val APP_ENVIRONMENT_NAME = "APP_ENVIRONMENT_NAME"
    const val DEFAULT_APP_ENVIRONMENT = "prod"
    const val PROD_APP_ENVIRONMENT_PATH = "android"
    const val PROD_COMMON_PATH = "Common"
    /**
     * Each pre-prod path is the prod path with a pre-prod suffix, so android becomes
     * android-pre-prod.
     */
    const val PRE_PROD_APP_ENVIRONMENT_PATH: String = "android-pre-prod"
    const val PRE_PROD_COMMON_PATH: String = "Common-pre-prod"
    const val COMMON_PATH = "COMMON_PATH"
    const val RAZER_ANALYTICS_KEY = "RAZER_ANALYTICS_KEY"
    const val RAZER_ANALYTICS_URL = "RAZER_ANALYTICS_URL"
    const val RAZER_ANALYTICS_STREAM_NAME = "RAZER_ANALYTICS_STREAM_NAME"
    const val PRE_PROD_APP_ENVIRONMENT: String = "pre-prod"
    const val API_NUM_RETRIES_NAME: String = "API_NUM_RETRIES"
    const val RETROFIT = "RETROFIT"
    const val OK_HTTP_CLIENT = "OK_HTTP_CLIENT"
    const val RETROFIT_WITH_APIKEY = "RETROFIT_WITH_APIKEY"
    const val LAYLA_PAIRING_HELPER = "LAYLA_PAIRING_HELPER"
}
