/*
 * A file entry that also carries the compiled wildcard pattern used to filter the files of its
 * directory.
 */
import java.util.regex.Pattern;

import jindent.commander.FileEntry;

class PatternFileEntry extends FileEntry {
		
	private Pattern pattern;
	
	PatternFileEntry(String path, boolean r, Pattern p) {
		super();
		setFilename(path);
		setRecursive(r);
		pattern = p;
	}
	
	final Pattern getPattern() {
		return pattern;
	}
}
