/*
 * Models list entries as a closed set of kinds, so a when over them can cover every case without
 * an else branch.
 */
package com.daltanor.audiocompanion.model

import com.daltanor.audiocompanion.model.devices.AudioDevice

sealed class ProductListItem {
        class Header(val title: String): ProductListItem()
        class Category(val title: String): ProductListItem()
        /**
         * Only id and name are required, and device defaults to null.
         */
        class Product(val id: String, val name: String, val edition:String = "", val device: AudioDevice? = null, val showEditions: Boolean = true, val isCollab: Boolean = false): ProductListItem()
        class Divider(val color:String = ""): ProductListItem()
        class Default(val id: String, val name: String): ProductListItem()
    }
