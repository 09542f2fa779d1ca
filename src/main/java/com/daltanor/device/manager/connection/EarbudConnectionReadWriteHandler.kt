/*
 * Declares the handler type as an EarbudConnectionReader with no further members.
 */
package com.daltanor.device.manager.connection

interface EarbudConnectionReadWriteHandler : EarbudConnectionReader
