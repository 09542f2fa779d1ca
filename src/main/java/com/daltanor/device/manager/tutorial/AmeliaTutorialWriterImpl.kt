/*
 * Uses TutorialWriterImpl unchanged and adds no behavior for Amelia devices.
 */
package com.daltanor.device.manager.tutorial

class AmeliaTutorialWriterImpl : TutorialWriterImpl()
