/*
 * Holds a parameter tag's name and description. parseComment creates one for each @param name not
 * starting with "<", with an empty description.
 */
package jindent.formatter.lexer;

public final class ParamTag implements Tag {
	private String name;
	private String description;

	public ParamTag(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public final String getName() {
		return name;
	}

	private void setName(String name) {
		this.name = name;
	}

	public final String getDescription() {
		return description;
	}

	private void setDescription(String description) {
		this.description = description;
	}
}
