package com.daltanor.audio.ui.product.dfu

/**
 * This class holds the data required to update the UI
 */
data class DfuUIData(
    var title: String = "", // title

    var description: String = "", // description text

    var percentageText: String = "", // percentage text

    var releaseNotes: String = "", // release notes

    var button1Text: String = "", // button 1 text to be displayed

    var buttonAction: DfuAction = DfuAction.Close, // the action to take when user touches on button 1,
)
