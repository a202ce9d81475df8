/*
 * Source element with no state of its own, which passes code 67, the same as MemberDeclarations.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.DefaultSourceElement;

public final
class UnnamedDeclaration extends DefaultSourceElement {

    public UnnamedDeclaration() {
        super(67);
    }

}
