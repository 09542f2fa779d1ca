package com.daltanor.android.timeapi;

public final class R {
  private R() {
  }
}
