package com.tallavik.android.ui.view;

import com.tallavik.android.auth.model.SynapseAuthenticationModel;

/**
 * Screen contract for choosing a Razer ID and nickname.
 */
public interface CreateRazerIdView extends View {
    String getRazerId();
    String getRazerNickname();
    void saveFailed(SynapseAuthenticationModel.Status status);
}
