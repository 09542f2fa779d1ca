/*
 * Visitor that fails on any constructor it receives. rejectConstructor checks that the data is a
 * non-null Unit, then throws IllegalStateException naming the constructor.
 */
package unnamed;

import kotlin.Unit;

public final class NoConstructorAction extends ConstructorVisitor {
	public final int reg_distance;

	@Override
	public final Object rejectConstructor(ConstructorDeclaration constructor, final Object data) {
		((Unit)data).getClass();
		throw new IllegalStateException("No constructors should appear here: " + constructor);
	}

	public NoConstructorAction(VisitorContext context, final int kind) {
	super(context);
	this.reg_distance = kind;
	}
}
