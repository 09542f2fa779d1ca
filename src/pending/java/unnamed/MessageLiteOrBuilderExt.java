/*
 * Adds no members of its own and only extends FunctionModifiers.
 */
package unnamed;

public interface MessageLiteOrBuilderExt extends FunctionModifiers {
}
