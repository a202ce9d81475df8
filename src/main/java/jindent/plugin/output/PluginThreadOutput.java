package jindent.plugin.output;

/**
 * Where a plugin thread shows its progress: two message lines (0 and 1) and a file count.
 * An output may let the user stop the run; the thread asks isFormattingStopped between files.
 */
public interface PluginThreadOutput {
	public void init();
	public void setOutputVisible(boolean visible);
	public void setMaximum(int maximum);
	public void setCurrent(int current);
	public void setMessage(int index, String message);
	public void stopFormatting();
	public boolean isFormattingStopped();
}
