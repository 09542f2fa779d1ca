/*
 * Joins the reader and writer contracts so one object can both query and set auto-sleep.
 */
package com.daltanor.device.manager.autosleep

interface AutoSleepReadWriteHandler : AutoSleepReader, AutoSleepWriter
