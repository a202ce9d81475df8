/*
 * Declares the hooks a plugin uses to print messages and errors.
 */
package jindent.plugin.debugger;

public interface PluginDebugger {
	public void init();
	public void printlnMessage(String str);
	public void printlnError(String str);
	public void printnlError(Throwable exception);
}
