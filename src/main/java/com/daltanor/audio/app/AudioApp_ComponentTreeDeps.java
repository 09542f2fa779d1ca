/*
 * Declares an empty final class with no fields or methods.
 */
package com.daltanor.audio.app;

public final class AudioApp_ComponentTreeDeps {
}
