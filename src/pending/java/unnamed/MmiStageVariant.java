/*
 * Holds two shared instances, PRIMARY and SECONDARY, with no added members.
 */
package unnamed;

public final class MmiStageVariant extends CoroutineBuilders {

    public static final MmiStageVariant PRIMARY   = new MmiStageVariant();
    public static final MmiStageVariant SECONDARY = new MmiStageVariant();
}
