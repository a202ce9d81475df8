package jindent.plugin.report;

import jindent.formatter.CaretHistoryMapper;
import jindent.formatter.Context;

/**
 * What the formatter recorded while it formatted a file: the caret history that maps
 * positions of the input to the output (null if none was recorded).
 * It is taken from the context when the file is done, since the next file replaces it there.
 * Reports of files that were only copied have no history data.
 */
public class HistoryData {

	private CaretHistoryMapper caretHistoryMapper;

	public HistoryData(Context context) {
		caretHistoryMapper = context.caretHistoryMapper;
	}
}
