/*
 * Holds the string keys used to store and pass values. Lookups match the strings themselves, so a
 * constant can be renamed, but changing its value stops it matching data written under the old
 * string.
 */
package com.daltanor.common.utils

object AppConstants {

    const val KEY_LOTTIE_URL = "key_lottie_url"
    const val KEY_PRODUCT_LIST_SELECTED_GROUP_ID = "key_product_list_selected_group_id"
    const val KEY_SCAN_REQUIRED = "key_scan_required"
    const val KEY_DESCRIPTION = "key_description"
    const val KEY_URI = "key_uri"
    const val KEY_TITLE = "key_title"
    const val KEY_DASHBOARD = "key_dashboard"
    const val KEY_DEVICE_KEY = "key_device_key"
    const val KEY_DEVICE_HASH = "key_device_hash"
    const val KEY_NARROW_SEARCH = "key_narrow_search"
    const val KEY_EQ_SWAP_ENABLED = "key_eq_swap_enabled"
    /**
     * Despite the KEY_ name, this value is camelCase and has no key_ prefix.
     */
    const val KEY_BAND_VALUES_ENABLED_WITH_TEN_CLICKS = "bandValuesEnabledWithTenClicks"
    /**
     * These counters and flags also use bare camelCase strings, unlike the key_ entries.
     */
    const val LAUNCH_COUNT = "launchCount"
    const val LAST_ASKED = "lastAsked"
    const val BEEN_ASKED = "beenAsked"
    const val HAS_RATED = "hasRated"
    const val FEATURE_USE_COUNT = "featureUseCount"
    const val WEB_VIEW_TYPE = "web_view_type"
    const val WEB_VIEW_TITLE = "web_view_title"
    const val WEB_VIEW_URL = "web_view_url"
    /**
     * Both of these type strings begin with web_view_type, the same text as the value of
     * WEB_VIEW_TYPE.
     */
    const val WEB_VIEW_TYPE_WEBSITE = "web_view_type_website"
    const val WEB_VIEW_TYPE_OPEN_SOURCE = "web_view_type_open_source"
    const val KEY_CS_FEEDBACK_FORM_SINGLE_EDITION = "key_cs_feedback_form_single_edition"
    const val KEY_CS_FEEDBACK_MESSAGE = "key_cs_feedback_message"
    const val KEY_CS_FEEDBACK_EMAIL = "key_cs_feedback_email"
    const val KEY_IS_CS_FEEDBACK = "key_is_cs_feedback"

}
