/*
 * Razer variant of the auto-pause reader, taking all behaviour from AutoPauseReaderImpl unchanged.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

class RazerAutoPauseReaderImpl : AutoPauseReaderImpl()
