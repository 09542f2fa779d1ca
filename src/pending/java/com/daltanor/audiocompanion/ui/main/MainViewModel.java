package com.daltanor.audiocompanion.ui.main;

import androidx.lifecycle.f0_2;

/**
 * This view model declares no state of its own.
 */
public final class MainViewModel extends f0_2 {
}
