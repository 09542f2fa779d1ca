/*
 * Holds one shared SharedScope instance inheriting CoroutineBuilders behaviour.
 */
package unnamed;

public final class SharedScope extends CoroutineBuilders {

    public static final SharedScope instance = new SharedScope();
}
