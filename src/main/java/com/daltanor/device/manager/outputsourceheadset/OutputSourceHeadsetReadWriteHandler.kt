/*
 * Handler type that adds no members to the reader contract.
 */
package com.daltanor.device.manager.outputsourceheadset

interface OutputSourceHeadsetReadWriteHandler : OutputSourceHeadsetReader
