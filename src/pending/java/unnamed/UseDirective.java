/*
 * Holds a named "use" directive with four ShapePoint arguments; n() returns its tag, "use".
 */
package unnamed;

public final
class UseDirective extends bc7{
    public String name;
    public ShapePoint firstArg;
    public ShapePoint secondArg;
    public ShapePoint thirdArg;
    public ShapePoint fourthArg;

    @Override
    public final String n() {
        return "use";
    }
}
