/*
 * Combines tutorial reading and writing so that one object can fill both roles.
 */
package com.daltanor.device.manager.tutorial

interface TutorialReadWriteHandler: TutorialReader, TutorialWriter
