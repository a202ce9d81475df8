/*
 * Decides which directory entries collectMatching lists: subdirectories pass only in recursive
 * mode so they can be descended, and any other entry passes when its whole name matches the
 * pattern.
 */
import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WildcardFilenameFilter implements FilenameFilter {
	
	private boolean recursive;
	private Pattern pattern;
	
	WildcardFilenameFilter(Pattern pat, boolean rec) {
		pattern = pat;
		recursive = rec;
	}
	
	public final boolean accept(File dir, String name) {
		File f;
		Matcher wildcardMatcher;
		
		f = new File(dir, name);
		
		if (f.isDirectory()) {
			if (recursive) {
				return true;
			} else {
				return false;
			}
		}
		else {
			wildcardMatcher = pattern.matcher(name);
			return wildcardMatcher.matches();
		}
	}
}
