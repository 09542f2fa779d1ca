package com.tallavik.android.core;

public final class R {

	// Prevent constructing of this class.
	private R() {
	}
}
