/*
 * Combines the reader and writer contracts so one object can both fetch and set the state.
 */
package com.daltanor.device.manager.mic.promptstate

interface MicPromptStateReadWriteHandler : MicPromptStateReader, MicPromptStateWriter
