/*
 * Callback that hands one clicked EQSettings item to its implementer.
 */
package com.daltanor.audiocompanion.ui.eq_settings;

import com.daltanor.audiocompanion.model.EQSettings;

public interface EqListListener {
    void onListClick(EQSettings eq);
}
