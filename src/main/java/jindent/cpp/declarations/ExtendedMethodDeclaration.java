/*
 * Adds nothing to MethodDeclaration and inherits all of its state and behaviour.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Labeled;
import jindent.formatter.source.Sized;

public final
class ExtendedMethodDeclaration extends MethodDeclaration implements Sized, Labeled {

}
