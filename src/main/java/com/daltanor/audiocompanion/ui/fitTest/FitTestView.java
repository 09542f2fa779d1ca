/*
 * Declares the callbacks a fit test screen receives: whether each earbud is in the ear, test
 * stages (before, running, finished with a per-side result, interrupted, cancelled), button
 * enabling, and disconnection.
 */
package com.daltanor.audiocompanion.ui.fitTest;

import com.daltanor.commonbluetooth.base.BaseView;

public interface FitTestView extends BaseView {

    void budsInEar(boolean leftInEar, boolean rightInEar);

    void beforeTest();

    void doTest();

    void testFinish(boolean left, boolean right);

    void initScreen();

    void disableButton();

    void enableButton();

    void testInterrupted();

    void cancel();

    void onDisconnected();

}
