/*
 * Builds an EditNameViewModel bound to the AudioDevice given at construction, so a
 * ViewModelProvider can create that ViewModel with a constructor argument.
 */
package com.daltanor.audiocompanion.ui.settings.edit_name;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.daltanor.audiocompanion.model.devices.AudioDevice;


public final class EditNameViewModelFactory implements ViewModelProvider.Factory {
    private final AudioDevice device;

    public EditNameViewModelFactory(AudioDevice device) {
        this.device = device;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel.class itself still
        // receives an EditNameViewModel; unrelated classes fall through to the exception.
        if (cls.isAssignableFrom(EditNameViewModel.class)) {
            return (T) new EditNameViewModel(this.device);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
