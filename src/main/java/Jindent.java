/*
 * Runs the console formatter. main takes either a single project file given after -x or -execute,
 * or a series of options and input paths, and turns each input into a FileEntry kept in
 * fileEntries. The settings and entries are then stored in the static project, and formatAll
 * expands each entry into files, builds one format or format-copy command per file, queues it on
 * the shared ConsoleJindentThread and then starts the thread. Options are read left to right and
 * act through shared static fields, so -r applies only to inputs named after it, and -d lifts the
 * writable check only for those inputs. Any fatal problem goes through exitWithError, which ends
 * the process with status 1.
 */
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import java.util.regex.Pattern;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.SettingsVersionException;
import jindent.commander.FileEntry;
import jindent.commander.JindentProject;
import jindent.commander.ProjectFileValidator;
import jindent.plugin.FormatCommand;
import jindent.plugin.console.ConsoleJindentThread;
import jindent.plugin.console.command.ConsoleFormat;
import jindent.plugin.console.command.ConsoleFormatFileCopy;
import jindent.plugin.console.file.ConsoleDestinationFile;
import jindent.plugin.console.file.ConsolePluginFile;
import jindent.plugin.console.file.ConsoleSourceFile;
import jindent.plugin.console.output.ConsoleThreadOutput;
import jindent.util.info.InfoFactory;

// ---------------------------------------------------------------------------
public class Jindent {
	
// ---------------------------------------------------------------------------
	// variables
	// ---------------------------------------------------------------------------

	public static String JINDENT_INFO_STRING = JindentSystem.getJindentInfoString();
    public static String HOMEPAGE = "http://www.formatter.example";
    public static String EMAIL = "support@formatter.example";

	/**
	 * Default settings, replaced by a -p/-s/-set file or by the settings of a project loaded with
	 * -x when that project has any; the last one read wins.
	 */
	private static JindentSettings settings = JindentSystem.getDefaultJindentSettings();
	/**
	 * Read by addInput when an entry is created, so -r affects only the inputs that follow it on
	 * the command line.
	 */
	private static boolean recursive = false;
	/**
	 * Set in a pre-scan in main before anything is printed, so mute mode holds from the first
	 * message; formatAll also hands it to the thread's output.
	 */
	private static boolean muted = false;

	/**
	 * Created once in main; addFormatCommand queues commands on the thread and formatAll starts
	 * it, so all commands must be added before the start.
	 */
	private static ConsoleThreadOutput output;
	private static ConsoleJindentThread thread;

	/**
	 * Holds the target directory, the copy-resources flag, the settings and the entries; it is
	 * replaced as a whole when a project file is loaded with -x.
	 */
	private static JindentProject project = new JindentProject();
		
	/**
	 * FileEntry and PatternFileEntry objects in the order the inputs were given; copied into the
	 * project at the end of main.
	 */
	private static Vector fileEntries = new Vector();
	/**
	 * Set by the first addInput call, so the collecting message is printed once and formatAll
	 * knows whether to print its closing message.
	 */
	private static boolean collectingStarted = false;
	/**
	 * Keys of the commands already queued; a repeated key is skipped with a warning, so a file
	 * named twice or reached by two entries is formatted once.
	 */
	private static HashSet formatCommandKeys = new HashSet();

