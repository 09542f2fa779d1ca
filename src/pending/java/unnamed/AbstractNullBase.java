/*
 * Gives subclasses a protected no-argument constructor that passes null to SerializerBase.
 */
package unnamed;

public abstract class AbstractNullBase extends SerializerBase
{
    protected AbstractNullBase() {
        super(null);
    }

}
