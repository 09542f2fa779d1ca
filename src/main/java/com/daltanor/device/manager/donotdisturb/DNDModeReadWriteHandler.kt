/*
 * Joins the reader and writer contracts into one DND mode handler.
 */
package com.daltanor.device.manager.donotdisturb

interface DNDModeReadWriteHandler : DNDModeReader, DNDModeWriter