    /**
     * Set only by -debug in the pre-scan; it gates debugPrint and is also handed to the thread.
     */
    private static boolean debug = false;

// ---------------------------------------------------------------------------
// methods
// ---------------------------------------------------------------------------

    
/**
 * Entry point of the console formatter: parses the command line arguments,
 * collects the input files and starts the formatting thread.
 */
public static void main(String[] args) {

    int i;

    // This first pass sets debug and mute before the main pass, because the version line and the
    // warnings printed while parsing depend on these flags.
    for (i = 0; i < args.length; i++) {
        if (args[i].equals("-debug"))
            debug = true;
        if (args[i].equals("-m") || args[i].equals("-mute"))
            muted = true;
    }

    debugPrint("Arguments: ");
    for (i = 0; i < args.length; i++) {
        debugPrint(args[i] + " ");
    }
    debugPrint("\n");

    // The settings are not handed to the thread here but in formatAll, once all -p options and
    // project files have been read.
    output = new ConsoleThreadOutput(System.out);
    thread = new ConsoleJindentThread(false, output);
    thread.setDebug(debug);
    thread.setActivationWindow(InfoFactory.CONSOLE_OUTPUT);

    // exitWithError ends the process, so the branches below never run without arguments.
    if ((args == null) || args.length == 0) {
        printUsage();
        exitWithError("Missing arguments");
    } 

	// extract xjp file?
	else if ((args.length > 0) &&
			 ((args[0].equals("-x"))) || (args[0].equals("-execute"))) {
				 
		// Project mode accepts exactly one argument after the flag, so no other option can be
		// combined with a project file.
		File jpf;
		String jpfFilename;
		
		// check for numbers of arguments
		if (args.length > 2) {
			printUsage();
			exitWithError("Too many arguments.");
		}
		
		if (args.length < 2) {
			printUsage();
			exitWithError("Missing argument.");
		}

		// get the filename
		jpfFilename = args[1];
		
		// check filename
		jpf = new File(jpfFilename);

		// Each check exits on failure, so decoding is only reached for an existing, readable
		// regular file.
		if (!jpf.exists()) {
			exitWithError("File " + jpfFilename + " not found.");
		}
	
		if (!jpf.isFile()) {
			exitWithError("File " + jpfFilename + " is not a file.");
		}

		if (!jpf.canRead()) {
			exitWithError("Can't open file " + jpfFilename + ".");
		}
		
		try {
			
			// read project from xml file, which may only hold a project
			ProjectFileValidator.validate(jpfFilename);
			// Validation runs before decoding, and any exception from either step other than a
			// missing file is reported as an invalid format.
			XMLDecoder decoder = 
				new XMLDecoder(new BufferedInputStream(
							   new FileInputStream(jpfFilename)));
			// The decoded project replaces the default one, bringing its own target directory and
			// copy-resources flag.
			project = (JindentProject) decoder.readObject();
			// The project's settings override the defaults only when present; otherwise the
			// built-in defaults are kept.
			if (project.getJindentSettings() != null)
				settings = project.getJindentSettings();
			// Entries are taken from the project as they are, without the existence and permission
			// checks that addInput applies.
			fileEntries.addAll(Arrays.asList(project.getFileEntries()));
			decoder.close();
		}
		catch (FileNotFoundException fnfe) {
			exitWithError("File not found: " + jpfFilename);
		}
		catch (Exception e) {
			exitWithError("File " + jpfFilename + " has invalid format.");
		}
		
	} else {

		// analyze command line arguments
		if (!muted)
			System.out.println(JINDENT_INFO_STRING);

		// Each argument is either an option, which may consume the following argument by advancing
		// i, or an input path handed to addInput.
		for (i = 0; i < args.length; i++) {

			if ((args[i] == null)) {
				exitWithError("Invalid argument: " + i);
			}

			else if ((args[i].equals("-h")) || (args[i].equals("-?")) ||
					(args[i].equals("-help"))) {
				// Help exits with status 0 before any formatting, even when inputs were already
				// collected.
				printUsage();
				System.exit(0);
			}
			
            // already handled before parsing
            else if (args[i].equals("-debug")) {
            }

			else if ((args[i].equals("-r")) || (args[i].equals("-recursive"))) {
				recursive = true;
			}
			
			else if ((args[i].equals("-m")) || (args[i].equals("-mute"))) {
				muted = true;
			}

			else if ((args[i].equals("-c")) || (args[i].equals("-copy"))) {
				project.setCopyResources(true);
			}
			
			else if ((args[i].equals("-fl")) || (args[i].equals("-list"))) {
				// A value-taking option at the end of the arguments is fatal, unlike the
				// deprecated value-taking options below.
				if ((i + 1) >= args.length) {
					exitWithError("Missing argument for -fl (listfile)");
				} else {
					String listFilename = args[i+1];
					BufferedReader br;
					try {
						br = new BufferedReader(new FileReader(listFilename));

						String line;
						// Each non-blank trimmed line is handled like a command-line input, so
						// list lines may also hold wildcard expressions.
						while ((line = br.readLine()) != null) {
							line = line.trim();
							if (!line.equals(""))
								addInput(line);
						}
						br.close();
					} 
					catch (FileNotFoundException fnfe) {
						exitWithError("Can't find file list: " + listFilename);
					}
					catch (IOException ioe) {
						exitWithError("Can't read file list: " + listFilename);
					}
					
					// skip one argument
					i++;
				}
			}

			else if ((args[i].equals("-p")) || (args[i].equals("-set")) ||
					 (args[i].equals("-s"))) {
				if ((i + 1) >= args.length) {
					exitWithError("Missing argument for -p/-set (settings file)");
				} else {
					String settingsFileName = args[i+1];
					// skip one argument
					i++;
					// A version mismatch gets its own hint; any other failure exits with the
					// exception's message. A later settings option replaces an earlier one.
					try {
                        settings = JindentSettings.createFromFileAndCheckVersion(settingsFileName);	
                    }
                    catch (SettingsVersionException sve) {
                        exitWithError(sve.getMessage()+"\nPlease use Jindent Customizer to import and convert these settings to new one!");
                    }
                    catch (Exception e) {
						exitWithError(e.getMessage());
					}
				}
			}

			else if ((args[i].equals("-d")) || (args[i].equals("-dest"))) {
				if ((i + 1) >= args.length) {
					exitWithError("Missing argument for -d (target directory)");
				} else {
					String targetDirPath = args[i+1];
					// One trailing separator is trimmed, e.g. "out/" becomes "out", so the stored
					// path has no trailing separator; "out//" still keeps one.
					if (targetDirPath.endsWith("\\") ||
						targetDirPath.endsWith("/")) {
						targetDirPath = targetDirPath.substring(0, 
															targetDirPath.length() - 1);
					}
					// skip one argument
					i++;
					
					File targetDir = new File(targetDirPath);
					
					// error, the target is an existing file
					if (targetDir.isFile()) {
						exitWithError("Target directory " + targetDirPath + " is an existing file");
					}
					
					if (targetDir.exists() == false) {
						
						// try to create the target directory
						warn("Target directory " + targetDirPath + " does not exist. Trying to create it. ");
						// mkdirs also creates missing parent directories; the warning printed just
						// before is completed with Failed. or Ok.
						if (targetDir.mkdirs() == false) {
							System.err.println("Failed.");
							exitWithError("Can't create target directory: " + 
									  targetDirPath);
						} else {
							System.err.println("Ok.");
						}
					}
					
					// Target mode is enabled only once the directory is known to exist and be
					// writable; inputs named before -d still had to be writable themselves.
					if (targetDir.canWrite() == false) {
						exitWithError("Can't write to target directory: " + 
									  targetDirPath);
					} else { 
						
						// directory is ok
						project.setTargetDirEnabled(true);
						project.setTargetDirPath(targetDirPath);
					}
					
				}
			}
			
			// deprecated
			else if (args[i].equals("-unix") ||
					args[i].equals("-dos") ||
					args[i].equals("-auto") ||
					args[i].equals("-env") ||
					args[i].equals("-mm") ||
					args[i].equals("-w") ||
					args[i].equals("-mutem") ||
					args[i].equals("-wcode") ||
					args[i].equals("-wdoc") ) {
				// These options are accepted with a warning and otherwise ignored.
				warn(args[i] + " is a deprecated option. It is now part of the Jindent " +
					 "settings. See the Jindent manual for details.");
			}
			// deprecated
			else if (args[i].equals("-itab") ||
					args[i].equals("-envf")) {
				// These deprecated options take a value, which is skipped only when one follows.
				warn(args[i] + " is a deprecated option. It is now part of the Jindent " +
					 "settings. See the Jindent manual for details.");
				// skip one argument
				if (i < (args.length - 1)) i++;
			}
			// deprecated
			else if (args[i].equals("-inputEncoding") ||
					args[i].equals("-outputEncoding") ||
					args[i].equals("-resourceEncoding") || 
					args[i].equals("-log")) {
				
				warn(args[i] + " is a deprecated option. It is now part of the Jindent " +
					 "settings. See the Jindent manual for details.");
				// skip one argument
				if (i < (args.length - 1)) i++;
			}
            // deprecated
			else if (args[i].equals("-noanim") ||
					args[i].equals("-bak") ||
					args[i].equals("-nobak") ||
					args[i].equals("-noswing")) {
				
				warn(args[i] + " is a deprecated option.");
			}
            // deprecated
			else if (args[i].equals("-map") ||
					args[i].equals("-time") ||
					args[i].equals("-buf") ||
					args[i].equals("-anim") ||
					args[i].equals("-bakext")) {
				
				warn(args[i] + " is a deprecated option.");
				// skip one argument
				if (i < (args.length - 1)) i++;
			}
			// input
			else addInput(args[i]);
		}
		
	}

	// set settings in project
	project.setJindentSettings(settings);
	
	// set file entries in project
	project.setFileEntries((FileEntry[]) fileEntries.toArray(new FileEntry[0]));
			
    // format the directories and files given in the project
	formatAll(project);
}

/**
 * Adds a file, a directory or a wildcard expression to the collected
 * file entries.
 */
private static void addInput(String entry) {

	File fileOrDir;
	String path;
	int from;
	int to;
	
	if (collectingStarted == false) {
		if (!muted) {
			System.out.println("Collecting input files...");
		}
		collectingStarted = true;
	}
	
	// Both wildcard characters are searched for; an entry containing neither is treated as a plain
	// path.
	from = entry.indexOf("*");
	to = entry.indexOf("?");

	if ((from == -1) && (to == -1)) {
		
		// no wildcard character found at all, treat entry as a normal file/dir
		fileOrDir = new File(entry);
	
		// A missing or unreadable input is skipped with a warning and does not end the run.
		if (fileOrDir.exists() == false) {
			warn("File " + entry + " does not exist. Skipping.");
			return;
		} 

		if (fileOrDir.canRead() == false) {
			warn("Can't read file/dir " + entry + ". Skipping.");
			return;
		}
		
		// Write access to the input is needed only when formatting in place; if an earlier -d set
		// a target directory, the input may be read-only.
		if ((fileOrDir.canWrite() == false) &&
			(project.isTargetDirEnabled() == false)) {
			warn("Can't write to file/dir " + entry + ". Skipping.");
			return;
		}
		
		// A directory keeps the recursive flag, while a single file never recurses.
		if (fileOrDir.isDirectory()) {
			FileEntry fe = new FileEntry(fileOrDir, recursive);
			if (!muted) {
				System.out.print("Collecting directory " + 
						fileOrDir.getAbsolutePath());
				
				if (recursive) {
					System.out.println(" and all subdirectories");
				} else System.out.println();
			}
			fileEntries.add(fe);
		} 
		
		if (fileOrDir.isFile()) {
			FileEntry fe = new FileEntry(fileOrDir, false);
			if (!muted) {
				System.out.println("Collecting file " + 
						fileOrDir.getAbsolutePath());
			}
			fileEntries.add(fe);
		}
		
	} else {
		
		// wildcard expression found

		// first occurence of a wildcard character is the crucial one
		from = Math.min((from == -1) ? to:from, (to == -1) ? from:to);
		
		// find last directory separator ( / or \)
		to = Math.max(entry.lastIndexOf("/"),
				   entry.lastIndexOf("\\"));
		
		if (to > from) {
			exitWithError("Error in wildcard expression: " + entry);
		}
		
		// In the example, path becomes "src" and entry becomes "*.java"; with no separator, to is
		// -1 and the current directory is searched.
		if (to > 0) {
			
			// extract path
			path = entry.substring(0, to);
			// exclude directory separator
			entry = entry.substring(to+1);
		} else {
			
			// no explicit path given, use the current directory
			path = ".";
		}
		
		try {
			// The pattern is matched against file names only, never against the directory part.
			Pattern pattern = wildcardToPattern(entry);

			// The directory part is stored as the entry's file and the pattern beside it; whether
			// the directory exists is checked later in formatAll.
			PatternFileEntry fe = new PatternFileEntry(path, recursive, pattern);	
		
			if (!muted) {
				if (recursive) {
					System.out.println("Collecting all files contained in directory: " +
							   path + " or any subdirectory matching: \"" + 
							   entry + "\"");
				} else {
					System.out.println("Collecting all files contained in directory: " +
							   path + " matching: \"" + 
							   entry + "\"");				
				}
			}

			fileEntries.add(fe);
		}
		catch (Exception pse) {
			exitWithError("Wildcard expression is invalid.");
		}
	} 
}

/**
 * Creates the format commands for all file entries of the project and
 * starts the formatting thread.
 */
private static void formatAll(JindentProject project) {

	// The settings reach the thread before any command is queued.
	thread.setJindentSettings(project.getJindentSettings());

	// This reads the static project, which main passes in as the parameter, so both names refer to
	// the same object.
	FileEntry fa[] = Jindent.project.getFileEntries();

	// clear the blocked commands
	formatCommandKeys.clear();
	
	for (int i = 0; i < fa.length; i++) {
		
		if (fa[i] == null) continue;
			
		// A pattern entry uses its own directory as the base path, so copies land directly under
		// the target: for directory "/w/src" and file "/w/src/A.java" the target is
		// "<target>/A.java".
		if (fa[i] instanceof PatternFileEntry) {
			
			String path = fa[i].getFile().getAbsolutePath();
			Pattern filter = ((PatternFileEntry)fa[i]).getPattern();
			File dir = fa[i].getFile();
			
			// A pattern directory that does not exist or is a file is skipped without a message.
			if (dir.isDirectory()) {
				collectMatching(dir, path, fa[i].isRecursive(),
						Jindent.project.isTargetDirEnabled(), 
						Jindent.project.getTargetDirPath(), 
						Jindent.project.isCopyResources(), 
						filter);
			}
			
		} else {
			// A plain entry uses its parent as the base path, so the entry's own name is kept in
			// the target: entry "/w/src" with file "/w/src/A.java" gives "<target>/src/A.java".
			File dir = fa[i].getFile();
			File parent = dir.getParentFile();
			String path;
			// check if parent is null (e.g. this happens when the entry points to the root directory)
			if (parent != null) {
				path = parent.getAbsolutePath();
			} else {
				// With an empty base, the whole absolute path of each file is appended under the
				// target directory.
				path = "";	
			}
			
			if (dir.isDirectory()) {
				formatDirectory(dir, path, fa[i].isRecursive(),
						Jindent.project.isTargetDirEnabled(), 
						Jindent.project.getTargetDirPath(), 
						Jindent.project.isCopyResources());
			} else {
				// A plain file entry yields at most one command.
				addFormatCommand(dir, path,  
						Jindent.project.isTargetDirEnabled(), 
						Jindent.project.getTargetDirPath(), 
						Jindent.project.isCopyResources());
			}


		}
	}

	// The message depends on the number of entries, not on how many commands were queued.
	if (collectingStarted && !muted) {
		if (fa.length == 0) {
			System.out.println("Done. No files found. ");
		}
		else {
			System.out.println("Done.");
		}
	}
	
	// set muting mode at thread's output
	output.setMuteMode(muted);
	
	// start the thread
	thread.start();
}

/**
 * Converts a wildcard expression into a regular expression pattern.
 */
private static Pattern wildcardToPattern(String wildcardExpression) {
	
	char c;
	// The expression is built one character at a time; each non-wildcard character is quoted, so
	// regex metacharacters such as '.' match literally.
	String regex = new String();
	
	for (int i = 0; i < wildcardExpression.length(); i++) {
		
		c = wildcardExpression.charAt(i);
			
		// For example, "*.java" becomes "(.*)" followed by the quoted '.', 'j', 'a', 'v', 'a',
		// which matches "Foo.java" and also ".java"; '?' matches zero or one character.
		switch (c) {
		
			// * matches any number of characters
			case '*' : regex+="(.*)";
			break;
			
			// ? matches at most one character
			case '?' : regex+="(.?)";
			break;
			
			default: regex+=Pattern.quote(String.valueOf(c));
			break;
		}
	}

	// A compile error propagates to addInput, which reports the expression as invalid and exits.
	return Pattern.compile(regex);
}

/**
 * Adds format commands for all files in the directory matching the pattern.
 */
private static void collectMatching(File dir, String basePath, 
			boolean recursive, boolean copy, String targetDirPath,
			boolean copyResources,
			Pattern filter) {


    // error: no pattern 
    if (filter == null) {
        return;
    }

    // error: no directory
    if (dir == null) {
        return;
    }
        

    // get list of matching files
    File[] files = dir.listFiles(new WildcardFilenameFilter(filter, recursive));

    // The filter passes subdirectories only in recursive mode; listFiles returns null when dir
    // cannot be listed, which ends this branch.
    if (files == null) {
        return;
    }

   for(int i = 0; i < files.length; i++) {
        File f;
        
        f = files[i];
        
        // Subdirectories are searched with the same base path, so the structure below the pattern
        // directory is kept: "/w/src/a/B.java" maps to "<target>/a/B.java".
        if (f.isDirectory() && recursive) {
            collectMatching(f, basePath, recursive, copy, 
                    targetDirPath, copyResources,
                    filter);
        }
        
        // Only regular files become commands; the pattern was already applied by the filter.
        if (f.isFile()) {
            addFormatCommand(f, basePath, copy, targetDirPath, 
                    copyResources);
        }
    }
}

/**
 * Adds format commands for all files in the directory.
 */
private static void formatDirectory(File dir, String basePath, 
					boolean recursive, boolean copy, String targetDirPath,
					boolean copyResources) {

	// Unlike collectMatching, no filter is applied here, so every regular file in the directory is
	// passed to addFormatCommand.
	File[] files = dir.listFiles();

	if (files == null) {
		return;
	}

	for(int i = 0; i < files.length; i++) {
		File f;
		
		f = files[i];
		
		// Recursion keeps the original base path, so "/w/src/a/B.java" under entry "/w/src" maps
		// to "<target>/src/a/B.java".
		if (f.isDirectory() && recursive) {
			formatDirectory(f, basePath, recursive, copy, 
					targetDirPath, copyResources);
		}
		
		if (f.isFile()) {
			addFormatCommand(f, basePath, copy, targetDirPath, 
					copyResources);
		}
	}
}

// add a format command depending on the current settings
private static void addFormatCommand(File srcFile, 
										 String basePath, 
										 boolean copyMode, 
										 String targetDirPath, 
										 boolean copyResources) {
	// copyMode carries the project's target-directory flag; copyResources only changes the copy
	// command and its key.
	FormatCommand formatCommand = null;	
	
	// check if we're in copy mode
	if (copyMode) {
		String key;
		
		// define source file
		ConsoleSourceFile srcConsoleFile = new ConsoleSourceFile(srcFile);
		
		File targetDir;
		File targetFile;
		
		// create target file
		targetDir = new File(targetDirPath, srcFile.getAbsolutePath().substring(basePath.length()));
		targetFile = targetDir;
		
		// create key for this command
		key = "Format Copy: "+ srcFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath()
			+ ((copyResources)? " (copy-mode)":"");
			
		// check if the command is blocked 
		if (formatCommandKeys.contains(key)) {
			// Reaching this point means the same source, target and copy-mode triple was already
			// queued by an earlier entry.
			warn("Skipping multiple format command: " + key);
			return;
		}
		
		// block the command
		formatCommandKeys.add(key);
		
		// create destination file
		ConsoleDestinationFile destinationFile = new ConsoleDestinationFile(targetFile);		
		
		// create console format copy command
		formatCommand
			= new ConsoleFormatFileCopy(srcConsoleFile, destinationFile, copyResources);
			
		// debug print
		debugPrint(key+"\n");
	} else {
		
		// In-place mode keys on the plugin file's full file name alone, so a file reached twice is
		// queued once.
		String key;
		
		// define source/destination file
		ConsolePluginFile consolePluginFile 
			= new ConsolePluginFile(srcFile);
		
		// create key for this command
		key = "Format: " + consolePluginFile.getFullFilename();
		
		// check if the command is blocked 
		if (formatCommandKeys.contains(key)) {
			warn("Skipping multiple format command: " + key);
			return;
		}
		
		// block the command
		formatCommandKeys.add(key);

		// create console format command
		formatCommand 
			= new ConsoleFormat(consolePluginFile);	
			
		// debug print
		debugPrint(key+"\n");
	}
	
	// Commands are queued in collection order; the thread runs them only after formatAll starts
	// it.
	thread.addCommand(formatCommand);
}

	
/**
 * Prints the usage information.
 */
private static void printUsage() {
	
	// The usage text goes to standard output regardless of mute mode.
	System.out.println();
	System.out.println(JINDENT_INFO_STRING);
	System.out.println("Copyright (c) 1997-2016");
	System.out.println("by Example Software");
	System.out.println();
    System.out.println("Please do not forget to visit our web site at:");
    System.out.println();
    System.out.println("        " + HOMEPAGE);
    System.out.println();
    System.out.println("If you wish to contact the developer, please send email to:");
    System.out.println();
	System.out.println("        " + EMAIL);
	System.out.println();
	System.out.println();
	System.out.println();
	System.out.println("Invocation of Jindent through native exe-wrapper or execution scripts:");
	System.out.println();
	System.out.println("  Jindent [-options] [<inputfiles>]");
	System.out.println();
	System.out.println();
	System.out.println("Invocation of Jindent's shell script on Linux/Unix systems through sh command:");
	System.out.println();
	System.out.println("  sh Jindent.sh [-options] [<inputfiles>]");
	System.out.println();
	System.out.println();
	System.out.println("Invocation of Jindent through a Java VM (at least JRE 1.4 is required):");
	System.out.println();
	System.out.println("  java Jindent [-options] [<inputfiles>]");
	System.out.println();
	System.out.println();
	System.out.println("Input files:");
	System.out.println();
	System.out.println("  <inputfiles>             A list of input files/directories to format");
	System.out.println();
	System.out.println();
	System.out.println("Options:");
	System.out.println();
	System.out.println("  -x, -execute <xjp-file>  Formats a Jindent project defined by the xjp-file");
	System.out.println("                           To create or edit Jindent project files (xjp-files)");
	System.out.println("                           use the Jindent Commander application");
	System.out.println("  -fl <listfile>           Formats files specified in a text list file");
	System.out.println("                           To create or edit list files use your favourite");
	System.out.println("                           text editor");
	System.out.println("  -d, -dest <path>         Sets destination directory for output files");
	System.out.println("  -m, -mute                Mute mode - Supress all messages");
	System.out.println("  -r, -recursive           Formats all files in subdirectories");
	System.out.println("                           recursively too");
	System.out.println("  -c, -copy                Copy resource (non-source code) files to destination");
	System.out.println("                           directory");
	System.out.println("  -p, -s, -set <xjs-file>  Sets Jindent settings file (xjs-file)");
	System.out.println("                           If no explicit path is given then Jindent will use");
	System.out.println("                           its internal settings file by default");
	System.out.println("                           To create or edit Jindent settings files (xjs-files)");
	System.out.println("                           use the Jindent Customizer application");
	System.out.println("  -h, -help or -?          Help for parameter usage (this)");
	System.out.println();
	System.out.println();
}

/**
 * Prints an error message and exits.
 */
private static void exitWithError(String errorMsg) {
	// Errors are printed even in mute mode, and because the process exits, no caller continues
	// past this call.
	System.err.println("ERROR: " + errorMsg);
	System.exit(1);
}

/**
 * Prints a warning unless mute mode is on.
 */
private static void warn(String warningMsg) {
	// Warnings go to standard error and are dropped entirely in mute mode.
	if (!muted)
		System.err.println("WARNING: " + warningMsg);
}

/**
 * Prints a message in debug mode only.
 */
private static void debugPrint(String printMsg) {
    // Uses print rather than println, so callers add their own line breaks.
    if (debug)
        System.out.print(printMsg);
}

}
