/*
 * Joins the reader and writer contracts so one object can read and write the gesture state.
 */
package com.daltanor.device.manager.gesture

interface P4GestureStateReadWriteHandler : GestureStateReader, GestureStateWriter
