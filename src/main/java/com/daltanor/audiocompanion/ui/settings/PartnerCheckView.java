/*
 * View contract for a partner check: each method is a separate callback, one per partner or
 * edition variant, invoked when that variant is detected.
 */
package com.daltanor.audiocompanion.ui.settings;

import com.daltanor.audiocompanion.ui.base.AudioDeviceView;

public interface PartnerCheckView extends AudioDeviceView {
    void onBapePartner();

    void onHHTWT2v2Meta();

    void onKittyV2Global();

    void onNintendoPartner();

    void onNoaT3SanrioKuromi();

    void onPokemonNoaT3();

    void onRobloxPartner();

    void onSarioPartener();

    void onSonyPartner();
}
