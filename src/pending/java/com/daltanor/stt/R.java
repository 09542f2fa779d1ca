package com.daltanor.stt;

public final class R {

    private R() {
    }
}
