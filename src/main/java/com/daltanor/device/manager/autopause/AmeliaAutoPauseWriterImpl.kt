/*
 * Subclasses AutoPauseWriterImpl without adding or overriding any member.
 */
package com.daltanor.device.manager.autopause

class AmeliaAutoPauseWriterImpl : AutoPauseWriterImpl()
