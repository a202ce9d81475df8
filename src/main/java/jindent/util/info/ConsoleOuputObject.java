/*
 * Stateless marker whose shared instance selects console output in InfoFactory.
 */
package jindent.util.info;

public class ConsoleOuputObject {

	public ConsoleOuputObject() {
	}

}
