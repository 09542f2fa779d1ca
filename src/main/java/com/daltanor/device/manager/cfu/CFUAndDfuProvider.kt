/*
 * Combines the DFU and CFU provider contracts into one type.
 */
package com.daltanor.device.manager.cfu

import com.daltanor.device.manager.DfuProvider

interface CFUAndDfuProvider: DfuProvider, CFUProvider
