/*
 * Models a group of member declarations labeled by an access specifier, which holds the
 * placeholder "*NONE*" until setAccessSpecifier replaces it.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.SourceNode;

public final
class MemberDeclarations extends SourceNode {

    /**
     * toString shows this placeholder, as in "member declarations (accessSpecifier = *NONE*)",
     * until a real specifier is set.
     */
    private final static String DEFAULT_ACCESS_SPECIFIER = "*NONE*";
    private String accessSpecifier;

    public MemberDeclarations() {
        this(DEFAULT_ACCESS_SPECIFIER);
    }

    private MemberDeclarations(String accessSpecifier) {
        super(67);

        this.accessSpecifier = accessSpecifier;
    }

    @Override
    public final String toString() {
        return "member declarations (accessSpecifier = " + accessSpecifier + ")";
    }

	private String getLabel() {
        return accessSpecifier;
    }

    public final void setAccessSpecifier(String accessSpecifier) {
        this.accessSpecifier = accessSpecifier;
    }

}
