package jindent.cpp.preprocessor.branch;

import jindent.formatter.Beautifier;
import jindent.formatter.Context;

/**
 * Context for a preprocessor branch, parsed by the given branch parser.
 */
final class BranchContext extends Context {

	private BranchBeautifier parser;

	BranchContext(BranchBeautifier parser, int type, String openToken,
			String closeToken, int contextType) {
		super(type,
				openToken,
				closeToken,
				contextType);
		this.parser = parser;
	}

	@Override
	public Beautifier newParser() {
		// Each call returns the parser given to the constructor, so every use shares that one
		// instance.
		return parser;
	}
}
