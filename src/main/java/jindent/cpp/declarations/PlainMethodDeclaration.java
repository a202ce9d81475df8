/*
 * Adds nothing to MethodDeclaration and inherits all of its state and behaviour.
 */
package jindent.cpp.declarations;

public final
class PlainMethodDeclaration extends MethodDeclaration {

}
