/*
 * Maps level ids 1 to 3 to named entries; fromInt throws NoSuchElementException otherwise.
 */
package com.daltanor.data.entity.json.chroma

enum class JsonChromaModePropertyLevelEntity(val id: Int, val text: String) {
    LOW(1, "LOW"),
    MEDIUM(2, "MEDIUM"),
    HIGH(3, "HIGH");

    companion object {
        fun fromInt(id: Int) = values().first { it.id == id }
    }
}
