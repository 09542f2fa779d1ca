package com.daltanor.commonbluetooth.base;

import android.content.Context;

/**
 * What a presenter knows of its screen: the context to reach resources and services with.
 */
public interface BaseView {
    Context getContext();
}
