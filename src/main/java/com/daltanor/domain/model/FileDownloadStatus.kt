/*
 * Enumerates three download outcomes: no internet, success, or failure.
 */
package com.daltanor.domain.model

enum class FileDownloadStatus {
    NO_INTERNET,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAILED
}
