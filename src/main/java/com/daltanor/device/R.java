package com.daltanor.device;

public final class R {
  private R() {
  }
}
