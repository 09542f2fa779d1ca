/*
 * Groups product type, model ID and edition ID; equality and hashing compare all three fields.
 */
package com.daltanor.common.domain.model

data class LaylaScanParam(val productType: Int, val modelID: Int, val editionID: Int) {
    /**
     * Prints one field per tab-indented line instead of the single-line data class format.
     */
    override fun toString(): String {
        return "LaylaScanParam(\n\tproductType=$productType,\n\tmodelID=$modelID,\n\teditionID=$editionID)\n"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LaylaScanParam
        if (productType != other.productType) return false
        if (modelID != other.modelID) return false
        if (editionID != other.editionID) return false
        return true
    }

    /**
     * Combines the fields as 31*(31*productType+modelID)+editionID, so 1, 2, 3 gives 1026; objects
     * that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = productType
        result = 31 * result + modelID
        result = 31 * result + editionID
        return result
    }
}
