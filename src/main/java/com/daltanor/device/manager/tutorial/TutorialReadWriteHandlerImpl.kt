/*
 * Gives one handler over a tutorial reader and a tutorial writer. Gesture queries, resets and
 * incoming byte updates go to the reader, which holds the gesture state. Starting and stopping the
 * test over a BleProvider go to the writer, and the two share no state in this class.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Both collaborators have defaults, so tests can pass their own reader or writer.
 */
internal class TutorialReadWriteHandlerImpl(
    private val tutorialReader: TutorialReader = TutorialReaderImpl(),
    private val tutorialWriter: TutorialWriter = AmeliaTutorialWriterImpl()
) : TutorialReadWriteHandler {

    override fun getTutorialGestureType(): AmeliaTutorialGesture {
        return tutorialReader.getTutorialGestureType()
    }

    override fun resetTutorial() {
        tutorialReader.resetTutorial()
    }

    override suspend fun startTutorialTest(bleProvider: BleProvider) {
        tutorialWriter.startTutorialTest(bleProvider)
    }

    override suspend fun stopTutorialTest(bleProvider: BleProvider) {
        tutorialWriter.stopTutorialTest(bleProvider)
    }

    override fun updateTutorialGesture(byteArray: ByteArray) {
        tutorialReader.updateTutorialGesture(byteArray)
    }
}
