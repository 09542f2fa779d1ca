/*
 * Serializable holder that maps the JSON "utctime" field to unixtime, which stays null when
 * absent.
 */
package com.daltanor.android.timeapi.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class UnixTimeStampEntity(

  @SerialName("utctime")
  var unixtime : Long? = null
) {
  /**
   * Puts the field on its own tab-indented line for debug output.
   */
  override fun toString() : String {
    return "UnixTimeStampEntity(" +
        "\n\tutctime=$unixtime)" +
        "\n"
  }
}
