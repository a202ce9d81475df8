package jindent.formatter.align;

/**
 * Token reference with an indentation relative to the referenced token.
 */
public final class IndentedTokenRef extends TokenRef {

	private WrapToken owner;
	private int indent;

	public IndentedTokenRef(final WrapToken owner, final TokenRef ref, final int indent) {
		super(owner, ref.getToken(), ref.getType());
		this.indent = indent;
	}

	public final int getIndent() {
		return indent;
	}

	/**
	 * Example: token at column 8 with indent 4 gives 12. The value is read live, so moving the
	 * token moves the target.
	 */
	public final int getTargetColumn() {
		return getToken().beginColumn + indent;
	}

}
