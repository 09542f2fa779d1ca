/*
 * Declares nothing of its own, so every behavior comes from BaseStub.
 */
package unnamed;

public final class NoOpStub extends BaseStub {}
