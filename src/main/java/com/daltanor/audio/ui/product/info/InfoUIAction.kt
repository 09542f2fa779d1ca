/*
 * Closed set of parameterless actions for the info UI, such as going back, clicking the firmware
 * button, dismissing dialogs and proceeding with a firmware update.
 */
package com.daltanor.audio.ui.product.info

/**
 * Each action is a singleton data object, so a `when` over InfoUIAction can cover every case
 * without an else branch.
 */
sealed class InfoUIAction {
    data object BackPreviousScreen : InfoUIAction()

    data object FirmwareButtonClick : InfoUIAction()

    data object DismissLowBatteryDialog : InfoUIAction()

    data object ProceedUpdateFirmware : InfoUIAction()

    data object DismissDfuCautionDialog : InfoUIAction()
}
