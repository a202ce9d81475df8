/*
 * Tag for a type parameter such as "<T>", holding only its name.
 */
package jindent.formatter.lexer;

public final class TypeParamTag implements Tag {
	private String name;

	public TypeParamTag(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
