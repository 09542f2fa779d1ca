/*
 * Empty ViewModel subclass that adds no state or methods of its own.
 */
package com.daltanor.audiocompanion.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
}
