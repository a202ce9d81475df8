/*
 * Common view of Javadoc tags, which are looked up by name.
 */
package jindent.formatter.lexer;

public interface Tag {
	String getName();
}
