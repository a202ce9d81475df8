/*
 * Holds a flat set of source-formatting settings in an older key = value property format, reads
 * them from a stream, writes them back to a file and converts them into a JindentSettings object.
 * Loading goes from loadFile, the private constructors or a resource loader into loadFromStream,
 * which replaces the Properties table, pulls each key through the typed read helpers and then
 * checks bounds; a missing key or a malformed string, date or integer raises JindentException.
 * Saving runs saveToFileWithEncoding, which writes the fields back in the quoted, indexed and
 * "infinite" forms the read helpers accept. toJindentSettings starts from the system default
 * settings and overwrites them key by key through the apply helpers, often feeding one old value
 * to several new keys. Fields start as -1, null or false, which isDefault tests and the public
 * constructor leaves untouched.
 */
package jindent.imports.legacy;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.Settings;
import jindent.settings.BracesSetting;
import jindent.settings.NZNumberSetting;
import jindent.settings.Setting;
import jindent.settings.VersionInfo;

/**
 * clone below does not call super.clone; it returns an object built by the private copy
 * constructor, so the copy rules are the ones written out in that constructor, not Object's
 * field-by-field copy.
 */
public class JindentProperties implements Cloneable, VersionInfo {

	//0. System properties and global version information
	private Properties systemProperties = System.getProperties();
	/**
	 * Line ending of the running JVM; writeLine appends it after every line of a saved file, and
	 * the error messages use it to join their parts, so both follow the platform convention.
	 */
	private String lineSeparator = systemProperties.getProperty("line.separator");
	/**
	 * Default charset name of the JVM. saveToFile and saveToFileWithNote hand it to
	 * OutputStreamWriter for the saved file, and loadFile and loadResource pass it on to their
	 * loaders.
	 */
	private String fileEncoding = systemProperties.getProperty("file.encoding");

	/**
	 * Written into the banner line of each saved file; that line starts with #, so Properties.load
	 * treats it as a comment and it is never read back.
	 */
	private static String jindentUrl = "http://www.codeformatter.example";
	/**
	 * Initial versionText of an object built with the public constructor; getVersion parses this
	 * text until a load replaces it with the file's quoted "version" value.
	 */
	private static String jindentVersion = "3.51";

	

   // 1. General settings	


        private String versionText = null; 
        /**
         * Date pattern without its quotes. readDateProperty and checkDatePattern require
         * SimpleDateFormat to accept it, and toJindentSettings passes it on unchanged as
         * environment.dateFormat.
         */
        private String dateFormat = null;

        /**
         * Compared by applyPosition during conversion: the exact text "top" becomes index 0,
         * "bottom" becomes 1, and any other text becomes 2.
         */
        private String conventionNotePosition = null;
        private String conventionName = null;
        private String conventionNote = null;
	/**
	 * Like every int setting here, -1 marks a value never set. readIntProperty returns only zero,
	 * a positive number or Integer.MAX_VALUE, so after a successful load each int field is zero or
	 * more.
	 */
	private int blankLinesToSeparateConventionNote = -1;

	/**
	 * Converted through applyPosition in the same way as conventionNotePosition, to
	 * java.jindentNotePosition.
	 */
	private String jindentNotePosition = null;
	private int blankLinesToSeparateJindentNote = -1;

	// 2.a Header settings

        private int headerSmartMode = -1;
        /**
         * Becomes java.headerDetectionIncludeKeys on conversion; the matching exclude keys are set
         * to an empty string because this format has nothing to fill them with.
         */
        private String headerIdentifyKey = null;

        /**
         * blankLinesBeforeHeader and blankLinesAfterHeader pass to the java.* keys of the same
         * names through applyInt, so Integer.MAX_VALUE turns into the infinite flag there.
         */
        private int blankLinesBeforeHeader = -1;
        /**
         * Header lines read from header[00], header[01] and onward. The field is null until a
         * load, and saving needs it non-null because writeArrayProperty reads its length before
         * writing anything.
         */
        private String[] headerTemplate = null;
        private int blankLinesAfterHeader = -1;

	// 2.b Footer settings

        private int footerSmartMode = -1;
        private String footerIdentifyKey = null;

        private int blankLinesBeforeFooter = -1;
        /**
         * Footer lines, read and written with the same indexed scheme as headerTemplate and null
         * until a load.
         */
        private String[] footerTemplate = null;
        private int blankLinesAfterFooter = -1;


    // 3. Indentation settings

	private int tabulatorSize = -1;
	/**
	 * The indentation widths go straight to the java.* keys of the same names. tabulatorSize,
	 * declared just above, must also be non-zero after a load, a rule loadFromStream checks apart
	 * from the sign checks.
	 */
	private int indentSize = -1;
	private int firstLevelIndent = -1;
	private int indentCaseFromSwitch = -1;
	private boolean labelNewLine = false;
	private boolean indentLabels = false;

	private int minimumCommentIndent = -1;

	/**
	 * Each tab flag chooses tab characters for one kind of indentation and is converted unchanged
	 * to the java.* key of the same name.
	 */
	private boolean indentLeadingsByTabs = false;
	private boolean indentCommentsByTabs = false;
	private boolean indentDeclarationsByTabs = false;
	private boolean indentAssignmentsByTabs = false;

	private boolean alignComments = false;
	private boolean alignDeclarations = false;
	private boolean alignAssignments = false;
	/**
	 * Converted to java.alignFirstTernaryExpression, not to a key carrying its own name;
	 * alignTernaryExpressions below keeps its name.
	 */
	private boolean alignTernaryConditions = false;
	private boolean alignTernaryExpressions = false;
	/**
	 * The three TooLong flags become java.alignExceedingComments, java.alignExceedingDeclarations
	 * and java.alignExceedingAssignments on conversion.
	 */
	private boolean alignTooLongComments = false;
	private boolean alignTooLongDeclarations = false;
	private boolean alignTooLongAssignments = false;


    // 4. Braces settings
	private LegacySettings generalBraceStyle = new LegacySettings();
	/**
	 * These four brace objects keep eight brace values under accessor names that differ from the
	 * property keys: leftBraceNewLine in IndentCases, rightBraceNewLine in SpaceBeforeParens,
	 * indentLeftBrace in MaxLineLength, indentRightBrace in TabSize, indentAfterRightBrace in
	 * BlankLinesBeforeClass, cuddleEmptyBraces in KeepEmptyLines, indentCuddledBraces in
	 * ContinuationIndent and noBlankLinesAfterLeftBrace in BracesOnNewLine. loadFromStream,
	 * saveToFileWithEncoding, the brace accessors and applyBraceStyle all use this one pairing, so
	 * a change to it must be made in all of them at once.
	 */
	private LegacySettings classInterfaceBraceStyle = new LegacySettings();
	private LegacySettings methodBraceStyle = new LegacySettings();
	private LegacySettings tryCatchBraceStyle = new LegacySettings();

	/**
	 * The four insert flags become the java.insertBracesInto*Statements keys, and
	 * insertParenthesisAtConditions becomes java.insertParenthesesIntoConditions.
	 */
	private boolean insertBracesAtIfElse = false;
	private boolean insertBracesAtFor = false;
	private boolean insertBracesAtWhile = false;
	private boolean insertBracesAtDoWhile = false;
	private boolean insertParenthesisAtConditions = false;

	private boolean singleIfStatementInOneLine = false;
	private boolean singleElseStatementInOneLine = false;
	private boolean specialElseIfTreatment = false;


 // 5. JavaDoc settings

	private boolean deleteJavaDocComments = false;
	private boolean formatJavaDocComments = false;

	private boolean insertMissingJavaDocTags = false;
	private boolean deleteObsoleteJavaDocTags = false;

	/**
	 * Visibility flags for generated JavaDoc. On conversion each class/interface flag sets both
	 * the class key and the interface key of its visibility, and each method flag also sets the
	 * constructor key, so the new format's separate kinds receive equal values.
	 */
	private boolean createPrivateClassInterfaceJavaDocs = false;
	private boolean createProtectedClassInterfaceJavaDocs = false;
	private boolean createPublicClassInterfaceJavaDocs = false;
	private boolean createFriendlyClassInterfaceJavaDocs = false;

	private boolean createPrivateMethodJavaDocs = false;
	private boolean createProtectedMethodJavaDocs = false;
	private boolean createPublicMethodJavaDocs = false;
	private boolean createFriendlyMethodJavaDocs = false;

	private boolean createPrivateFieldJavaDocs = false;
	private boolean createProtectedFieldJavaDocs = false;
	private boolean createPublicFieldJavaDocs = false;
	private boolean createFriendlyFieldJavaDocs = false;

	private boolean sortExceptionsInTemplates = false;

	/**
	 * JavaDoc template parts, each read as an indexed array key. Like headerTemplate they stay
	 * null until a load, and toJindentSettings and saving pass them on as they are.
	 */
	private String[] javaDocMethodTop = null; 
	private String[] javaDocMethodParam = null;
	private String[] javaDocMethodParamSeparator = null;
	private String[] javaDocMethodReturn = null;
	private String[] javaDocMethodExceptionSeparator = null;
	private String[] javaDocMethodException = null;
	private String[] javaDocMethodBottom = null;

	private String[] javaDocConstructorTop = null;
	private String[] javaDocConstructorParam = null;
	private String[] javaDocConstructorParamSeparator = null;
	private String[] javaDocConstructorException = null;
	private String[] javaDocConstructorExceptionSeparator = null;
	private String[] javaDocConstructorBottom = null;

	private String[] javaDocClass = null;
	private String[] javaDocInterface = null;
	private String[] javaDocField = null;


    // 6. Comment settings

	private boolean deleteBlockComments = false;
	private boolean deleteSingleLineComments = false;
	private boolean deleteTrailingComments = false;
	private boolean deleteEndOfLineComments = false;

	private boolean formatBlockComments = false;
	private boolean formatSingleLineComments = false;
	private boolean formatTrailingComments = false;
	private boolean formatEndOfLineComments = false;

	/**
	 * Both first-column flags fold into one converted key,
	 * java.neverIndentAndFormatFirstColumnComments, which is true when either of them is true.
	 */
	private boolean neverIndentFirstColumnComments = false;
	private boolean neverFormatFirstColumnComments = false;
	/**
	 * Stored as a negative. Conversion writes its inverse to java.formatHeader, and
	 * neverFormatFooter's inverse to java.formatFooter.
	 */
	private boolean neverFormatHeader = false;
	private boolean neverFormatFooter = false;

    // 7. Separation settings
	private int keepBlankLines = -1;
	/**
	 * These two minimums are converted only inside applyBraceStyle, which copies them into the
	 * method/constructor and class/interface brace settings as both the after-left-brace and
	 * before-right-brace minimum.
	 */
	private int minLinesToInsertBlankLineInClasses = -1;
	private int minLinesToInsertBlankLineInMethods = -1;

	private boolean separateChunksByComments = false;
	private boolean separateChunksByTooLongLines = false;
	private boolean allowBreakSeparatedFromCaseBlock = false;

	/**
	 * Converted twice, to java.blankLinesBetweenDifferentStatements and to
	 * java.blankLinesBeforeLocalVariables.
	 */
	private int blankLinesBetweenChunks = -1;
	private int blankLinesBetweenCaseBlocks = -1;

	/**
	 * Converted to java.importGroupingDepth; blankLinesToSeparateImports below becomes
	 * java.blankLinesToSeparateImportGroups.
	 */
	private int comparableImportDepth = -1;
	private int blankLinesToSeparateImports = -1;
	private int blankLinesBetweenClassInterface = -1;
	/**
	 * Feeds both java.blankLinesAfterFields and java.blankLinesAfterLocalVariables on conversion.
	 */
	private int blankLinesAfterDeclarations = -1;
	/**
	 * Also used for java.blankLinesAfterConstructors on conversion, so methods and constructors
	 * share one value.
	 */
	private int blankLinesAfterMethods = -1;
	private int blankLinesAfterClasses = -1;
	private int blankLinesAfterInterfaces = -1;

	private int blankLinesBeforeFilteredCode = -1;
	private int blankLinesAfterFilteredCode = -1;

	private int blankLinesBeforeJavaDocComments = -1;
	private int blankLinesAfterJavaDocComments = -1;
	private int blankLinesBeforeBlockComments = -1;
	private int blankLinesAfterBlockComments = -1;
	private int blankLinesBeforeSingleLineComments = -1;
	private int blankLinesAfterSingleLineComments = -1;
	private int blankLinesBeforeEndOfLineComments = -1;
	private int blankLinesAfterEndOfLineComments = -1;
	/**
	 * Converted to java.blankLinesBeforeFirstCaseBlock rather than to a key of its own name.
	 */
	private int blankLinesAfterSwitch = -1;
	private int blankLinesAfterPackage = -1;
	private int blankLinesAfterLastImport = -1;

    // 8. Whitespace settings
	private boolean separateAssignmentOperators = false;
	private boolean separateConditionalOperators = false;
	/**
	 * The comparison flag feeds both the equality and the relational operator padding key, and the
	 * numerical flag below feeds additive, multiplicative, bitwise and shift padding alike.
	 */
	private boolean separateComparisonOperators = false;
	private boolean separateNumericalOperators = false;

	private boolean paddingCastParenthesis = false;
	/**
	 * One flag for many converted keys: single-member and normal annotation, for, if, while,
	 * catch, switch, synchronized and expression parentheses all take its value.
	 */
	private boolean paddingStatementParenthesis = false;
	private boolean paddingMethodDeclarationParenthesis = false;
	private boolean paddingMethodCallParenthesis = false;

	private boolean paddingBrackets = false;
	private boolean paddingBraces = false;

	private boolean spaceBeforeMethodDeclarationParenthesis = false;
	private boolean spaceBeforeMethodCallParenthesis = false;
	private boolean spaceBeforeBrackets = false;
	private boolean spaceBeforeBracketsInTypes = false;
	/**
	 * Converted to the space-before-parentheses keys of for, if, while, catch, switch,
	 * synchronized, throw, return and assert, all with this one value.
	 */
	private boolean spaceBeforeStatementParenthesis = false;
	private boolean spaceBeforeBang = false;
	private boolean spaceAfterBang = false;
	private boolean spaceBeforeBangAfterAndOr = false;
	private boolean spaceAfterBangAfterAndOr = false;
	private boolean spaceBeforeTilde = false;
	private boolean spaceAfterTilde = false;
	private boolean spaceBeforeCaseColon = false;
	private boolean spaceBeforeAssertColon = false;
	private boolean spaceAfterAssertColon = false;

	private boolean spaceAfterComma = false;
	private boolean spaceAfterSemicolon = false;
	private boolean spaceAfterCasting = false;

	/**
	 * Converted to java.noSpacesBetweenEmptyForSemicolons.
	 */
	private boolean noSpacesInEmptyForExpressions = false;

    // 9. Line wrapping settings

	private int maxFieldElementsPerLine = -1;

	private boolean wrapLines = false;
	private int maxLineLength = -1;
	private boolean wrapBecauseOfComments = false;
	/**
	 * Turned into a wrapping index of java.wrapChainedMethodConstructorCalls on conversion instead
	 * of a boolean key.
	 */
	private boolean wrapLongMethodNames = false; 
	/**
	 * Converted through applyRelativeInt, which besides setting the number marks the new setting
	 * with absolute/relative index 1; deepIndentForMultipleDeclarations takes the same path.
	 */
	private int deepIndent = -1;
	/**
	 * Converted to java.alternativeIndent. forceIndentTolerance only matters as zero or not: it
	 * decides java.avoidConfusingIndentations.
	 */
	private int forceIndent = -1;
	private int forceIndentTolerance = -1;
	private int deepIndentForMultipleDeclarations = -1;
	private boolean allowWrappingAfterAssignments = false;
	private boolean wrapDeclarationAssignmentsToRightSide = false;
	private boolean allowWrappingAfterParenthesis = false;
	private boolean preferWrappingAfterThrows = false; 

	/**
	 * Each of these three flags becomes a before/after wrapping index through applyBAWrapping,
	 * where true gives 1 and false gives 0.
	 */
	private boolean wrapAfterConditionalOperators = false;
	private boolean wrapAfterComparisonOperators = false;
	private boolean wrapAfterNumericalOperators = false;

	/**
	 * Converted through applyWrapping, where true gives wrapping index 0 and false gives 3, the
	 * reverse direction of applyBAWrapping.
	 */
	private boolean alwaysWrapThrows = false;
	private boolean alwaysWrapExtends = false;
	private boolean alwaysWrapImplements = false;

	private int indentWrappedThrows = -1;
	private int indentWrappedExtends = -1;
	private int indentWrappedImplements = -1;

 // Properties read from the last loaded property file

	private Properties properties = new Properties();


 // Value standing for an "infinite" integer setting
    private static int maxIntValue = Integer.MAX_VALUE;


 // Creates an empty property object with only the version set

    public JindentProperties() {
	super();
	// Only the version is filled in; every other field keeps its unset marker, so isDefault
	// returns true for this object and saving it would hit the null template arrays.
	this.versionText = jindentVersion;
    }


 // Copy constructor for cloning

    private JindentProperties(JindentProperties jindentProperties) {
	super();
	// A null source leaves every field at its declaration value, versionText included, so such a
	// copy has a null version, unlike an object from the public constructor.
	if (jindentProperties == null) return;

	// Strings and primitives copied here are independent afterwards, since a later setter call on
	// either object replaces only its own field.
	this.versionText = jindentProperties.versionText; 
	this.dateFormat = jindentProperties.dateFormat;

	this.conventionNotePosition = jindentProperties.conventionNotePosition;
	this.conventionName = jindentProperties.conventionName;
	this.conventionNote = jindentProperties.conventionNote;
	this.blankLinesToSeparateConventionNote = jindentProperties.blankLinesToSeparateConventionNote;

	this.jindentNotePosition = jindentProperties.jindentNotePosition;
	this.blankLinesToSeparateJindentNote = jindentProperties.blankLinesToSeparateJindentNote;

	this.headerSmartMode = jindentProperties.headerSmartMode;
	this.headerIdentifyKey = jindentProperties.headerIdentifyKey;

	this.blankLinesBeforeHeader = jindentProperties.blankLinesBeforeHeader;
	// Template arrays are copied by reference, so the copy and the source share the same String[]
	// objects; replacing an array through a setter affects one object, but changing an element
	// shows in both.
	this.headerTemplate = jindentProperties.headerTemplate;
	this.blankLinesAfterHeader = jindentProperties.blankLinesAfterHeader;

	this.footerSmartMode = jindentProperties.footerSmartMode;
	this.footerIdentifyKey = jindentProperties.footerIdentifyKey;

	this.blankLinesBeforeFooter = jindentProperties.blankLinesBeforeFooter;
	this.footerTemplate = jindentProperties.footerTemplate;
	this.blankLinesAfterFooter = jindentProperties.blankLinesAfterFooter;

	
	this.tabulatorSize = jindentProperties.tabulatorSize;
	this.indentSize = jindentProperties.indentSize;
	this.firstLevelIndent = jindentProperties.firstLevelIndent;
	this.indentCaseFromSwitch = jindentProperties.indentCaseFromSwitch;
	this.labelNewLine = jindentProperties.labelNewLine;
	this.indentLabels = jindentProperties.indentLabels;

	this.minimumCommentIndent = jindentProperties.minimumCommentIndent;

	this.indentLeadingsByTabs = jindentProperties.indentLeadingsByTabs;
	this.indentCommentsByTabs = jindentProperties.indentCommentsByTabs;
	this.indentDeclarationsByTabs = jindentProperties.indentDeclarationsByTabs;
	this.indentAssignmentsByTabs = jindentProperties.indentAssignmentsByTabs;

	this.alignComments = jindentProperties.alignComments;
	this.alignDeclarations = jindentProperties.alignDeclarations;
	this.alignAssignments = jindentProperties.alignAssignments;
	this.alignTernaryConditions = jindentProperties.alignTernaryConditions;
	this.alignTernaryExpressions = jindentProperties.alignTernaryExpressions;
	this.alignTooLongComments = jindentProperties.alignTooLongComments;
	this.alignTooLongDeclarations = jindentProperties.alignTooLongDeclarations;
	this.alignTooLongAssignments = jindentProperties.alignTooLongAssignments;


	// Brace styles are the only values given new objects per copy, each built by the
	// LegacySettings constructor that takes another instance, so the brace setters of one object
	// no longer reach the other.
	this.generalBraceStyle = new LegacySettings(jindentProperties.generalBraceStyle);
	this.classInterfaceBraceStyle = new LegacySettings(jindentProperties.classInterfaceBraceStyle);
	this.methodBraceStyle = new LegacySettings(jindentProperties.methodBraceStyle);
	this.tryCatchBraceStyle = new LegacySettings(jindentProperties.tryCatchBraceStyle);

	this.insertBracesAtIfElse = jindentProperties.insertBracesAtIfElse;
	this.insertBracesAtFor = jindentProperties.insertBracesAtFor;
	this.insertBracesAtWhile = jindentProperties.insertBracesAtWhile;
	this.insertBracesAtDoWhile = jindentProperties.insertBracesAtDoWhile;
	this.insertParenthesisAtConditions = jindentProperties.insertParenthesisAtConditions;

	this.singleIfStatementInOneLine = jindentProperties.singleIfStatementInOneLine;
	this.singleElseStatementInOneLine = jindentProperties.singleElseStatementInOneLine;
	this.specialElseIfTreatment = jindentProperties.specialElseIfTreatment;



	this.deleteJavaDocComments = jindentProperties.deleteJavaDocComments;
	this.formatJavaDocComments = jindentProperties.formatJavaDocComments;

	this.insertMissingJavaDocTags = jindentProperties.insertMissingJavaDocTags;
	this.deleteObsoleteJavaDocTags = jindentProperties.deleteObsoleteJavaDocTags;

	this.createPrivateClassInterfaceJavaDocs = jindentProperties.createPrivateClassInterfaceJavaDocs;
	this.createProtectedClassInterfaceJavaDocs = jindentProperties.createProtectedClassInterfaceJavaDocs;
	this.createPublicClassInterfaceJavaDocs = jindentProperties.createPublicClassInterfaceJavaDocs;
	this.createFriendlyClassInterfaceJavaDocs = jindentProperties.createFriendlyClassInterfaceJavaDocs;

	this.createPrivateMethodJavaDocs = jindentProperties.createPrivateMethodJavaDocs;
	this.createProtectedMethodJavaDocs = jindentProperties.createProtectedMethodJavaDocs;
	this.createPublicMethodJavaDocs = jindentProperties.createPublicMethodJavaDocs;
	this.createFriendlyMethodJavaDocs = jindentProperties.createFriendlyMethodJavaDocs;

	this.createPrivateFieldJavaDocs = jindentProperties.createPrivateFieldJavaDocs;
	this.createProtectedFieldJavaDocs = jindentProperties.createProtectedFieldJavaDocs;
	this.createPublicFieldJavaDocs = jindentProperties.createPublicFieldJavaDocs;
	this.createFriendlyFieldJavaDocs = jindentProperties.createFriendlyFieldJavaDocs;

	this.sortExceptionsInTemplates = jindentProperties.sortExceptionsInTemplates;

	this.javaDocMethodTop = jindentProperties.javaDocMethodTop; 
	this.javaDocMethodParam = jindentProperties.
	    javaDocMethodParam;
	this.javaDocMethodParamSeparator = jindentProperties.
	    javaDocMethodParamSeparator;
	this.javaDocMethodReturn = jindentProperties.javaDocMethodReturn;
	this.javaDocMethodExceptionSeparator = jindentProperties.
	    javaDocMethodExceptionSeparator;
	this.javaDocMethodException = jindentProperties.javaDocMethodException;
	this.javaDocMethodBottom = jindentProperties.javaDocMethodBottom;

	this.javaDocConstructorTop = jindentProperties.javaDocConstructorTop;
	this.javaDocConstructorParam = jindentProperties.
	    javaDocConstructorParam;
	this.javaDocConstructorParamSeparator = jindentProperties.
	    javaDocConstructorParamSeparator;
	this.javaDocConstructorException = jindentProperties.
	    javaDocConstructorException;
	this.javaDocConstructorExceptionSeparator = jindentProperties.
	    javaDocConstructorExceptionSeparator;
	this.javaDocConstructorBottom = jindentProperties.
	    javaDocConstructorBottom;

	this.javaDocClass = jindentProperties.javaDocClass;
	this.javaDocInterface = jindentProperties.javaDocInterface;
	this.javaDocField = jindentProperties.javaDocField;



	this.deleteBlockComments = jindentProperties.deleteBlockComments;
	this.deleteSingleLineComments = jindentProperties.deleteSingleLineComments;
	this.deleteTrailingComments = jindentProperties.deleteTrailingComments;
	this.deleteEndOfLineComments = jindentProperties.deleteEndOfLineComments;

	this.formatBlockComments = jindentProperties.formatBlockComments;
	this.formatSingleLineComments = jindentProperties.formatSingleLineComments;
	this.formatTrailingComments = jindentProperties.formatTrailingComments;
	this.formatEndOfLineComments = jindentProperties.formatEndOfLineComments;

	this.neverIndentFirstColumnComments = jindentProperties.neverIndentFirstColumnComments;
	this.neverFormatFirstColumnComments = jindentProperties.neverFormatFirstColumnComments;
	this.neverFormatHeader = jindentProperties.neverFormatHeader;
	this.neverFormatFooter = jindentProperties.neverFormatFooter;



	this.keepBlankLines = jindentProperties.keepBlankLines;
	this.minLinesToInsertBlankLineInClasses = jindentProperties.minLinesToInsertBlankLineInClasses;
	this.minLinesToInsertBlankLineInMethods = jindentProperties.minLinesToInsertBlankLineInMethods;

	this.separateChunksByComments = jindentProperties.separateChunksByComments;
	this.separateChunksByTooLongLines = jindentProperties.separateChunksByTooLongLines;
	this.allowBreakSeparatedFromCaseBlock = jindentProperties.allowBreakSeparatedFromCaseBlock;

	this.blankLinesBetweenChunks = jindentProperties.blankLinesBetweenChunks;
	this.blankLinesBetweenCaseBlocks = jindentProperties.blankLinesBetweenCaseBlocks;

	this.comparableImportDepth = jindentProperties.comparableImportDepth;
	this.blankLinesToSeparateImports = jindentProperties.blankLinesToSeparateImports;
	this.blankLinesBetweenClassInterface = jindentProperties.blankLinesBetweenClassInterface;
	this.blankLinesAfterDeclarations = jindentProperties.blankLinesAfterDeclarations;
	this.blankLinesAfterMethods = jindentProperties.blankLinesAfterMethods;
	this.blankLinesAfterClasses = jindentProperties.blankLinesAfterClasses;
	this.blankLinesAfterInterfaces = jindentProperties.blankLinesAfterInterfaces;

	this.blankLinesBeforeFilteredCode = jindentProperties.blankLinesBeforeFilteredCode;
	this.blankLinesAfterFilteredCode = jindentProperties.blankLinesAfterFilteredCode;

	this.blankLinesBeforeJavaDocComments = jindentProperties.blankLinesBeforeJavaDocComments;
	this.blankLinesAfterJavaDocComments = jindentProperties.blankLinesAfterJavaDocComments;
	this.blankLinesBeforeBlockComments = jindentProperties.blankLinesBeforeBlockComments;
	this.blankLinesAfterBlockComments = jindentProperties.blankLinesAfterBlockComments;
	this.blankLinesBeforeSingleLineComments = jindentProperties.blankLinesBeforeSingleLineComments;
	this.blankLinesAfterSingleLineComments = jindentProperties.blankLinesAfterSingleLineComments;
	this.blankLinesBeforeEndOfLineComments = jindentProperties.blankLinesBeforeEndOfLineComments;
	this.blankLinesAfterEndOfLineComments = jindentProperties.blankLinesAfterEndOfLineComments;
	this.blankLinesAfterSwitch = jindentProperties.blankLinesAfterSwitch;
	this.blankLinesAfterPackage = jindentProperties.blankLinesAfterPackage;
	this.blankLinesAfterLastImport = jindentProperties.blankLinesAfterLastImport;

	this.separateAssignmentOperators = jindentProperties.separateAssignmentOperators;
	this.separateConditionalOperators = jindentProperties.separateConditionalOperators;
	this.separateComparisonOperators = jindentProperties.separateComparisonOperators;
	this.separateNumericalOperators = jindentProperties.separateNumericalOperators;

	this.paddingCastParenthesis = jindentProperties.paddingCastParenthesis;
	this.paddingStatementParenthesis = jindentProperties.paddingStatementParenthesis;
	this.paddingMethodDeclarationParenthesis = jindentProperties.paddingMethodDeclarationParenthesis;
	this.paddingMethodCallParenthesis = jindentProperties.paddingMethodCallParenthesis;

	this.paddingBrackets = jindentProperties.paddingBrackets;
	this.paddingBraces = jindentProperties.paddingBraces;

	this.spaceBeforeMethodDeclarationParenthesis = jindentProperties.spaceBeforeMethodDeclarationParenthesis;
	this.spaceBeforeMethodCallParenthesis = jindentProperties.spaceBeforeMethodCallParenthesis;
	this.spaceBeforeBrackets = jindentProperties.spaceBeforeBrackets;
	this.spaceBeforeBracketsInTypes = jindentProperties.spaceBeforeBracketsInTypes;
	this.spaceBeforeStatementParenthesis = jindentProperties.spaceBeforeStatementParenthesis;
	this.spaceBeforeBangAfterAndOr = jindentProperties.spaceBeforeBangAfterAndOr;	
	this.spaceAfterBangAfterAndOr = jindentProperties.spaceAfterBangAfterAndOr;	
	this.spaceBeforeBang = jindentProperties.spaceBeforeBang;
	this.spaceAfterBang = jindentProperties.spaceAfterBang;
	this.spaceBeforeTilde = jindentProperties.spaceBeforeTilde;
	this.spaceAfterTilde = jindentProperties.spaceAfterTilde;
	this.spaceBeforeCaseColon = jindentProperties.spaceBeforeCaseColon;	
	this.spaceBeforeAssertColon = jindentProperties.spaceBeforeAssertColon;	
	this.spaceAfterAssertColon = jindentProperties.spaceAfterAssertColon;	

	this.spaceAfterComma = jindentProperties.spaceAfterComma;
	this.spaceAfterSemicolon = jindentProperties.spaceAfterSemicolon;
	this.spaceAfterCasting = jindentProperties.spaceAfterCasting;

	this.noSpacesInEmptyForExpressions = jindentProperties.noSpacesInEmptyForExpressions;

	this.maxFieldElementsPerLine = jindentProperties.maxFieldElementsPerLine;

	this.wrapLines = jindentProperties.wrapLines;
	this.wrapBecauseOfComments = jindentProperties.wrapBecauseOfComments;
	this.wrapLongMethodNames = jindentProperties.wrapLongMethodNames; 
	this.maxLineLength = jindentProperties.maxLineLength;
	this.deepIndent = jindentProperties.deepIndent;
	this.forceIndent = jindentProperties.forceIndent;
	this.forceIndentTolerance = jindentProperties.forceIndentTolerance;
	this.deepIndentForMultipleDeclarations = jindentProperties.deepIndentForMultipleDeclarations;
	this.allowWrappingAfterAssignments = jindentProperties.allowWrappingAfterAssignments;
	this.wrapDeclarationAssignmentsToRightSide = jindentProperties.wrapDeclarationAssignmentsToRightSide;
	this.allowWrappingAfterParenthesis = jindentProperties.allowWrappingAfterParenthesis;
	this.preferWrappingAfterThrows = jindentProperties.preferWrappingAfterThrows;

	this.wrapAfterConditionalOperators = jindentProperties.wrapAfterConditionalOperators;
	this.wrapAfterComparisonOperators = jindentProperties.wrapAfterComparisonOperators;
	this.wrapAfterNumericalOperators = jindentProperties.wrapAfterNumericalOperators;

	this.alwaysWrapThrows = jindentProperties.alwaysWrapThrows;
	this.alwaysWrapExtends = jindentProperties.alwaysWrapExtends;
	this.alwaysWrapImplements = jindentProperties.alwaysWrapImplements;

	this.indentWrappedThrows = jindentProperties.indentWrappedThrows;
	this.indentWrappedExtends = jindentProperties.indentWrappedExtends;
	this.indentWrappedImplements = jindentProperties.indentWrappedImplements;

	// The Properties table of the last load is shared rather than duplicated; a later load on
	// either object assigns a fresh table and ends the sharing for that object.
	this.properties = jindentProperties.properties;

	
    }



 // Loads the given property file; the encoding parameter is not used for reading.

    private JindentProperties(String filename, String encoding) throws JindentException, 
								       FileNotFoundException,
								       UnsupportedEncodingException {
	// Rejects a null name before any file access. Otherwise the load, with its
	// FileNotFoundException and JindentException cases, is the one loadFileWithEncoding performs.
	if (filename == null) 
	    throw new JindentException("Parameter filename is null !");
	else  loadFileWithEncoding(filename, encoding);
    }



 // Loads the given property file.

    private JindentProperties(String filename) throws JindentException, 
						      FileNotFoundException {
	// Same null check as the two-argument form, then loadFile, which uses the JVM's default
	// encoding name.
	if (filename == null) 
	    throw new JindentException("Parameter filename is null !");
	else  loadFile(filename);
    }

      


    /**
     * Parses versionText as a float after dropping a beta suffix. Example: "1.2-b3" has its last b
     * at index 4, substring(0, 3) keeps "1.2" and the result is 1.2f; "1.2" has no b and parses
     * directly. The last b in the text is used, whatever precedes it.
     */
    public float getVersion() {
	String currentVersionText = versionText;
	int pos;
	// Cut off a beta marker together with the character before it
	if ((pos = currentVersionText.lastIndexOf("b")) != -1)
	    currentVersionText = currentVersionText.substring(0, pos - 1);
	try {
		float version = Float.parseFloat(currentVersionText);
		return version;

	} catch (NumberFormatException nfe) {
		// Text that is still not a float after the cut yields -1 instead of an exception.
		return -1;

	}
    }


    //2. Header and footer values

    private void setHeaderIdentifyKey(String currentHeaderIdentifyKey) {
	this.headerIdentifyKey = currentHeaderIdentifyKey;
    }
    private String getHeaderIdentifyKey() {
	return this.headerIdentifyKey;
    }

    private void setFooterIdentifyKey(String currentFooterIdentifyKey) {
	this.footerIdentifyKey = currentFooterIdentifyKey;
    }
    private String getFooterIdentifyKey() {
	return this.footerIdentifyKey;
    }

    private void setHeaderSmartMode(int currentHeaderSmartMode) {
	this.headerSmartMode = currentHeaderSmartMode;
    }
    private int getHeaderSmartMode() {
	return this.headerSmartMode;
    }

    /**
     * The Alias setter and getter write and read blankLinesBeforeHeader directly, the same field
     * loadFromStream fills from the blankLinesBeforeHeader key.
     */
    private void setBlankLinesBeforeHeaderAlias(int acurrentBlankLinesBeforeHeader) {
	this.blankLinesBeforeHeader = acurrentBlankLinesBeforeHeader;
    }
    /**
     * Returns the raw field, so -1 means no value was ever loaded or set.
     */
    private int getBlankLinesBeforeHeaderAlias() {return this.blankLinesBeforeHeader;} 

    private void setHeaderTemplate(String[] currentHeaderTemplate) {
	this.headerTemplate = currentHeaderTemplate;
    }
    private String[] getHeaderTemplate() {
	return this.headerTemplate;
    }

    private void setBlankLinesAfterHeaderAlias(int acurrentBlankLinesAfterHeader) {
	this.blankLinesAfterHeader = acurrentBlankLinesAfterHeader;
    }
    private int getBlankLinesAfterHeader() {
	return this.blankLinesAfterHeader;
    }

    /**
     * Alias-named setter for footerSmartMode, paired with the plain getFooterSmartMode below.
     */
    private void setFooterSmartModeAlias(int acurrentFooterSmartMode) {
	this.footerSmartMode = acurrentFooterSmartMode;
    }
    private int getFooterSmartMode() {
	return this.footerSmartMode;
    }

    private void setBlankLinesBeforeFooterAlias(int acurrentBlankLinesBeforeFooter) {
	this.blankLinesBeforeFooter = acurrentBlankLinesBeforeFooter;
    }
    private int getBlankLinesBeforeFooterAlias() {return this.blankLinesBeforeFooter;} 

    private void setFooterTemplate(String[] currentFooterTemplate) {
	this.footerTemplate = currentFooterTemplate;
    }
    private String[] getFooterTemplate() {
	return this.footerTemplate;
    }

    private void setBlankLinesAfterFooter(int currentBlankLinesAfterFooter) {
	this.blankLinesAfterFooter = currentBlankLinesAfterFooter;
    }
    private int getBlankLinesAfterFooter() {
	return this.blankLinesAfterFooter;
    }


    //1.a General convention values

    private void setDateFormat(String currentDateFormat) {
	this.dateFormat = currentDateFormat;
    }
    private String getDateFormat() {
	return this.dateFormat;
    }

    private void setConventionNotePosition(String currentConventionNotePosition) {
	this.conventionNotePosition = currentConventionNotePosition;
    }
    private String getConventionNotePosition() {
	return this.conventionNotePosition;
    }

    private void setConventionName(String currentConventionName) {
	this.conventionName = currentConventionName;
    }
    private String getConventionName() {
	return this.conventionName;
    }
    private void setConventionNote(String currentConventionNote) {
	this.conventionNote = currentConventionNote;
    }
    private String getConventionNote() {
	return this.conventionNote;
    }
    /**
     * Writes the same field as setConventionNote; both names change conventionNote.
     */
    private void setConventionNoteAlias(String currentConventionNote) {
	this.conventionNote = currentConventionNote;
    }
    private String getConventionNoteAlias() {
	return this.conventionNote;
    }

    private void setJindentNotePosition(String currentJindentNotePosition) {
	this.jindentNotePosition = currentJindentNotePosition;
    }
    private String getJindentNotePosition() {
	return this.jindentNotePosition;
    }


   //3.a Indentation settings misc

    private void setTabulatorSize(int currentTabulatorSize) {
	// No check on the value here; only loadFromStream and validateSettings refuse a zero or
	// negative tab size.
	this.tabulatorSize = currentTabulatorSize;
    }
    private int getTabulatorSize() {
	return this.tabulatorSize;
    }


    private void setIndentLeadingsByTabs(boolean currentIndentLeadingsByTabs) {
	this.indentLeadingsByTabs = currentIndentLeadingsByTabs;
    }
    private boolean isIndentLeadingsByTabs() {
	return this.indentLeadingsByTabs;
    }
    private void setIndentCommentsByTabs(boolean currentIndentCommentsByTabs) {
	this.indentCommentsByTabs = currentIndentCommentsByTabs;
    }
    private boolean isIndentCommentsByTabs() {
	return this.indentCommentsByTabs;
    }
    private void setIndentDeclarationsByTabs(boolean currentIndentDeclarationsByTabs) {
	this.indentDeclarationsByTabs = currentIndentDeclarationsByTabs;
    }
    private boolean isIndentDeclarationsByTabs() {
	return this.indentDeclarationsByTabs;
    }
    private void setIndentAssignmentsByTabs(boolean currentIndentAssignmentsByTabs) {
	this.indentAssignmentsByTabs = currentIndentAssignmentsByTabs;
    }
    private boolean isIndentAssignmentsByTabs() {
	return this.indentAssignmentsByTabs;
    }

    private void setIndentSize(int currentIndentSize) {
	this.indentSize = currentIndentSize;
    }
    private int getIndentSize() {
	return this.indentSize;
    }

    private void setFirstLevelIndent(int currentFirstLevelIndent) {
	this.firstLevelIndent = currentFirstLevelIndent;
    }
    private int getFirstLevelIndent() {
	return this.firstLevelIndent;
    }

    private static void emptyIndentStep() {
    }

    private void setIndentCaseFromSwitch(int currentIndentCaseFromSwitch) {
	this.indentCaseFromSwitch = currentIndentCaseFromSwitch;
    }
    private int getIndentCaseFromSwitch() {
	return this.indentCaseFromSwitch;
    }



    private void setAlignDeclarations(boolean currentAlignDeclarations) {
	this.alignDeclarations = currentAlignDeclarations;
    }
    private boolean isAlignDeclarations() {
	return this.alignDeclarations;
    }
    private void setAlignAssignments(boolean currentAlignAssignments) {
	this.alignAssignments = currentAlignAssignments;
    }
    private boolean isAlignAssignments() {
	return this.alignAssignments;
    }
    private void setAlignTernaryConditions(boolean currentAlignTernaryConditions) {
	this.alignTernaryConditions = currentAlignTernaryConditions;
    }
    private boolean isAlignTernaryConditions() {
	return this.alignTernaryConditions;
    }
    private void setAlignTernaryExpressions(boolean currentAlignTernaryExpressions) {
	this.alignTernaryExpressions = currentAlignTernaryExpressions;
    }
    private boolean isAlignTernaryExpressions() {
	return this.alignTernaryExpressions;
    }
    private void setAlignComments(boolean currentAlignComments) {
	this.alignComments = currentAlignComments;
    }
    private boolean isAlignComments() {
	return this.alignComments;
    }
    private void setAlignTooLongComments(boolean currentAlignTooLongComments) {
	this.alignTooLongComments = currentAlignTooLongComments;
    }
    private boolean isAlignTooLongComments() {
	return this.alignTooLongComments;
    }
    private void setAlignTooLongDeclarations(boolean currentAlignTooLongDeclarations) {
	this.alignTooLongDeclarations = currentAlignTooLongDeclarations;
    }
    private boolean isAlignTooLongDeclarations() {
	return this.alignTooLongDeclarations;
    }
    private void setAlignTooLongAssignments(boolean currentAlignTooLongAssignments) {
	this.alignTooLongAssignments = currentAlignTooLongAssignments;
    }
    private boolean isAlignTooLongAssignments() {
	return this.alignTooLongAssignments;
    }



    private void setMinimumCommentIndent(int currentMinimumCommentIndent) {
	this.minimumCommentIndent = currentMinimumCommentIndent;
    }
    private int getMinimumCommentIndent() {
	return this.minimumCommentIndent;
    }


    // Brace style values

    private LegacySettings getGeneralBraceStyle() {
	// Returns the live object, not a copy, so changes made through it alter this object's general
	// brace style.
	return this.generalBraceStyle;
    }
    /**
     * The general left-brace flag is stored in the IndentCases slot of generalBraceStyle, the
     * pairing loadFromStream, saveToFileWithEncoding and applyBraceStyle also use.
     */
    private void setGeneralLeftBraceNewLine(boolean currentGeneralLeftBraceNewLine) {
	this.generalBraceStyle.setIndentCases(currentGeneralLeftBraceNewLine);
    }
    private boolean isGeneralLeftBraceNewLine() {
	return this.generalBraceStyle.isIndentCases();
    }

    /**
     * The right-brace flag lives in the SpaceBeforeParens slot; applyBraceStyle reads it from
     * there for rightBraceNewLine.
     */
    private void setGeneralRightBraceNewLine(boolean currentGeneralRightBraceNewLine) {
	this.generalBraceStyle.setSpaceBeforeParens(currentGeneralRightBraceNewLine);
    }
    private boolean isGeneralRightBraceNewLine() {
	return this.generalBraceStyle.isSpaceBeforeParens();
    }

    /**
     * The left-brace indent is an int kept in the MaxLineLength slot, and the sign check for
     * indentLeftBraceGeneral reads it back from that slot.
     */
    private void setGeneralIndentLeftBrace(int currentGeneralIndentLeftBrace) {
	this.generalBraceStyle.setMaxLineLength(currentGeneralIndentLeftBrace);
    }
    private int getGeneralIndentLeftBrace() {
	return this.generalBraceStyle.getMaxLineLength();
    }

    /**
     * The TabSize slot holds the right-brace indent.
     */
    private void setGeneralIndentRightBrace(int currentGeneralIndentRightBrace) {
	this.generalBraceStyle.setTabSize(currentGeneralIndentRightBrace);
    }
    private int getGeneralIndentRightBrace() {
	return this.generalBraceStyle.getTabSize();
    }

    /**
     * The BlankLinesBeforeClass slot holds the indent after a right brace.
     */
    private void setGeneralIndentAfterRightBrace(int currentGeneralIndentAfterRightBrace) {
	this.generalBraceStyle.setBlankLinesBeforeClass(currentGeneralIndentAfterRightBrace);
    }
    private int getGeneralIndentAfterRightBrace() {
	return this.generalBraceStyle.getBlankLinesBeforeClass();
    }
    /**
     * The KeepEmptyLines slot holds the cuddleEmptyBraces flag.
     */
    private void setGeneralCuddleEmptyBraces(boolean currentGeneralCuddleEmptyBraces) {
	this.generalBraceStyle.setKeepEmptyLines(currentGeneralCuddleEmptyBraces);
    }
    private boolean isGeneralCuddleEmptyBraces() {
	return this.generalBraceStyle.isKeepEmptyLines();
    }

    /**
     * The ContinuationIndent slot holds the indent of cuddled braces.
     */
    private void setGeneralIndentCuddledBraces(int currentGeneralIndentCuddledBraces) {
	this.generalBraceStyle.setContinuationIndent(currentGeneralIndentCuddledBraces);
    }
    private int getGeneralIndentCuddledBraces() {
	return this.generalBraceStyle.getContinuationIndent();
    }
    /**
     * The BracesOnNewLine slot holds the noBlankLinesAfterLeftBrace flag.
     */
    private void setGeneralNoBlankLinesAfterLeftBrace(boolean currentGeneralNoBlankLinesAfterLeftBrace) {
	this.generalBraceStyle.setBracesOnNewLine(currentGeneralNoBlankLinesAfterLeftBrace);
    }
    private boolean isGeneralNoBlankLinesAfterLeftBrace() {
	return this.generalBraceStyle.isBracesOnNewLine();
    }

    /**
     * Class/interface accessors use the same slot pairing as the general ones; on conversion this
     * object feeds both the class/interface and the enum brace style.
     */
    private LegacySettings getClassInterfaceBraceStyle() {
	return this.classInterfaceBraceStyle;
    }
    private void setClassInterfaceLeftBraceNewLine(boolean currentClassInterfaceLeftBraceNewLine) {
	this.classInterfaceBraceStyle.setIndentCases(
	    currentClassInterfaceLeftBraceNewLine);
    }
    private boolean isClassInterfaceLeftBraceNewLine() {
	return this.classInterfaceBraceStyle.isIndentCases();
    }

    private void setClassInterfaceRightBraceNewLine(boolean currentClassInterfaceRightBraceNewLine) {
	this.classInterfaceBraceStyle.setSpaceBeforeParens(
	    currentClassInterfaceRightBraceNewLine);
    }
    private boolean isClassInterfaceRightBraceNewLine() {
	return this.classInterfaceBraceStyle.isSpaceBeforeParens();
    }

    private void setClassInterfaceIndentLeftBrace(int currentClassInterfaceIndentLeftBrace) {
	this.classInterfaceBraceStyle.setMaxLineLength(currentClassInterfaceIndentLeftBrace);
    }
    private int getClassInterfaceIndentLeftBrace() {
	return this.classInterfaceBraceStyle.getMaxLineLength();
    }

    private void setClassInterfaceIndentRightBrace(int currentClassInterfaceIndentRightBrace) {
	this.classInterfaceBraceStyle.setTabSize(currentClassInterfaceIndentRightBrace);
    }
    private int getClassInterfaceIndentRightBrace() {
	return this.classInterfaceBraceStyle.getTabSize();
    }

    private void setClassInterfaceIndentAfterRightBrace(int currentClassInterfaceIndentAfterRightBrace) {
	this.classInterfaceBraceStyle.setBlankLinesBeforeClass(
	    currentClassInterfaceIndentAfterRightBrace);
    }
    private int getClassInterfaceIndentAfterRightBrace() {
	return this.classInterfaceBraceStyle.getBlankLinesBeforeClass();
    }
    private void setClassInterfaceCuddleEmptyBraces(boolean currentClassInterfaceCuddleEmptyBraces) {
	this.classInterfaceBraceStyle.setKeepEmptyLines(currentClassInterfaceCuddleEmptyBraces);
    }
    private boolean isClassInterfaceCuddleEmptyBraces() {
	return this.classInterfaceBraceStyle.isKeepEmptyLines();
    }

    private void setClassInterfaceIndentCuddledBraces(int currentClassInterfaceIndentCuddledBraces) {
	this.classInterfaceBraceStyle.setContinuationIndent(currentClassInterfaceIndentCuddledBraces);
    }
    private int getClassInterfaceIndentCuddledBraces() {
	return this.classInterfaceBraceStyle.getContinuationIndent();
    }
    private void setClassInterfaceNoBlankLinesAfterLeftBrace(boolean currentClassInterfaceNoBlankLinesAfterLeftBrace) {
	this.classInterfaceBraceStyle.setBracesOnNewLine(currentClassInterfaceNoBlankLinesAfterLeftBrace);
    }
    private boolean isClassInterfaceNoBlankLinesAfterLeftBrace() {
	return this.classInterfaceBraceStyle.isBracesOnNewLine();
    }

    /**
     * Method accessors use the same slot pairing; on conversion this object becomes
     * java.methodConstructorBraceStyle together with the method blank-line minimums.
     */
    private LegacySettings getMethodBraceStyle() {
	return this.methodBraceStyle;
    }
    private void setMethodLeftBraceNewLine(boolean currentMethodLeftBraceNewLine) {
	this.methodBraceStyle.setIndentCases(currentMethodLeftBraceNewLine);
    }
    private boolean isMethodLeftBraceNewLine() {
	return this.methodBraceStyle.isIndentCases();
    }

    private void setMethodRightBraceNewLine(boolean currentMethodRightBraceNewLine) {
	this.methodBraceStyle.setSpaceBeforeParens(currentMethodRightBraceNewLine);
    }
    private boolean isMethodRightBraceNewLine() {
	return this.methodBraceStyle.isSpaceBeforeParens();
    }

    private void setMethodIndentLeftBrace(int currentMethodIndentLeftBrace) {
	this.methodBraceStyle.setMaxLineLength(currentMethodIndentLeftBrace);
    }
    private int getMethodIndentLeftBrace() {
	return this.methodBraceStyle.getMaxLineLength();
    }

    private void setMethodIndentRightBrace(int currentMethodIndentRightBrace) {
	this.methodBraceStyle.setTabSize(currentMethodIndentRightBrace);
    }
    private int getMethodIndentRightBrace() {
	return this.methodBraceStyle.getTabSize();
    }

    private void setMethodIndentAfterRightBrace(int currentMethodIndentAfterRightBrace) {
	this.methodBraceStyle.setBlankLinesBeforeClass(currentMethodIndentAfterRightBrace);
    }
    private int getMethodIndentAfterRightBrace() {
	return this.methodBraceStyle.getBlankLinesBeforeClass();
    }
    private void setMethodCuddleEmptyBraces(boolean currentMethodCuddleEmptyBraces) {
	this.methodBraceStyle.setKeepEmptyLines(currentMethodCuddleEmptyBraces);
    }
    private boolean isMethodCuddleEmptyBraces() {
	return this.methodBraceStyle.isKeepEmptyLines();
    }

    private void setMethodIndentCuddledBraces(int currentMethodIndentCuddledBraces) {
	this.methodBraceStyle.setContinuationIndent(currentMethodIndentCuddledBraces);
    }
    private int getMethodIndentCuddledBraces() {
	return this.methodBraceStyle.getContinuationIndent();
    }
    private void setMethodNoBlankLinesAfterLeftBrace(boolean currentMethodNoBlankLinesAfterLeftBrace) {
	this.methodBraceStyle.setBracesOnNewLine(currentMethodNoBlankLinesAfterLeftBrace);
    }
    private boolean isMethodNoBlankLinesAfterLeftBrace() {
	return this.methodBraceStyle.isBracesOnNewLine();
    }


    /**
     * Try/catch accessors use the same slot pairing; on conversion this object is one of the brace
     * styles whose blank-line minimums are set to infinite.
     */
    private LegacySettings getTryCatchBraceStyle() {
	return this.tryCatchBraceStyle;
    }
    private void setTryCatchLeftBraceNewLine(boolean currentTryCatchLeftBraceNewLine) {
	this.tryCatchBraceStyle.setIndentCases(currentTryCatchLeftBraceNewLine);
    }
    private boolean isTryCatchLeftBraceNewLine() {
	return this.tryCatchBraceStyle.isIndentCases();
    }

    private void setTryCatchRightBraceNewLine(boolean currentTryCatchRightBraceNewLine) {
	this.tryCatchBraceStyle.setSpaceBeforeParens(currentTryCatchRightBraceNewLine);
    }
    private boolean isTryCatchRightBraceNewLine() {
	return this.tryCatchBraceStyle.isSpaceBeforeParens();
    }

    private void setTryCatchIndentLeftBrace(int currentTryCatchIndentLeftBrace) {
	this.tryCatchBraceStyle.setMaxLineLength(currentTryCatchIndentLeftBrace);
    }
    private int getTryCatchIndentLeftBrace() {
	return this.tryCatchBraceStyle.getMaxLineLength();
    }

    private void setTryCatchIndentRightBrace(int currentTryCatchIndentRightBrace) {
	this.tryCatchBraceStyle.setTabSize(currentTryCatchIndentRightBrace);
    }
    private int getTryCatchIndentRightBrace() {
	return this.tryCatchBraceStyle.getTabSize();
    }

    private void setTryCatchIndentAfterRightBrace(int currentTryCatchIndentAfterRightBrace) {
	this.tryCatchBraceStyle.setBlankLinesBeforeClass(currentTryCatchIndentAfterRightBrace);
    }
    private int getTryCatchIndentAfterRightBrace() {
	return this.tryCatchBraceStyle.getBlankLinesBeforeClass();
    }
    private void setTryCatchCuddleEmptyBraces(boolean currentTryCatchCuddleEmptyBraces) {
	this.tryCatchBraceStyle.setKeepEmptyLines(currentTryCatchCuddleEmptyBraces);
    }
    private boolean isTryCatchCuddleEmptyBraces() {
	return this.tryCatchBraceStyle.isKeepEmptyLines();
    }

    private void setTryCatchIndentCuddledBraces(int currentTryCatchIndentCuddledBraces) {
	this.tryCatchBraceStyle.setContinuationIndent(currentTryCatchIndentCuddledBraces);
    }
    private int getTryCatchIndentCuddledBraces() {
	return this.tryCatchBraceStyle.getContinuationIndent();
    }
    private void setTryCatchNoBlankLinesAfterLeftBrace(boolean currentTryCatchNoBlankLinesAfterLeftBrace) {
	this.tryCatchBraceStyle.setBracesOnNewLine(currentTryCatchNoBlankLinesAfterLeftBrace);
    }
    private boolean isTryCatchNoBlankLinesAfterLeftBrace() {
	return this.tryCatchBraceStyle.isBracesOnNewLine();
    }

    /**
     * Read from insertBracesAtIfElse and converted to java.insertBracesIntoIfElseStatements.
     */
    private void setInsertBracesAtIfElse(boolean currentInsertBracesAtIfElse) {
	this.insertBracesAtIfElse = currentInsertBracesAtIfElse;
    }
    private boolean isInsertBracesAtIfElse() {
	return this.insertBracesAtIfElse;

    }
    private void setInsertBracesAtFor(boolean currentInsertBracesAtFor) {
	this.insertBracesAtFor = currentInsertBracesAtFor;
    }
    private boolean isInsertBracesAtFor() {
	return this.insertBracesAtFor;
    }
    private void setInsertBracesAtWhile(boolean currentInsertBracesAtWhile) {
	this.insertBracesAtWhile = currentInsertBracesAtWhile;
    }
    private boolean isInsertBracesAtWhile() {
	return this.insertBracesAtWhile;
    }
    private void setInsertBracesAtDoWhile(boolean currentInsertBracesAtDoWhile) {
	this.insertBracesAtDoWhile = currentInsertBracesAtDoWhile;
    }
    private boolean isInsertBracesAtDoWhile() {
	return this.insertBracesAtDoWhile;
    }
    private void setInsertParenthesisAtConditions(boolean currentInsertParenthesisAtConditions) {
	this.insertParenthesisAtConditions = currentInsertParenthesisAtConditions;
    }
    private boolean isInsertParenthesisAtConditions() {
	return this.insertParenthesisAtConditions;
    }

    /**
     * Converted unchanged to java.singleIfStatementInOneLine; the else and else-if flags below
     * keep their names too.
     */
    private void setSingleIfStatementInOneLine(boolean currentSingleIfStatementInOneLine) {
	this.singleIfStatementInOneLine = currentSingleIfStatementInOneLine;
    }
    private boolean isSingleIfStatementInOneLine() {
	return this.singleIfStatementInOneLine;
    }
    private void setSingleElseStatementInOneLine(boolean currentSingleElseStatementInOneLine) {
	this.singleElseStatementInOneLine = currentSingleElseStatementInOneLine;
    }
    private boolean isSingleElseStatementInOneLine() {
	return this.singleElseStatementInOneLine;
    }
    private void setSpecialElseIfTreatment(boolean currentSpecialElseIf) {
	this.specialElseIfTreatment = currentSpecialElseIf;
    }
    private boolean isSpecialElseIfTreatment() {
	return this.specialElseIfTreatment;
    }


    /**
     * The delete and format JavaDoc flags pass unchanged to the java.* keys of the same names.
     */
    private void setDeleteJavaDocComments(boolean currentDeleteJavaDocComments) {
	this.deleteJavaDocComments = currentDeleteJavaDocComments;
    }
    private boolean isDeleteJavaDocComments() {
	return this.deleteJavaDocComments;
    }
    private void setFormatJavaDocComments(boolean currentFormatJavaDocComments) {
	this.formatJavaDocComments = currentFormatJavaDocComments;
    }
    private boolean isFormatJavaDocComments() {
	return this.formatJavaDocComments;
    }

    /**
     * Converted unchanged to java.insertMissingJavaDocTags; the obsolete-tag flag below goes to
     * its own key of the same name.
     */
    private void setInsertMissingJavaDocTags(boolean currentInsertMissingJavaDocTags) {
	this.insertMissingJavaDocTags = currentInsertMissingJavaDocTags;
    }
    private boolean isInsertMissingJavaDocTags() {
	return this.insertMissingJavaDocTags;
    }

    private void setDeleteObsoleteJavaDocTags(boolean currentDeleteObsoleteJavaDocTags) {
	this.deleteObsoleteJavaDocTags = currentDeleteObsoleteJavaDocTags;
    }
    private boolean isDeleteObsoleteJavaDocTags() {
	return this.deleteObsoleteJavaDocTags;
    }

    /**
     * A class/interface flag set here reaches two converted keys, the class one and the interface
     * one of the same visibility.
     */
    private void setCreatePrivateClassInterfaceJavaDocs(boolean currentCreatePrivateClassInterfaceJavaDocs) {
	this.createPrivateClassInterfaceJavaDocs = currentCreatePrivateClassInterfaceJavaDocs;
    }
    private boolean isCreatePrivateClassInterfaceJavaDocs() {
	return this.createPrivateClassInterfaceJavaDocs;
    }
    private void setCreateProtectedClassInterfaceJavaDocs(boolean currentCreateProtectedClassInterfaceJavaDocs) {
	this.createProtectedClassInterfaceJavaDocs = currentCreateProtectedClassInterfaceJavaDocs;
    }
    private boolean isCreateProtectedClassInterfaceJavaDocs() {
	return this.createProtectedClassInterfaceJavaDocs;
    }
    private void setCreatePublicClassInterfaceJavaDocs(boolean currentCreatePublicClassInterfaceJavaDocs) {
	this.createPublicClassInterfaceJavaDocs = currentCreatePublicClassInterfaceJavaDocs;
    }
    private boolean isCreatePublicClassInterfaceJavaDocs() {
	return this.createPublicClassInterfaceJavaDocs;
    }
    private void setCreateFriendlyClassInterfaceJavaDocs(boolean currentCreateFriendlyClassInterfaceJavaDocs) {
	this.createFriendlyClassInterfaceJavaDocs = currentCreateFriendlyClassInterfaceJavaDocs;
    }
    private boolean isCreateFriendlyClassInterfaceJavaDocs() {
	return this.createFriendlyClassInterfaceJavaDocs;
    }

    private void setCreatePrivateMethodJavaDocs(boolean currentCreatePrivateMethodJavaDocs) {
	this.createPrivateMethodJavaDocs = currentCreatePrivateMethodJavaDocs;
    }
    private boolean isCreatePrivateMethodJavaDocs() {
	return this.createPrivateMethodJavaDocs;
    }
    private void setCreateProtectedMethodJavaDocs(boolean currentCreateProtectedMethodJavaDocs) {
	this.createProtectedMethodJavaDocs = currentCreateProtectedMethodJavaDocs;
    }
    private boolean isCreateProtectedMethodJavaDocs() {
	return this.createProtectedMethodJavaDocs;
    }
    private void setCreatePublicMethodJavaDocs(boolean currentCreatePublicMethodJavaDocs) {
	this.createPublicMethodJavaDocs = currentCreatePublicMethodJavaDocs;
    }
    private boolean isCreatePublicMethodJavaDocs() {
	return this.createPublicMethodJavaDocs;
    }
    private void setCreateFriendlyMethodJavaDocs(boolean currentCreateFriendlyMethodJavaDocs) {
	this.createFriendlyMethodJavaDocs = currentCreateFriendlyMethodJavaDocs;
    }
    private boolean isCreateFriendlyMethodJavaDocs() {
	return this.createFriendlyMethodJavaDocs;
    }

    private void setCreatePrivateFieldJavaDocs(boolean currentCreatePrivateFieldJavaDocs) {
	this.createPrivateFieldJavaDocs = currentCreatePrivateFieldJavaDocs;
    }
    private boolean isCreatePrivateFieldJavaDocs() {
	return this.createPrivateFieldJavaDocs;
    }
    private void setCreateProtectedFieldJavaDocs(boolean currentCreateProtectedFieldJavaDocs) {
	this.createProtectedFieldJavaDocs = currentCreateProtectedFieldJavaDocs;
    }
    private boolean isCreateProtectedFieldJavaDocs() {
	return this.createProtectedFieldJavaDocs;
    }
    private void setCreatePublicFieldJavaDocs(boolean currentCreatePublicFieldJavaDocs) {
	this.createPublicFieldJavaDocs = currentCreatePublicFieldJavaDocs;
    }
    private boolean isCreatePublicFieldJavaDocs() {
	return this.createPublicFieldJavaDocs;
    }
    private void setCreateFriendlyFieldJavaDocs(boolean currentCreateFriendlyFieldJavaDocs) {
	this.createFriendlyFieldJavaDocs = currentCreateFriendlyFieldJavaDocs;
    }
    private boolean isCreateFriendlyFieldJavaDocs() {
	return this.createFriendlyFieldJavaDocs;
    }

    /**
     * Converted unchanged to java.sortExceptionsInTemplates.
     */
    private void setSortExceptionsInTemplates(boolean currentSortExceptionsInTemplates) {
	this.sortExceptionsInTemplates = currentSortExceptionsInTemplates;
    }
    private boolean isSortExceptionsInTemplates() {
	return this.sortExceptionsInTemplates;
    }

    /**
     * Stores the caller's array itself, so later edits to that array show in this object and in
     * any clone that shares it.
     */
    private void setJavaDocMethodTop(String[] currentJavaDocMethodTop) {
	this.javaDocMethodTop = currentJavaDocMethodTop;
    }
    private String[] getJavaDocMethodTop() {
	return this.javaDocMethodTop;
    }
    private void setJavaDocMethodParamSeparator(String[] currentJavaDocMethodParamSeparator) {
	this.javaDocMethodParamSeparator = currentJavaDocMethodParamSeparator;
    }
    private String[] getJavaDocMethodParamSeparator() {
	return this.javaDocMethodParamSeparator;
    }
    private void setJavaDocMethodParam(String[] currentJavaDocMethodParam) {
	this.javaDocMethodParam = currentJavaDocMethodParam;
    }
    private String[] getJavaDocMethodParam() {
	return this.javaDocMethodParam;
    }
    private void setJavaDocMethodReturn(String[] currentJavaDocMethodReturn) {
	this.javaDocMethodReturn = currentJavaDocMethodReturn;
    }
    private String[] getJavaDocMethodReturn() {
	return this.javaDocMethodReturn;
    }
    private void setJavaDocMethodExceptionSeparator(String[] currentJavaDocMethodExceptionSeparator) {
	this.javaDocMethodExceptionSeparator = currentJavaDocMethodExceptionSeparator;
    }
    private String[] getJavaDocMethodExceptionSeparator() {
	return this.javaDocMethodExceptionSeparator;
    }
    private void setJavaDocMethodException(String[] currentJavaDocMethodException) {
	this.javaDocMethodException = currentJavaDocMethodException;
    }
    private String[] getJavaDocMethodException() {
	return this.javaDocMethodException;
    }
    private void setJavaDocMethodBottom(String[] currentJavaDocMethodBottom) {
	this.javaDocMethodBottom = currentJavaDocMethodBottom;
    }
    private String[] getJavaDocMethodBottom() {
	return this.javaDocMethodBottom;
    }
    private void setJavaDocConstructorTop(String[] currentJavaDocConstructorTop) {
	this.javaDocConstructorTop = currentJavaDocConstructorTop;
    }
    private String[] getJavaDocConstructorTop() {
	return this.javaDocConstructorTop;
    }
    private void setJavaDocConstructorParamSeparator(String[] currentJavaDocConstructorParamSeparator) {
	this.javaDocConstructorParamSeparator = currentJavaDocConstructorParamSeparator;
    }
    private String[] getJavaDocConstructorParamSeparator() {
	return this.javaDocConstructorParamSeparator;
    }
    private void setJavaDocConstructorParam(String[] currentJavaDocConstructorParam) {
	this.javaDocConstructorParam = currentJavaDocConstructorParam;
    }
    private String[] getJavaDocConstructorParam() {
	return this.javaDocConstructorParam;
    }
    private void setJavaDocConstructorExceptionSeparator(String[] currentJavaDocConstructorExceptionSeparator) {
	this.javaDocConstructorExceptionSeparator = currentJavaDocConstructorExceptionSeparator;
    }
    private String[] getJavaDocConstructorExceptionSeparator() {
	return this.javaDocConstructorExceptionSeparator;
    }
    private void setJavaDocConstructorException(String[] currentJavaDocConstructorException) {
	this.javaDocConstructorException = currentJavaDocConstructorException;
    }
    private String[] getJavaDocConstructorException() {
	return this.javaDocConstructorException;
    }
    private void setJavaDocConstructorBottom(String[] currentJavaDocConstructorBottom) {
	this.javaDocConstructorBottom = currentJavaDocConstructorBottom;
    }
    private String[] getJavaDocConstructorBottom() {
	return this.javaDocConstructorBottom;
    }
    /**
     * The class, interface and field templates are stored by reference in the same way as the
     * method templates.
     */
    private void setJavaDocClass(String[] currentJavaDocClass) {
	this.javaDocClass = currentJavaDocClass;
    }
    private String[] getJavaDocClass() {
	return this.javaDocClass;
    }
    private void setJavaDocInterface(String[] currentJavaDocInterface) {
	this.javaDocInterface = currentJavaDocInterface;
    }
    private String[] getJavaDocInterface() {
	return this.javaDocInterface;
    }
    private void setJavaDocField(String[] currentJavaDocField) {
	this.javaDocField = currentJavaDocField;
    }
    private String[] getJavaDocField() {
	return this.javaDocField;
    }

    /**
     * The four delete flags and the four format flags below pass unchanged to their java.* keys.
     */
    private void setDeleteBlockComments(boolean currentDeleteBlockComments) {
	this.deleteBlockComments = currentDeleteBlockComments;
    }
    private boolean isDeleteBlockComments() {
	return this.deleteBlockComments;
    }
    private void setDeleteSingleLineComments(boolean currentDeleteSingleLineComments) {
	this.deleteSingleLineComments = currentDeleteSingleLineComments;
    }
    private boolean isDeleteSingleLineComments() {
	return this.deleteSingleLineComments;
    }
    private void setDeleteTrailingComments(boolean currentDeleteTrailingComments) {
	this.deleteTrailingComments = currentDeleteTrailingComments;
    }
    private boolean isDeleteTrailingComments() {
	return this.deleteTrailingComments;
    }
    private void setDeleteEndOfLineComments(boolean currentDeleteEndOfLineComments) {
	this.deleteEndOfLineComments = currentDeleteEndOfLineComments;
    }
    private boolean isDeleteEndOfLineComments() {
	return this.deleteEndOfLineComments;
    }
    private void setFormatBlockComments(boolean currentFormatBlockComments) {
	this.formatBlockComments = currentFormatBlockComments;
    }
    private boolean isFormatBlockComments() {
	return this.formatBlockComments;
    }
    private void setFormatSingleLineComments(boolean currentFormatSingleLineComments) {
	this.formatSingleLineComments = currentFormatSingleLineComments;
    }
    private boolean isFormatSingleLineComments() {
	return this.formatSingleLineComments;
    }
    private void setFormatTrailingComments(boolean currentFormatTrailingComments) {
	this.formatTrailingComments = currentFormatTrailingComments;
    }
    private boolean isFormatTrailingComments() {
	return this.formatTrailingComments;
    }
    private void setFormatEndOfLineComments(boolean currentFormatEndOfLineComments) {
	this.formatEndOfLineComments = currentFormatEndOfLineComments;
    }
    private boolean isFormatEndOfLineComments() {
	return this.formatEndOfLineComments;
    }
    /**
     * Set by itself this flag already makes the combined converted key true, because conversion
     * ORs it with neverFormatFirstColumnComments.
     */
    private void setNeverIndentFirstColumnComments(boolean currentNeverIndentFirstColumnComments) {
	this.neverIndentFirstColumnComments = currentNeverIndentFirstColumnComments;
    }
    private boolean isNeverIndentFirstColumnComments() {
	return this.neverIndentFirstColumnComments;
    }
    private void setNeverFormatFirstColumnComments(boolean currentNeverFormatFirstColumnComments) {
	this.neverFormatFirstColumnComments = currentNeverFormatFirstColumnComments;
    }
    private boolean isNeverFormatFirstColumnComments() {
	return this.neverFormatFirstColumnComments;
    }
    /**
     * Stored as never-format; conversion writes the inverse to java.formatHeader.
     */
    private void setNeverFormatHeader(boolean currentNeverFormatHeader) {
	this.neverFormatHeader = currentNeverFormatHeader;
    }
    private boolean isNeverFormatHeader() {
	return this.neverFormatHeader;
    }
    private void setNeverFormatFooter(boolean currentNeverFormatFooter) {
	this.neverFormatFooter = currentNeverFormatFooter;
    }
    private boolean isNeverFormatFooter() {
	return this.neverFormatFooter;
    }



    /**
     * Converted to java.keepBlankLines through applyInt, so Integer.MAX_VALUE becomes the infinite
     * flag there.
     */
    private void setKeepBlankLines(int currentKeepBlankLines) {
	this.keepBlankLines = currentKeepBlankLines;
    }
    private int getKeepBlankLines() {
	return this.keepBlankLines;
    }
    /**
     * Used only by applyBraceStyle for java.classInterfaceBraceStyle; the method value below goes
     * to java.methodConstructorBraceStyle.
     */
    private void setMinLinesToInsertBlankLineInClasses(int currentMinLinesToInsertBlankLineInClasses) {
	this.minLinesToInsertBlankLineInClasses = currentMinLinesToInsertBlankLineInClasses;
    }
    private int getMinLinesToInsertBlankLineInClasses() {
	return this.minLinesToInsertBlankLineInClasses;
    }
    private void setMinLinesToInsertBlankLineInMethods(int currentMinLinesToInsertBlankLineInMethods) {
	this.minLinesToInsertBlankLineInMethods = currentMinLinesToInsertBlankLineInMethods;
    }
    private int getMinLinesToInsertBlankLineInMethods() {
	return this.minLinesToInsertBlankLineInMethods;
    }

    private void setSeparateChunksByComments(boolean currentSeparateChunksByComments) {
	this.separateChunksByComments = currentSeparateChunksByComments;
    }
    private boolean isSeparateChunksByComments() {
	return this.separateChunksByComments;
    }
    private void setSeparateChunksByTooLongLines(boolean currentSeparateChunksByTooLongLines) {
	this.separateChunksByTooLongLines = currentSeparateChunksByTooLongLines;
    }
    private boolean isSeparateChunksByTooLongLines() {
	return this.separateChunksByTooLongLines;
    }
    private void setAllowBreakSeparatedFromCaseBlock(boolean currentAllowBreakSeparatedFromCaseBlock) {
	this.allowBreakSeparatedFromCaseBlock = currentAllowBreakSeparatedFromCaseBlock;
    }
    private boolean isAllowBreakSeparatedFromCaseBlock() {
	return this.allowBreakSeparatedFromCaseBlock;
    }
    /**
     * Feeds two converted keys, java.blankLinesBetweenDifferentStatements and
     * java.blankLinesBeforeLocalVariables.
     */
    private void setBlankLinesBetweenChunks(int currentBlankLinesBetweenChunks) {
	this.blankLinesBetweenChunks = currentBlankLinesBetweenChunks;
    }
    private int getBlankLinesBetweenChunks() {
	return this.blankLinesBetweenChunks;
    }
    private void setBlankLinesBetweenCaseBlocks(int currentBlankLinesBetweenCaseBlocks) {
	this.blankLinesBetweenCaseBlocks = currentBlankLinesBetweenCaseBlocks;
    }
    private int getBlankLinesBetweenCaseBlocks() {
	return this.blankLinesBetweenCaseBlocks;
    }

    private void setBlankLinesToSeparateJindentNote(int currentBlankLinesToSeparateJindentNote) {
	this.blankLinesToSeparateJindentNote = currentBlankLinesToSeparateJindentNote;
    }
    private int getBlankLinesToSeparateJindentNote() {
	return this.blankLinesToSeparateJindentNote;
    }
    private void setBlankLinesToSeparateConventionNote(int currentBlankLinesToSeparateConventionNote) {
	this.blankLinesToSeparateConventionNote = currentBlankLinesToSeparateConventionNote;
    }
    private int getBlankLinesToSeparateConventionNote() {
	return this.blankLinesToSeparateConventionNote;
    }

    /**
     * Converted to java.importGroupingDepth.
     */
    private void setComparableImportDepth(int currentComparableImportDepth) {
	this.comparableImportDepth = currentComparableImportDepth;
    }
    private int getComparableImportDepth() {
	return this.comparableImportDepth;
    }
    private void setBlankLinesToSeparateImports(int currentBlankLinesToSeparateImports) {
	this.blankLinesToSeparateImports = currentBlankLinesToSeparateImports;
    }
    private int getBlankLinesToSeparateImports() {
	return this.blankLinesToSeparateImports;
    }
    private void setBlankLinesBetweenClassInterface(int currentBlankLinesBetweenClassInterface) {
	this.blankLinesBetweenClassInterface = currentBlankLinesBetweenClassInterface;
    }
    private int getBlankLinesBetweenClassInterface() {
	return this.blankLinesBetweenClassInterface;
    }
    /**
     * Converted to java.blankLinesAfterLastImport.
     */
    private void setBlankLinesAfterLastImport(int currentBlankLinesAfterLastImport) {
	this.blankLinesAfterLastImport = currentBlankLinesAfterLastImport;
    }
    private int getBlankLinesAfterLastImport() {
	return this.blankLinesAfterLastImport;
    }
    private void setBlankLinesAfterDeclarations(int currentBlankLinesAfterDeclarations) {
	this.blankLinesAfterDeclarations = currentBlankLinesAfterDeclarations;
    }
    private int getBlankLinesAfterDeclarations() {
	return this.blankLinesAfterDeclarations;
    }
    private void setBlankLinesAfterMethods(int currentBlankLinesAfterMethods) {
	this.blankLinesAfterMethods = currentBlankLinesAfterMethods;
    }
    private int getBlankLinesAfterMethods() {
	return this.blankLinesAfterMethods;
    }
    private void setBlankLinesAfterClasses(int currentBlankLinesAfterClasses) {
	this.blankLinesAfterClasses = currentBlankLinesAfterClasses;
    }
    private int getBlankLinesAfterClasses() {
	return this.blankLinesAfterClasses;
    }
    private void setBlankLinesAfterInterfaces(int currentBlankLinesAfterInterfaces) {
	this.blankLinesAfterInterfaces = currentBlankLinesAfterInterfaces;
    }
    private int getBlankLinesAfterInterfaces() {
	return this.blankLinesAfterInterfaces;
    }

    /**
     * The filtered-code counts keep their names on conversion.
     */
    private void setBlankLinesBeforeFilteredCode(int currentBlankLinesBeforeFilteredCode) {
	this.blankLinesBeforeFilteredCode = currentBlankLinesBeforeFilteredCode;
    }
    private int getBlankLinesBeforeFilteredCode() {
	return this.blankLinesBeforeFilteredCode;
    }
    private void setBlankLinesAfterFilteredCode(int currentBlankLinesAfterFilteredCode) {
	this.blankLinesAfterFilteredCode = currentBlankLinesAfterFilteredCode;
    }
    private int getBlankLinesAfterFilteredCode() {
	return this.blankLinesAfterFilteredCode;
    }

    private void setBlankLinesBeforeJavaDocComments(int currentBlankLinesBeforeJavaDocComments) {
	this.blankLinesBeforeJavaDocComments = currentBlankLinesBeforeJavaDocComments;
    }
    private int getBlankLinesBeforeJavaDocComments() {
	return this.blankLinesBeforeJavaDocComments;
    }
    private void setBlankLinesAfterJavaDocComments(int currentBlankLinesAfterJavaDocComments) {
	this.blankLinesAfterJavaDocComments = currentBlankLinesAfterJavaDocComments;
    }
    private int getBlankLinesAfterJavaDocComments() {
	return this.blankLinesAfterJavaDocComments;
    }
    private void setBlankLinesBeforeBlockComments(int currentBlankLinesBeforeBlockComments) {
	this.blankLinesBeforeBlockComments = currentBlankLinesBeforeBlockComments;
    }
    private int getBlankLinesBeforeBlockComments() {
	return this.blankLinesBeforeBlockComments;
    }
    private void setBlankLinesAfterBlockComments(int currentBlankLinesAfterBlockComments) {
	this.blankLinesAfterBlockComments = currentBlankLinesAfterBlockComments;
    }
    private int getBlankLinesAfterBlockComments() {
	return this.blankLinesAfterBlockComments;
    }
    private void setBlankLinesBeforeSingleLineComments(int currentBlankLinesBeforeSingleLineComments) {
	this.blankLinesBeforeSingleLineComments = currentBlankLinesBeforeSingleLineComments;
    }
    private int getBlankLinesBeforeSingleLineComments() {
	return this.blankLinesBeforeSingleLineComments;
    }
    private void setBlankLinesAfterSingleLineComments(int currentBlankLinesAfterSingleLineComments) {
	this.blankLinesAfterSingleLineComments = currentBlankLinesAfterSingleLineComments;
    }
    private int getBlankLinesAfterSingleLineComments() {
	return this.blankLinesAfterSingleLineComments;
    }
    private void setBlankLinesBeforeEndOfLineComments(int currentBlankLinesBeforeEndOfLineComments) {
	this.blankLinesBeforeEndOfLineComments = currentBlankLinesBeforeEndOfLineComments;
    }
    private int getBlankLinesBeforeEndOfLineComments() {
	return this.blankLinesBeforeEndOfLineComments;
    }
    private void setBlankLinesAfterEndOfLineComments(int currentBlankLinesAfterEndOfLineComments) {
	this.blankLinesAfterEndOfLineComments = currentBlankLinesAfterEndOfLineComments;
    }
    private int getBlankLinesAfterEndOfLineComments() {
	return this.blankLinesAfterEndOfLineComments;
    }

    /**
     * Converted to java.blankLinesBeforeFirstCaseBlock.
     */
    private void setBlankLinesAfterSwitch(int currentBlankLinesAfterSwitch) {
	this.blankLinesAfterSwitch = currentBlankLinesAfterSwitch;
    }
    private int getBlankLinesAfterSwitch() {
	return this.blankLinesAfterSwitch;
    }
    private void setBlankLinesAfterPackage(int currentBlankLinesAfterPackage) {
	this.blankLinesAfterPackage = currentBlankLinesAfterPackage;
    }
    private int getBlankLinesAfterPackage() {
	return this.blankLinesAfterPackage;
    }

    /**
     * Converted to java.paddingAssignmentOperators.
     */
    private void setSeparateAssignmentOperators(boolean currentSeparateAssignmentOperators) {
	this.separateAssignmentOperators = currentSeparateAssignmentOperators;
    }
    private boolean isSeparateAssignmentOperators() {
	return this.separateAssignmentOperators;
    }
    private void setSeparateConditionalOperators(boolean currentSeparateConditionalOperators) {
	this.separateConditionalOperators = currentSeparateConditionalOperators;
    }
    private boolean isSeparateConditionalOperators() {
	return this.separateConditionalOperators;
    }
    /**
     * Feeds both java.paddingEqualityOperators and java.paddingRelationalOperators.
     */
    private void setSeparateComparisonOperators(boolean currentSeparateComparisonOperators) {
	this.separateComparisonOperators = currentSeparateComparisonOperators;
    }
    private boolean isSeparateComparisonOperators() {
	return this.separateComparisonOperators;
    }
    /**
     * Feeds the additive, multiplicative, bitwise and shift padding keys with one value.
     */
    private void setSeparateNumericalOperators(boolean currentSeparateNumericalOperators) {
	this.separateNumericalOperators = currentSeparateNumericalOperators;
    }
    private boolean isSeparateNumericalOperators() {
	return this.separateNumericalOperators;
    }
    /**
     * Converted to java.spaceAfterCommas.
     */
    private void setSpaceAfterComma(boolean currentSpaceAfterComma) {
	this.spaceAfterComma = currentSpaceAfterComma;
    }
    private boolean isSpaceAfterComma() {
	return this.spaceAfterComma;
    }
    private void setSpaceAfterSemicolon(boolean currentSpaceAfterSemicolon) {
	this.spaceAfterSemicolon = currentSpaceAfterSemicolon;
    }
    private boolean isSpaceAfterSemicolon() {
	return this.spaceAfterSemicolon;
    }
    private void setSpaceAfterCasting(boolean currentSpaceAfterCasting) {
	this.spaceAfterCasting = currentSpaceAfterCasting;
    }
    private boolean isSpaceAfterCasting() {
	return this.spaceAfterCasting;
    }
    /**
     * Converted to java.spaceBeforeMethodConstructorDeclarationParentheses, covering constructors
     * as well.
     */
    private void setSpaceBeforeMethodDeclarationParenthesis(boolean currentSpaceBeforeMethodDeclarationParenthesis) {
	this.spaceBeforeMethodDeclarationParenthesis = currentSpaceBeforeMethodDeclarationParenthesis;
    }
    private boolean isSpaceBeforeMethodDeclarationParenthesis() {
	return this.spaceBeforeMethodDeclarationParenthesis;
    }
    private void setSpaceBeforeMethodCallParenthesis(boolean currentSpaceBeforeMethodCallParenthesis) {
	this.spaceBeforeMethodCallParenthesis = currentSpaceBeforeMethodCallParenthesis;
    }
    private boolean isSpaceBeforeMethodCallParenthesis() {
	return this.spaceBeforeMethodCallParenthesis;
    }

    private void setSpaceBeforeBrackets(boolean currentSpaceBeforeBrackets) {
	this.spaceBeforeBrackets = currentSpaceBeforeBrackets;
    }
    private boolean isSpaceBeforeBrackets() {
	return this.spaceBeforeBrackets;
    }
    private void setSpaceBeforeBracketsInTypes(boolean currentSpaceBeforeBracketsInTypes) {
	this.spaceBeforeBracketsInTypes = currentSpaceBeforeBracketsInTypes;
    }
    private boolean isSpaceBeforeBracketsInTypes() {
	return this.spaceBeforeBracketsInTypes;
    }


    /**
     * One value for the space-before keys of nine statement kinds on conversion.
     */
    private void setSpaceBeforeStatementParenthesis(boolean currentSpaceBeforeStatementParenthesis) {
	this.spaceBeforeStatementParenthesis = currentSpaceBeforeStatementParenthesis;
    }
    private boolean isSpaceBeforeStatementParenthesis() {
	return this.spaceBeforeStatementParenthesis;
    }
    private void setSpaceBeforeBangAfterAndOr(boolean currentSpaceBeforeBangAfterAndOr) {
	this.spaceBeforeBangAfterAndOr = currentSpaceBeforeBangAfterAndOr;
    }
    private boolean isSpaceBeforeBangAfterAndOr() {
	return this.spaceBeforeBangAfterAndOr;
    }
    /**
     * Alias pair for spaceBeforeBangAfterAndOr; it writes and reads the same field as the plain
     * accessors above.
     */
    private void setSpaceBeforeBangAfterAndOrAlias(boolean currentSpaceBeforeBangAfterAndOr) {
	this.spaceBeforeBangAfterAndOr = currentSpaceBeforeBangAfterAndOr;
    }
    private boolean isSpaceBeforeBangAfterAndOrAlias() {
	return this.spaceBeforeBangAfterAndOr;
    }
    private void setSpaceAfterBangAfterAndOr(boolean currentSpaceAfterBangAfterAndOr) {
	this.spaceAfterBangAfterAndOr = currentSpaceAfterBangAfterAndOr;
    }
    private boolean isSpaceAfterBangAfterAndOr() {
	return this.spaceAfterBangAfterAndOr;
    }
    /**
     * Converted to java.spaceBeforeBangs; spaceAfterBang goes to java.spaceAfterBangs.
     */
    private void setSpaceBeforeBang(boolean currentSpaceBeforeBang) {
	this.spaceBeforeBang = currentSpaceBeforeBang;
    }
    private boolean isSpaceBeforeBang() {
	return this.spaceBeforeBang;
    }
    private void setSpaceAfterBang(boolean currentSpaceAfterBang) {
	this.spaceAfterBang = currentSpaceAfterBang;
    }
    private boolean isSpaceAfterBang() {
	return this.spaceAfterBang;
    }
    /**
     * Converted to java.spaceBeforeTildes; spaceAfterTilde goes to java.spaceAfterTildes.
     */
    private void setSpaceBeforeTilde(boolean currentSpaceBeforeTilde) {
	this.spaceBeforeTilde = currentSpaceBeforeTilde;
    }
    private boolean isSpaceBeforeTilde() {
	return this.spaceBeforeTilde;
    }
    private void setSpaceAfterTilde(boolean currentSpaceAfterTilde) {
	this.spaceAfterTilde = currentSpaceAfterTilde;
    }
    private boolean isSpaceAfterTilde() {
	return this.spaceAfterTilde;
    }
    /**
     * Converted to java.spaceBeforeCaseColons.
     */
    private void setSpaceBeforeCaseColon(boolean currentSpaceBeforeCaseColon) {
	this.spaceBeforeCaseColon = currentSpaceBeforeCaseColon;
    }
    private boolean isSpaceBeforeCaseColon() {
	return this.spaceBeforeCaseColon;
    }
    private void setSpaceBeforeAssertColon(boolean currentSpaceBeforeAssertColon) {
	this.spaceBeforeAssertColon = currentSpaceBeforeAssertColon;
    }
    private boolean isSpaceBeforeAssertColon() {
	return this.spaceBeforeAssertColon;
    }
    private void setSpaceAfterAssertColon(boolean currentSpaceAfterAssertColon) {
	this.spaceAfterAssertColon = currentSpaceAfterAssertColon;
    }
    private boolean isSpaceAfterAssertColon() {
	return this.spaceAfterAssertColon;
    }
    /**
     * Converted to java.noSpacesBetweenEmptyForSemicolons.
     */
    private void setNoSpacesInEmptyForExpressions(boolean currentNoSpacesInEmptyForExpressions) {
	this.noSpacesInEmptyForExpressions = currentNoSpacesInEmptyForExpressions;
    }
    private boolean isNoSpacesInEmptyForExpressions() {
	return this.noSpacesInEmptyForExpressions;
    }
    /**
     * Converted to java.paddingCastParentheses.
     */
    private void setPaddingCastParenthesis(boolean currentPaddingCastParenthesis) {
	this.paddingCastParenthesis = currentPaddingCastParenthesis;
    }
    private boolean isPaddingCastParenthesis() {return this.paddingCastParenthesis;}
    private void setPaddingStatementParenthesis(boolean currentPaddingStatementParenthesis) {
	this.paddingStatementParenthesis = currentPaddingStatementParenthesis;
    }
    /**
     * Returns the same field as isPaddingStatementParenthesis further down.
     */
    private boolean isPaddingStatementParenthesisAlias() {return this.paddingStatementParenthesis;}
    private void setPaddingMethodDeclarationParenthesis(boolean currentPaddingMethodDeclarationParenthesis) {
	this.paddingMethodDeclarationParenthesis = currentPaddingMethodDeclarationParenthesis;
    }
    private boolean isPaddingMethodDeclarationParenthesis() {return this.paddingMethodDeclarationParenthesis;}
    private void setPaddingMethodCallParenthesis(boolean currentPaddingMethodCallParenthesis) {
	this.paddingMethodCallParenthesis = currentPaddingMethodCallParenthesis;
    }
    private boolean isPaddingMethodCallParenthesis() {return this.paddingMethodCallParenthesis;}
    // Sets the padding of method declaration, method call and statement parentheses at once
    private void setAllPaddingParenthesis(boolean currentPaddingParenthesis) {
	// Cast parenthesis padding is left unchanged; only the declaration, call and statement padding
	// fields change.
	this.paddingMethodDeclarationParenthesis = currentPaddingParenthesis;
	this.paddingMethodCallParenthesis = currentPaddingParenthesis;
	this.paddingStatementParenthesis = currentPaddingParenthesis;
    }
    private boolean isPaddingStatementParenthesis() {return this.paddingStatementParenthesis;}
    private void setPaddingBrackets(boolean currentPaddingBrackets) {
	this.paddingBrackets = currentPaddingBrackets;
    }
    private boolean isPaddingBrackets() {return this.paddingBrackets;}
    private void setPaddingBraces(boolean currentPaddingBraces) {
	this.paddingBraces = currentPaddingBraces;
    }
    private boolean isPaddingBraces() {return this.paddingBraces;}
    /**
     * Converted to java.allowWrappingAfterAssignments.
     */
    private void setAllowWrappingAfterAssignments(boolean currentAllowWrappingAfterAssignments) {
	this.allowWrappingAfterAssignments = currentAllowWrappingAfterAssignments;
    }
    private boolean isAllowWrappingAfterAssignments() {return this.allowWrappingAfterAssignments;}
    private void setWrapDeclarationAssignmentsToRightSide(boolean currentWrapDeclarationAssignmentsToRightSide) {this.wrapDeclarationAssignmentsToRightSide = currentWrapDeclarationAssignmentsToRightSide;}   
    private boolean isWrapDeclarationAssignmentsToRightSide() {return this.wrapDeclarationAssignmentsToRightSide;}
    private void setAllowWrappingAfterParenthesis(boolean currentAllowWrappingAfterParenthesis) {
	this.allowWrappingAfterParenthesis = currentAllowWrappingAfterParenthesis;
    }
    private boolean isAllowWrappingAfterParenthesis() {return this.allowWrappingAfterParenthesis;}

    /**
     * Written to and read from the property file like the other wrapping flags.
     */
    private void setPreferWrappingAfterThrows(boolean currentPreferWrappingAfterThrows) {
	this.preferWrappingAfterThrows = currentPreferWrappingAfterThrows;
    }
    private boolean isPreferWrappingAfterThrows() {
	return this.preferWrappingAfterThrows;
    }

    /**
     * Converted through applyBAWrapping to java.wrapConditionalOperators.
     */
    private void setWrapAfterConditionalOperators(boolean currentWrapAfterConditionalOperators) {
	this.wrapAfterConditionalOperators = currentWrapAfterConditionalOperators;
    }
    private boolean isWrapAfterConditionalOperators() {
	return this.wrapAfterConditionalOperators;
    }
    private void setWrapAfterComparisonOperators(boolean currentWrapAfterComparisonOperators) {
	this.wrapAfterComparisonOperators = currentWrapAfterComparisonOperators;
    }
    private boolean isWrapAfterComparisonOperators() {
	return this.wrapAfterComparisonOperators;
    }
    private void setWrapAfterNumericalOperators(boolean currentWrapAfterNumericalOperators) {
	this.wrapAfterNumericalOperators = currentWrapAfterNumericalOperators;
    }
    private boolean isWrapAfterNumericalOperators() {
	return this.wrapAfterNumericalOperators;
    }


    /**
     * Converted through applyWrapping to java.wrapThrows, true giving index 0.
     */
    private void setAlwaysWrapThrows(boolean currentAlwaysWrapThrows) {
	this.alwaysWrapThrows = currentAlwaysWrapThrows;
    }
    private boolean isAlwaysWrapThrows() {
	return this.alwaysWrapThrows;
    }
    private void setAlwaysWrapExtends(boolean currentAlwaysWrapExtends) {
	this.alwaysWrapExtends = currentAlwaysWrapExtends;
    }
    private boolean isAlwaysWrapExtends() {
	return this.alwaysWrapExtends;
    }
    private void setAlwaysWrapImplements(boolean currentAlwaysWrapImplements) {
	this.alwaysWrapImplements = currentAlwaysWrapImplements;
    }
    private boolean isAlwaysWrapImplements() {
	return this.alwaysWrapImplements;
    }


    /**
     * The wrapped-clause indents are converted through applyInt to java.indentWrappedThrows,
     * java.indentWrappedExtends and java.indentWrappedImplements.
     */
    private int getIndentWrappedThrows() {
	return this.indentWrappedThrows;
    }
    private int getIndentWrappedImplements() {
	return this.indentWrappedImplements;
    }
    private int getIndentWrappedExtends() {
	return this.indentWrappedExtends;
    }

 // Line wrapping and label values

    private int getMaxFieldElementsPerLine() {
	return this.maxFieldElementsPerLine;
    }
    private boolean isWrapLines() {
	return this.wrapLines;
    }
    /**
     * Holds Integer.MAX_VALUE when the file said infinite, so code using it as a column limit must
     * allow for that value.
     */
    private int getMaxLineLength() {
	return this.maxLineLength;
    }
    private boolean isWrapBecauseOfComments() {
	return this.wrapBecauseOfComments;
    }
    private boolean isWrapLongMethodNames() {
	return this.wrapLongMethodNames;
    }
    private int getDeepIndent() {
	return this.deepIndent;
    }
    private int getDeepIndentForMultipleDeclarations() {
	return this.deepIndentForMultipleDeclarations;
    }
    /**
     * Converted to java.alternativeIndent.
     */
    private int getForceIndent() {
	return this.forceIndent;
    }
    /**
     * Only whether this is zero is used on conversion.
     */
    private int getForceIndentTolerance() {
	return this.forceIndentTolerance;
    }
    private boolean isLabelNewLine() {
	return this.labelNewLine;
    }
    private boolean isIndentLabels() {
	return this.indentLabels;
    }



    /**
     * The wrapping setters below store values without checks; wrapLines is converted unchanged to
     * java.wrapLines.
     */
    private void setWrapLines(boolean currentWrapLines) {
	this.wrapLines = currentWrapLines;
    }
    private void setWrapBecauseOfComments(boolean currentWrapBecauseOfComments) {
	this.wrapBecauseOfComments = currentWrapBecauseOfComments;
    }
    private void setWrapLongMethodNames(boolean currentWrapLongMethodNames) {
	this.wrapLongMethodNames = currentWrapLongMethodNames;
    }
    private void setLabelNewLine(boolean currentLabelNewLine) {
	this.labelNewLine = currentLabelNewLine;
    }
    private void setIndentLabels(boolean currentIndentLabels) {
	this.indentLabels = currentIndentLabels;
    }

    private void setMaxFieldElementsPerLine(int currentMaxFieldElementsPerLine) {
	this.maxFieldElementsPerLine = currentMaxFieldElementsPerLine;
    }
		
    /**
     * No range check; a negative value set here is only refused by validateSettings, or by
     * readIntProperty when a saved file is loaded again.
     */
    private void setMaxLineLength(int currentMaxLineLength) {
	this.maxLineLength = currentMaxLineLength;
    }
    private void setDeepIndent(int currentDeepIndent) {
	this.deepIndent = currentDeepIndent;
    }
    private void setDeepIndentForMultipleDeclarations(int currentDeepIndentForMultipleDeclarations) {
	this.deepIndentForMultipleDeclarations = currentDeepIndentForMultipleDeclarations;
    }

    private void setForceIndent(int currentForceIndent) {
	this.forceIndent = currentForceIndent;
    }
    private void setForceIndentTolerance(int currentForceIndentTolerance) {
	this.forceIndentTolerance = currentForceIndentTolerance;
    }
    private void setIndentWrappedThrows(int currentIndentWrappedThrows) {
	this.indentWrappedThrows = currentIndentWrappedThrows;
    }
    private void setIndentWrappedImplements(int currentIndentWrappedImplements) {
	this.indentWrappedImplements = currentIndentWrappedImplements;
    }
    private void setIndentWrappedExtends(int currentIndentWrappedExtends) {
	this.indentWrappedExtends = currentIndentWrappedExtends;
    }

 // Auxiliary methods for reading property values.
 // Removes surrounding whitespace and quotes.

    private static String unquote(String propertyValue) {
	// Example: a raw value of two spaces, "abc" in quotes and a trailing space trims to the quoted
	// text, loses the leading quote, then the trailing one, giving abc. Quotes inside the text
	// stay.
	propertyValue = propertyValue.trim();
	if (propertyValue.startsWith("\"")) 
	    propertyValue = propertyValue.substring(1, propertyValue.length());
	// A value that is a single quote lost it as the leading quote above, so no quote is left here
	// and the result is the empty string.
	if (propertyValue.endsWith("\""))
	    propertyValue = propertyValue.substring(0, propertyValue.length() - 1);
	return propertyValue;
    }


    /**
     * Reads a quoted date pattern, checks that SimpleDateFormat accepts it, and returns it without
     * its quotes.
     */
    private String readDateProperty(String key) throws JindentException {
	String unquotedStringValue = "";
	String stringValue = properties.getProperty(key);
	
 // The string setting must not be null
	if( stringValue == null ) {
	    throw new JindentException("Cannot find property \"" + key + "\".");
	}

 // Whether the string setting is quoted
	if (! (stringValue.startsWith("\"") && stringValue.trim().endsWith("\"") ) ) {
	    // The start check runs on the raw value and the end check on the trimmed one;
	    // Properties.load already drops leading whitespace from values, so in effect both ends are
	    // trimmed.
	    throw new JindentException("Setting of property \"" + key + "\" is not a time pattern string value.");
	}
	try {
	    // Formats the current date only to learn whether the pattern is accepted; the output is
	    // discarded. The pattern still has its double quotes here, which SimpleDateFormat copies
	    // as literal text because a double quote is not a pattern letter.
	    new SimpleDateFormat( stringValue ).format( new Date() );
	} catch (IllegalArgumentException iae) {
	    throw new JindentException("Setting of property \"" + key + "\" is not a time pattern string value.");
	}
	unquotedStringValue = unquote( stringValue );
	return unquotedStringValue;
    }


    /**
     * Reads a value that must be wrapped in double quotes and returns it without them.
     */
    private String readStringProperty(String key) throws JindentException {
	String unquotedStringValue = "";
	String stringValue = properties.getProperty(key);
	
 // The string setting must not be null
	if( stringValue == null ) {
	    throw new JindentException("Cannot find property \"" + key + "\".");
	}

 // Whether the string setting is quoted
	if (! (stringValue.startsWith("\"") && stringValue.trim().endsWith("\"") ) ) {
	    // Example: abc without quotes is refused here, while "abc" in quotes passes and comes back
	    // as abc.
	    throw new JindentException("Setting of property \"" + key + "\" is not a string value.");
	}
	// An empty quoted pair, and also a lone double quote, pass both checks and give the empty
	// string.
	unquotedStringValue = unquote( stringValue );
	return unquotedStringValue;
    }

	

 // Reads array settings stored as indexed keys, e.g. key[00]="xyz".

    private String[] readStringArrayProperty(String key) throws JindentException {
	int i;
	// Collects values in key order; the capacity of 128 exceeds the at most 100 indexes read.
	Vector vector = new Vector(128);
	String unquotedStringValue;

 // Read indexed keys key[00] to key[99] until the first missing one.

	i = -1;
	boolean error = false;
	// Indexes run 00 to 09 with a leading zero, then 10 to 99, the format writeArrayProperty
	// writes. The loop stops at the first missing index or after index 99, so at most 100 elements
	// come back.
	do {
	    i++;
	    String keyWithSuffix;
	    if (i<10) keyWithSuffix = key + "[" + "0" + i + "]";
	    else keyWithSuffix = key + "[" + i + "]";

	    String stringValue = properties.getProperty(keyWithSuffix);

	    // A missing index ends the loop; error stays true and i names that missing index.
	    error = (stringValue == null);

	    if (!error) {
		// An empty first element is skipped
		unquotedStringValue = unquote( stringValue );
		// Only index 00 may be dropped when empty: writeArrayProperty stores an empty array as
		// key[00] with an empty quoted value, and this turns it back into an empty array. An empty
		// string at a later index is kept.
		boolean valid = !unquotedStringValue.equals("");
		if (i != 0 || valid) vector.addElement(unquotedStringValue);
	    }
	}
	while (i < 99 && !error);
	
	// i is 0 only when key[00] itself was missing. Example: key[00]="a", key[01]="b" and no
	// key[02] ends with i = 2 and returns {a, b}; a present but empty key[00] with no key[01] ends
	// with i = 1 and returns an empty array.
	if (i == 0) throw new JindentException("Cannot find property \"" + key + "[00]\".");
	  
	int rsize = vector.size();
	String[] result = new String[rsize];
	// The elements are copied into a String[] in index order.
	for (i = 0; i < rsize; i++) result[i] = (String)vector.elementAt(i);
	return result;
    }


    /**
     * Reads a boolean key; the value needs no quotes and surrounding whitespace is trimmed.
     */
    private boolean readBooleanProperty(String key) throws JindentException {
	String stringValue = "";
	stringValue = properties.getProperty(key);
       
 // The boolean setting must not be null
	if( stringValue == null ) {
	    throw new JindentException("Cannot find property \"" + key + "\".");
	}

	boolean r;
	try {
	    // The Boolean(String) constructor gives true only for the text true in any letter case and
	    // false for anything else, so values such as yes or 1 load as false rather than failing.
	    Boolean b = new Boolean(stringValue.trim());
	   
	    r = b.booleanValue();
	} catch (NumberFormatException nfe) {
	    throw new JindentException("Setting of property \"" + key + "\" is not a boolean value.");
	}
	return r;
    }


    /**
     * Reads an int key that is either a non-negative decimal number or the word infinite.
     */
    private int readIntProperty(String key) throws JindentException {

	String stringValue = "";
	stringValue = properties.getProperty(key);
       
 // The integer setting must not be null
	if( stringValue == null ) {
	    throw new JindentException("Cannot find property \"" + key + "\".");
	}

 // Mark occurrence of string infinite
	if( stringValue.toLowerCase().equals( "infinite" )) return maxIntValue;

	 
	// The infinite test above compares the untrimmed, lower-cased value, so INFINITE or Infinite
	// also return Integer.MAX_VALUE, which writeIntProperty writes back as infinite.
	int r=0;
	try {
	    // Example: 8 with trailing spaces trims to 8; values such as 3.5 or abc raise
	    // NumberFormatException and become the error below.
	    Integer i = new Integer ( stringValue.trim() );
	    r = i.intValue();
	} catch (NumberFormatException nfe) {
	    throw new JindentException("Setting of property \"" + key + "\" is not an integer value.");
	}

// The Integer may not be negative
	if(r<0) {
	    throw new JindentException("Setting of property \"" + key + "\" is not a positive integer.");
	}
	// Zero passes here; loadFromStream adds the non-zero rule for tabulatorSize alone.
	return r;
    }


 
 // Reads all settings from a property file into this object.
 // Throws an exception if reading the file fails.

    public final void loadFile(String filename) throws FileNotFoundException, JindentException {


	try {
	    // Runs the load with the default encoding name. If an UnsupportedEncodingException reaches
	    // here, the method returns normally with no error.
	    loadFileWithEncoding(filename, fileEncoding);
	} catch (UnsupportedEncodingException e) {
	    return;
	}

	return;
    }


    /**
     * Opens the named file, parses it with loadFromStream and closes it, putting the file name
     * into each error.
     */
    private void loadFileWithEncoding(String filename, String encoding) throws UnsupportedEncodingException, 
									       FileNotFoundException, 
									       JindentException {
	BufferedInputStream bi = null;
	try {
	    bi =
		new BufferedInputStream(new FileInputStream(filename));
	    // loadFromStream does the parsing and validation; each JindentException it raises is
	    // caught below to add the file name.
	    loadFromStream( bi );
	} catch (FileNotFoundException ffe) {

	    // Replaces the library message with one naming the file and the path source; bi is still
	    // null here because the FileInputStream constructor failed before the assignment.
	    throw new FileNotFoundException("Cannot find property file \"" + filename + "\" (read from path)." );
	} catch ( JindentException ie) {
	    // Closes the stream before rethrowing because the normal close below is skipped on this
	    // path; a failure to close is ignored so that the setting error is the one reported.
	    try { bi.close(); } catch (IOException closeError) {}
	    throw new JindentException("Wrong setting in property file \"" + filename

				       + "\" (read from path):" + lineSeparator + ie.getMessage());
	}
	try {
	    // The success path closes the stream here; an IOException on close becomes a
	    // JindentException even though all settings were already read.
	    bi.close();
	} catch (IOException ioe) {
 	    throw new JindentException("Was not able to close property file \"" 

				       + filename + "\" (read from path)." );
	} 

    }


    /**
     * Loads a properties file from the class path with the default encoding name; an
     * UnsupportedEncodingException ends it silently, as in loadFile.
     */
    private void loadResource(String filename) throws FileNotFoundException, JindentException {
	try {
	    loadResourceWithEncoding(filename, fileEncoding);
	} catch (UnsupportedEncodingException e) {
	    return;
	}
    }


    private void loadResourceWithEncoding(String filename, String encoding) throws UnsupportedEncodingException, 
										    FileNotFoundException, 
										    JindentException {
	BufferedInputStream bi = null;
	// getResourceAsStream returns null when no resource has the name; a name without a leading
	// slash is resolved relative to the package of this class.
	InputStream is = JindentProperties.class.getResourceAsStream(filename);
	bi = new BufferedInputStream(is);
	// A found resource is parsed and then closed; a missing one becomes FileNotFoundException with
	// the resource source in its message.
	if (is != null) {
	    try {
		loadFromStream( bi );
	    } catch ( JindentException ie) {
		throw new JindentException("Wrong setting in property file \"" + filename

					   + "\" (read from resource):" + lineSeparator + ie.getMessage());
	    }
	    try {
		bi.close();
	    } catch (IOException ioe) {
		throw new JindentException("Was not able to close property file \"" 

					   + filename + "\" (read from resource)." );
	    } 
	} else {
	    throw new FileNotFoundException("Cannot find property file \"" + filename + "\" (read from resource)." );
	}
    }


    /**
     * Same flow as loadResourceWithEncoding, with the caller's sourcestring placed in each message
     * where the other loaders say path or resource.
     */
    private void loadResourceWithSource(String filename, String sourcestring, String encoding) throws UnsupportedEncodingException, 
										    FileNotFoundException, 
										    JindentException {
	BufferedInputStream bi = null;
	InputStream is = JindentProperties.class.getResourceAsStream(filename);
	bi = new BufferedInputStream(is);
	if (is != null) {
	    try {
		loadFromStream( bi );
	    } catch ( JindentException ie) {
		throw new JindentException("Wrong setting in property file \"" + filename

					   + "\" (read from " + sourcestring + "):" + lineSeparator + ie.getMessage());
	    }
	    try {
		bi.close();
	    } catch (IOException ioe) {
		throw new JindentException("Was not able to close property file \"" 

					   + filename + "\" (read from " + sourcestring + ")." );
	    } 
	} else {
	    throw new FileNotFoundException("Cannot find property file \"" + filename + "\" (read from " + sourcestring + ")." );
	}
    }



    private void loadFromStream( BufferedInputStream bi ) throws UnsupportedEncodingException, 
								 JindentException {


	try {

	    // A new table replaces the previous one before loading, so keys from an earlier file
	    // cannot answer lookups for this one.
	    properties = new Properties();
	    // Properties.load(InputStream) decodes the bytes as ISO 8859-1 and understands backslash-u
	    // escapes. It leaves the stream open, which is why the callers close it.
	    properties.load( bi );
	} catch (IOException e) {
	    throw new JindentException("Was not able to read from property file.");
	}

// Read paragraph "1. General settings"	


	    this.versionText = readStringProperty("version");
	    // Fields are assigned as each key is read. If a later key is missing or malformed, the
	    // fields read so far are already updated and the rest keep their previous values.
	    this.dateFormat = readDateProperty("date");

	    this.conventionName = readStringProperty("conventionName");
	    this.conventionNote = readStringProperty("conventionNote");
	    this.conventionNotePosition = readStringProperty("conventionNotePosition");

	    this.blankLinesToSeparateConventionNote = readIntProperty("blankLinesToSeparateConventionNote");

	    this.jindentNotePosition = readStringProperty("jindentNotePosition");
	    this.blankLinesToSeparateJindentNote = readIntProperty("blankLinesToSeparateJindentNote");

// Read paragraph "2.a Header settings"	


	    this.headerSmartMode = readIntProperty("headerSmartMode");
	    this.headerIdentifyKey = readStringProperty("headerIdentifyKey");
	    this.blankLinesBeforeHeader = readIntProperty("blankLinesBeforeHeader");
	    // Header lines come from header[00], header[01] and so on; an absent header[00] fails the
	    // whole load.
	    this.headerTemplate = readStringArrayProperty("header");
	    this.blankLinesAfterHeader = readIntProperty("blankLinesAfterHeader");


// Read paragraph "2.b Footer settings"	

	    this.footerSmartMode = readIntProperty("footerSmartMode");
	    this.footerIdentifyKey = readStringProperty("footerIdentifyKey");
	    this.blankLinesBeforeFooter = readIntProperty("blankLinesBeforeFooter");
	    // Footer lines use the same indexed scheme; an absent footer[00] fails the load.
	    this.footerTemplate = readStringArrayProperty("footer");
	    this.blankLinesAfterFooter = readIntProperty("blankLinesAfterFooter");


// Read paragraph "3.a Indentation settings misc"


	    this.tabulatorSize = readIntProperty("tabulatorSize");
	    this.indentSize = readIntProperty("indentSize");
	    this.firstLevelIndent = readIntProperty("firstLevelIndent");
	    this.indentCaseFromSwitch = readIntProperty("indentCaseFromSwitch");
	    this.labelNewLine = readBooleanProperty("labelNewLine");
	    this.indentLabels = readBooleanProperty("indentLabels");

	    this.minimumCommentIndent = readIntProperty("minimumCommentIndent");

	    this.indentLeadingsByTabs = readBooleanProperty("indentLeadingsByTabs");
	    this.indentCommentsByTabs = readBooleanProperty("indentCommentsByTabs");
	    this.indentDeclarationsByTabs = readBooleanProperty("indentDeclarationsByTabs");
	    this.indentAssignmentsByTabs = readBooleanProperty("indentAssignmentsByTabs");


// Read paragraph "3.b Indentation settings alignment"


	    this.alignComments = readBooleanProperty("alignComments");
	    this.alignDeclarations = readBooleanProperty("alignDeclarations");
	    this.alignAssignments = readBooleanProperty("alignAssignments");
	    this.alignTernaryConditions = readBooleanProperty("alignTernaryConditions");
	    this.alignTernaryExpressions = readBooleanProperty("alignTernaryExpressions");
	    this.alignTooLongComments = readBooleanProperty("alignTooLongComments");
	    this.alignTooLongDeclarations = readBooleanProperty("alignTooLongDeclarations");
	    this.alignTooLongAssignments = readBooleanProperty("alignTooLongAssignments");



// Read paragraph "4. Braces settings"

// 4a. general case

	    this.generalBraceStyle.setIndentCases(
		 readBooleanProperty("leftBraceNewLineGeneral"));
	    // Each brace key goes into the slot pairing listed at the brace fields;
	    // saveToFileWithEncoding writes from the same slots, so a saved file loads its values back
	    // into the same places.
	    this.generalBraceStyle.setSpaceBeforeParens(
		 readBooleanProperty("rightBraceNewLineGeneral"));

	    this.generalBraceStyle.setKeepEmptyLines(
		 readBooleanProperty("cuddleEmptyBracesGeneral"));

	    this.generalBraceStyle.setMaxLineLength(
		 readIntProperty("indentLeftBraceGeneral"));
	    this.generalBraceStyle.setTabSize(
		 readIntProperty("indentRightBraceGeneral"));
	    this.generalBraceStyle.setBlankLinesBeforeClass(
		 readIntProperty("indentAfterRightBraceGeneral"));

	    this.generalBraceStyle.setContinuationIndent(
		 readIntProperty("indentCuddledBracesGeneral"));
	    this.generalBraceStyle.setBracesOnNewLine(
		 readBooleanProperty("noBlankLinesAfterLeftBraceGeneral"));

// 4b. class + interface case

	    this.classInterfaceBraceStyle.setIndentCases(
		 readBooleanProperty("leftBraceNewLineClassInterface"));
	    // The class/interface, method and try/catch blocks repeat the general block with their own
	    // key suffixes; each key must be present.
	    this.classInterfaceBraceStyle.setSpaceBeforeParens(
		 readBooleanProperty("rightBraceNewLineClassInterface"));

	    this.classInterfaceBraceStyle.setKeepEmptyLines(
		 readBooleanProperty("cuddleEmptyBracesClassInterface"));

	    this.classInterfaceBraceStyle.setMaxLineLength(
		 readIntProperty("indentLeftBraceClassInterface"));
	    this.classInterfaceBraceStyle.setTabSize(
		 readIntProperty("indentRightBraceClassInterface"));
	    this.classInterfaceBraceStyle.setBlankLinesBeforeClass(
		 readIntProperty("indentAfterRightBraceClassInterface"));

	    this.classInterfaceBraceStyle.setContinuationIndent(
		 readIntProperty("indentCuddledBracesClassInterface"));
	    this.classInterfaceBraceStyle.setBracesOnNewLine(
		 readBooleanProperty("noBlankLinesAfterLeftBraceClassInterface"));

// 4c. method + constructor case

	    this.methodBraceStyle.setIndentCases(
		 readBooleanProperty("leftBraceNewLineMethod"));
	    this.methodBraceStyle.setSpaceBeforeParens(
		 readBooleanProperty("rightBraceNewLineMethod"));

	    this.methodBraceStyle.setKeepEmptyLines(
		 readBooleanProperty("cuddleEmptyBracesMethod"));

	    this.methodBraceStyle.setMaxLineLength(
		 readIntProperty("indentLeftBraceMethod"));
	    this.methodBraceStyle.setTabSize(
		 readIntProperty("indentRightBraceMethod"));
	    this.methodBraceStyle.setBlankLinesBeforeClass(
		 readIntProperty("indentAfterRightBraceMethod"));

	    this.methodBraceStyle.setContinuationIndent(
		 readIntProperty("indentCuddledBracesMethod"));
	    this.methodBraceStyle.setBracesOnNewLine(
		 readBooleanProperty("noBlankLinesAfterLeftBraceMethod"));

// 4d. try/catch statement case

	    this.tryCatchBraceStyle.setIndentCases(
		 readBooleanProperty("leftBraceNewLineTryCatch"));
	    this.tryCatchBraceStyle.setSpaceBeforeParens(
		 readBooleanProperty("rightBraceNewLineTryCatch"));

	    this.tryCatchBraceStyle.setKeepEmptyLines(
		 readBooleanProperty("cuddleEmptyBracesTryCatch"));

	    this.tryCatchBraceStyle.setMaxLineLength(
		 readIntProperty("indentLeftBraceTryCatch"));
	    this.tryCatchBraceStyle.setTabSize(
		 readIntProperty("indentRightBraceTryCatch"));
	    this.tryCatchBraceStyle.setBlankLinesBeforeClass(
		 readIntProperty("indentAfterRightBraceTryCatch"));

	    this.tryCatchBraceStyle.setContinuationIndent(
		 readIntProperty("indentCuddledBracesTryCatch"));
	    this.tryCatchBraceStyle.setBracesOnNewLine(
		 readBooleanProperty("noBlankLinesAfterLeftBraceTryCatch"));

// 4e. Insert at settings

	    this.insertBracesAtIfElse = readBooleanProperty("insertBracesAtIfElse");
	    this.insertBracesAtFor = readBooleanProperty("insertBracesAtFor");
	    this.insertBracesAtWhile = readBooleanProperty("insertBracesAtWhile");
	    this.insertBracesAtDoWhile = readBooleanProperty("insertBracesAtDoWhile");
	    this.insertParenthesisAtConditions = readBooleanProperty("insertParenthesisAtConditions");

// 4.f if-else style

	    this.singleIfStatementInOneLine = readBooleanProperty("singleIfStatementInOneLine");
	    this.singleElseStatementInOneLine = readBooleanProperty("singleElseStatementInOneLine");
	    this.specialElseIfTreatment = readBooleanProperty("specialElseIfTreatment");




// Read paragraph "5. JavaDoc settings"

// 5.a Misc

	    this.deleteJavaDocComments = readBooleanProperty("deleteJavaDocComments");
	    this.formatJavaDocComments = readBooleanProperty("formatJavaDocComments");

	    this.insertMissingJavaDocTags = readBooleanProperty("insertMissingJavaDocTags");
	    this.deleteObsoleteJavaDocTags = readBooleanProperty("deleteObsoleteJavaDocTags");

	    this.createPublicClassInterfaceJavaDocs = readBooleanProperty("createPublicClassInterfaceJavaDocs");
	    this.createFriendlyClassInterfaceJavaDocs = readBooleanProperty("createFriendlyClassInterfaceJavaDocs");
	    this.createProtectedClassInterfaceJavaDocs = readBooleanProperty("createProtectedClassInterfaceJavaDocs");
	    this.createPrivateClassInterfaceJavaDocs = readBooleanProperty("createPrivateClassInterfaceJavaDocs");

	    this.createPublicMethodJavaDocs = readBooleanProperty("createPublicMethodJavaDocs");
	    this.createFriendlyMethodJavaDocs = readBooleanProperty("createFriendlyMethodJavaDocs");
	    this.createProtectedMethodJavaDocs = readBooleanProperty("createProtectedMethodJavaDocs");
	    this.createPrivateMethodJavaDocs = readBooleanProperty("createPrivateMethodJavaDocs");

	    this.createPublicFieldJavaDocs = readBooleanProperty("createPublicFieldJavaDocs");
	    this.createFriendlyFieldJavaDocs = readBooleanProperty("createFriendlyFieldJavaDocs");
	    this.createProtectedFieldJavaDocs = readBooleanProperty("createProtectedFieldJavaDocs");
	    this.createPrivateFieldJavaDocs = readBooleanProperty("createPrivateFieldJavaDocs");

	    this.sortExceptionsInTemplates = readBooleanProperty("sortExceptionsInTemplates");


// 5.b JavaDoc templates
 
	    this.javaDocMethodTop = readStringArrayProperty("javaDocMethodTop");

	    // All sixteen JavaDoc templates are indexed arrays, and each must have a [00] entry or the
	    // load fails.
	    this.javaDocMethodParam = readStringArrayProperty("javaDocMethodParam");
	    this.javaDocMethodParamSeparator = readStringArrayProperty("javaDocMethodParamSeparator");

	    this.javaDocMethodException = readStringArrayProperty("javaDocMethodException");
	    this.javaDocMethodExceptionSeparator = readStringArrayProperty("javaDocMethodExceptionSeparator");
	    this.javaDocMethodReturn = readStringArrayProperty("javaDocMethodReturn");

	    this.javaDocMethodBottom = readStringArrayProperty("javaDocMethodBottom");

	    this.javaDocConstructorTop = readStringArrayProperty("javaDocConstructorTop");

	    this.javaDocConstructorParam = readStringArrayProperty("javaDocConstructorParam");
	    this.javaDocConstructorParamSeparator = readStringArrayProperty("javaDocConstructorParamSeparator");

	    this.javaDocConstructorException = readStringArrayProperty("javaDocConstructorException");
	    this.javaDocConstructorExceptionSeparator = readStringArrayProperty("javaDocConstructorExceptionSeparator");

	    this.javaDocConstructorBottom = readStringArrayProperty("javaDocConstructorBottom");

	    this.javaDocClass = readStringArrayProperty("javaDocClass");

	    this.javaDocInterface = readStringArrayProperty("javaDocInterface");

	    this.javaDocField = readStringArrayProperty("javaDocField");




// Read paragraph "6. Comment settings"

	    this.deleteBlockComments = readBooleanProperty("deleteBlockComments");
	    this.deleteSingleLineComments = readBooleanProperty("deleteSingleLineComments");
	    this.deleteTrailingComments = readBooleanProperty("deleteTrailingComments");
	    this.deleteEndOfLineComments = readBooleanProperty("deleteEndOfLineComments");

	    this.formatBlockComments = readBooleanProperty("formatBlockComments");
	    this.formatSingleLineComments = readBooleanProperty("formatSingleLineComments");
	    this.formatTrailingComments = readBooleanProperty("formatTrailingComments");
	    this.formatEndOfLineComments = readBooleanProperty("formatEndOfLineComments");

	    this.neverIndentFirstColumnComments = readBooleanProperty("neverIndentFirstColumnComments");
	    this.neverFormatFirstColumnComments = readBooleanProperty("neverFormatFirstColumnComments");
	    this.neverFormatHeader = readBooleanProperty("neverFormatHeader");
	    this.neverFormatFooter = readBooleanProperty("neverFormatFooter");



// Read paragraph "7. Separation settings"

	    this.keepBlankLines = readIntProperty("keepBlankLines");
	    // The two minimums are only checked for sign here; their conversion happens inside
	    // applyBraceStyle.
	    this.minLinesToInsertBlankLineInClasses = readIntProperty("minLinesToInsertBlankLineInClasses");
	    this.minLinesToInsertBlankLineInMethods = readIntProperty("minLinesToInsertBlankLineInMethods");

	    this.separateChunksByComments = readBooleanProperty("separateChunksByComments");
	    this.separateChunksByTooLongLines = readBooleanProperty("separateChunksByTooLongLines");
	    this.allowBreakSeparatedFromCaseBlock = readBooleanProperty("allowBreakSeparatedFromCaseBlock");

	    this.blankLinesBetweenChunks = readIntProperty("blankLinesBetweenChunks");
	    this.blankLinesBetweenCaseBlocks = readIntProperty("blankLinesBetweenCaseBlocks");

	    this.comparableImportDepth = readIntProperty("comparableImportDepth");
	    this.blankLinesToSeparateImports = readIntProperty("blankLinesToSeparateImports");
	    this.blankLinesBetweenClassInterface = readIntProperty("blankLinesBetweenClassInterface");
	    this.blankLinesAfterLastImport = readIntProperty("blankLinesAfterLastImport");
	    this.blankLinesAfterDeclarations = readIntProperty("blankLinesAfterDeclarations");
	    this.blankLinesAfterMethods = readIntProperty("blankLinesAfterMethods");
	    this.blankLinesAfterClasses = readIntProperty("blankLinesAfterClasses");
	    this.blankLinesAfterInterfaces = readIntProperty("blankLinesAfterInterfaces");

	    this.blankLinesBeforeFilteredCode = readIntProperty("blankLinesBeforeFilteredCode");;
	    this.blankLinesAfterFilteredCode = readIntProperty("blankLinesAfterFilteredCode");;

	    this.blankLinesBeforeJavaDocComments = readIntProperty("blankLinesBeforeJavaDocComments");
	    this.blankLinesAfterJavaDocComments = readIntProperty("blankLinesAfterJavaDocComments");
	    this.blankLinesBeforeBlockComments = readIntProperty("blankLinesBeforeBlockComments");
	    this.blankLinesAfterBlockComments = readIntProperty("blankLinesAfterBlockComments");
	    this.blankLinesBeforeSingleLineComments = readIntProperty("blankLinesBeforeSingleLineComments");
	    this.blankLinesAfterSingleLineComments = readIntProperty("blankLinesAfterSingleLineComments");
	    this.blankLinesBeforeEndOfLineComments = readIntProperty("blankLinesBeforeEndOfLineComments");
	    this.blankLinesAfterEndOfLineComments = readIntProperty("blankLinesAfterEndOfLineComments");

	    this.blankLinesAfterSwitch = readIntProperty("blankLinesAfterSwitch");
	    this.blankLinesAfterPackage = readIntProperty("blankLinesAfterPackage");



// Read paragraph "8. Whitespace settings"

	    this.separateAssignmentOperators = readBooleanProperty("separateAssignmentOperators");
	    this.separateConditionalOperators = readBooleanProperty("separateConditionalOperators");
	    this.separateComparisonOperators = readBooleanProperty("separateComparisonOperators");
	    this.separateNumericalOperators = readBooleanProperty("separateNumericalOperators");

	    this.paddingCastParenthesis = readBooleanProperty("paddingCastParenthesis");
	    // The four padding keys are read one by one even though setAllPaddingParenthesis can set
	    // three of them together.
	    this.paddingStatementParenthesis = readBooleanProperty("paddingStatementParenthesis");
	    this.paddingMethodDeclarationParenthesis = readBooleanProperty("paddingMethodDeclarationParenthesis");
	    this.paddingMethodCallParenthesis = readBooleanProperty("paddingMethodCallParenthesis");

	    this.paddingBrackets = readBooleanProperty("paddingBrackets");
        this.paddingBraces = readBooleanProperty("paddingBraces");

	    this.spaceBeforeMethodDeclarationParenthesis = readBooleanProperty(
		 "spaceBeforeMethodDeclarationParenthesis");
	    this.spaceBeforeMethodCallParenthesis = readBooleanProperty(
		 "spaceBeforeMethodCallParenthesis");
	    this.spaceBeforeBrackets = readBooleanProperty("spaceBeforeBrackets");
	    this.spaceBeforeBracketsInTypes = readBooleanProperty(
		 "spaceBeforeBracketsInTypes");
	    this.spaceBeforeStatementParenthesis = readBooleanProperty("spaceBeforeStatementParenthesis");
	    this.spaceBeforeBangAfterAndOr = readBooleanProperty("spaceBeforeBangAfterAndOr");
	    this.spaceAfterBangAfterAndOr = readBooleanProperty("spaceAfterBangAfterAndOr");
	    this.spaceBeforeBang = readBooleanProperty("spaceBeforeBang");
	    this.spaceAfterBang = readBooleanProperty("spaceAfterBang");
	    this.spaceBeforeTilde = readBooleanProperty("spaceBeforeTilde");
	    this.spaceAfterTilde = readBooleanProperty("spaceAfterTilde");
	    this.spaceBeforeCaseColon = readBooleanProperty("spaceBeforeCaseColon");
	    this.spaceBeforeAssertColon = readBooleanProperty("spaceBeforeAssertColon");
	    this.spaceAfterAssertColon = readBooleanProperty("spaceAfterAssertColon");
     

	    this.spaceAfterComma = readBooleanProperty("spaceAfterComma");
	    this.spaceAfterSemicolon = readBooleanProperty("spaceAfterSemicolon");
        this.spaceAfterCasting = readBooleanProperty("spaceAfterCasting");

	    this.noSpacesInEmptyForExpressions = readBooleanProperty("noSpacesInEmptyForExpressions");




// Read paragraph "9. Line wrapping settings"

	    this.maxFieldElementsPerLine = readIntProperty("maxFieldElementsPerLine");
	
	    this.wrapLines = readBooleanProperty("wrapLines"); 
	    this.wrapBecauseOfComments = readBooleanProperty("wrapBecauseOfComments");
	    this.wrapLongMethodNames = readBooleanProperty("wrapLongMethodNames");
	    // maxLineLength, like the other int keys, accepts infinite, stored as Integer.MAX_VALUE.
	    this.maxLineLength = readIntProperty("maxLineLength");
	    this.deepIndent = readIntProperty("deepIndent");
	    this.deepIndentForMultipleDeclarations = readIntProperty("deepIndentForMultipleDeclarations");

	    this.forceIndent = readIntProperty("forceIndent");
	    this.forceIndentTolerance = readIntProperty("forceIndentTolerance");

	    this.allowWrappingAfterAssignments = readBooleanProperty("allowWrappingAfterAssignments");
	    this.wrapDeclarationAssignmentsToRightSide = readBooleanProperty("wrapDeclarationAssignmentsToRightSide");
	    this.allowWrappingAfterParenthesis = readBooleanProperty("allowWrappingAfterParenthesis"); 
	    this.preferWrappingAfterThrows = readBooleanProperty("preferWrappingAfterThrows");


	    this.wrapAfterConditionalOperators = readBooleanProperty("wrapAfterConditionalOperators");
	    this.wrapAfterComparisonOperators = readBooleanProperty("wrapAfterComparisonOperators");
	    this.wrapAfterNumericalOperators = readBooleanProperty("wrapAfterNumericalOperators");


	    this.alwaysWrapThrows = readBooleanProperty("alwaysWrapThrows");
	    this.alwaysWrapExtends = readBooleanProperty("alwaysWrapExtends");
	    this.alwaysWrapImplements = readBooleanProperty("alwaysWrapImplements");

	    this.indentWrappedThrows = readIntProperty("indentWrappedThrows");
	    this.indentWrappedExtends = readIntProperty("indentWrappedExtends");
	    this.indentWrappedImplements = readIntProperty("indentWrappedImplements");

	// Validity checks for the values read
	try { 
	    // Check if date pattern is a valid date pattern
	    checkDatePattern("date", this.dateFormat);



	    // Check property value settings against the lower bound of valid values
		
	    checkPositive("blankLinesToSeparateConventionNote", this.blankLinesToSeparateConventionNote);
	    // Each check throws on a negative value and names the property key rather than the field;
	    // an error here reaches the catch below, which appends the note about creating default
	    // properties.
	    checkPositive("blankLinesToSeparateJindentNote", this.blankLinesToSeparateJindentNote);

	    checkPositive("headerSmartMode", this.headerSmartMode);
	    checkPositive("blankLinesBeforeHeader", this.blankLinesBeforeHeader);
	    checkPositive("blankLinesAfterHeader", this.blankLinesAfterHeader);

	    checkPositive("footerSmartMode", this.footerSmartMode);
	    checkPositive("blankLinesBeforeFooter", this.blankLinesBeforeFooter);
	    checkPositive("blankLinesAfterFooter", this.blankLinesAfterFooter);

	    checkPositive("tabulatorSize", this.tabulatorSize);
	    checkPositive("indentSize", this.indentSize);
	    checkPositive("firstLevelIndent", this.firstLevelIndent);
	    checkPositive("indentCaseFromSwitch", this.indentCaseFromSwitch);
	    checkPositive("minimumCommentIndent", this.minimumCommentIndent);

	    // The brace indents are checked through the slot getters, for example
	    // indentLeftBraceGeneral through getMaxLineLength.
	    checkPositive("indentLeftBraceGeneral", this.generalBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceGeneral", this.generalBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceGeneral", this.generalBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesGeneral", this.generalBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceClassInterface", this.classInterfaceBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceClassInterface", this.classInterfaceBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceClassInterface", this.classInterfaceBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesClassInterface", this.classInterfaceBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceMethod", this.methodBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceMethod", this.methodBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceMethod", this.methodBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesMethod", this.methodBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceTryCatch", this.tryCatchBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceTryCatch", this.tryCatchBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceTryCatch", this.tryCatchBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesTryCatch", this.tryCatchBraceStyle.getContinuationIndent());

	    checkPositive("keepBlankLines", this.keepBlankLines);
	    checkPositive("minLinesToInsertBlankLineInClasses", this.minLinesToInsertBlankLineInClasses);
	    checkPositive("minLinesToInsertBlankLineInMethods", this.minLinesToInsertBlankLineInMethods);

	    checkPositive("blankLinesBetweenCaseBlocks", this.blankLinesBetweenCaseBlocks);
	    checkPositive("blankLinesBetweenChunks", this.blankLinesBetweenChunks);
	    checkPositive("comparableImportDepth", this.comparableImportDepth);
	    checkPositive("blankLinesToSeparateImports", this.blankLinesToSeparateImports);

	    checkPositive("blankLinesBetweenClassInterface", this.blankLinesBetweenClassInterface);
	    checkPositive("blankLinesAfterDeclarations", this.blankLinesAfterDeclarations);
	    checkPositive("blankLinesAfterMethods", this.blankLinesAfterMethods);
	    checkPositive("blankLinesAfterClasses", this.blankLinesAfterClasses);
	    checkPositive("blankLinesAfterInterfaces", this.blankLinesAfterInterfaces);

	    checkPositive("blankLinesBeforeFilteredCode", this.blankLinesBeforeFilteredCode);
	    checkPositive("blankLinesAfterFilteredCode", this.blankLinesAfterFilteredCode);

	    checkPositive("blankLinesBeforeJavaDocComments", this.blankLinesBeforeJavaDocComments);
	    checkPositive("blankLinesAfterJavaDocComments", this.blankLinesAfterJavaDocComments);
	    checkPositive("blankLinesBeforeBlockComments", this.blankLinesBeforeBlockComments);
	    checkPositive("blankLinesAfterBlockComments", this.blankLinesAfterBlockComments);
	    checkPositive("blankLinesBeforeSingleLineComments", this.blankLinesBeforeSingleLineComments);
	    checkPositive("blankLinesAfterSingleLineComments", this.blankLinesAfterSingleLineComments);
	    checkPositive("blankLinesBeforeEndOfLineComments", this.blankLinesBeforeEndOfLineComments);
	    checkPositive("blankLinesAfterEndOfLineComments", this.blankLinesAfterEndOfLineComments);

	    checkPositive("blankLinesAfterSwitch", this.blankLinesAfterSwitch);
	    checkPositive("blankLinesAfterPackage", this.blankLinesAfterPackage);
	    checkPositive("blankLinesAfterLastImport", this.blankLinesAfterLastImport);
 
	    checkPositive("maxFieldElementsPerLine", this.maxFieldElementsPerLine);
	    checkPositive("maxLineLength", this.maxLineLength);
	    checkPositive("deepIndent", this.deepIndent);
	    checkPositive("deepIndentForMultipleDeclarations", this.deepIndentForMultipleDeclarations);
	    checkPositive("forceIndent", this.forceIndent);
	    checkPositive("forceIndentTolerance", this.forceIndentTolerance);

	    checkPositive("indentWrappedThrows", this.indentWrappedThrows);
	    checkPositive("indentWrappedExtends", this.indentWrappedExtends);
	    checkPositive("indentWrappedImplements", this.indentWrappedImplements);

// A tabulator size of zero is not allowed.

	    if (this.tabulatorSize == 0) {
		// checkPositive lets zero through, so this is the only test that refuses it, and only for
		// tabulatorSize.
		throw new JindentException("Setting of property \"tabulatorSize\" may not be zero.");
	    }

	} catch(JindentException ie) {

	    // Append a note on how to create a default property object
	    throw new JindentException( ie.getMessage() + 
				        lineSeparator + 
					"Please note: Since Jindent version 3.5 the JindentProperties() constructor creates an empty property object with invalid setting." + 
					lineSeparator + "To create a default JindentProperties object please use constructor DefaultJindentProperties()."
					);
	}
    }


// Checks the current settings of this object.

    private void validateSettings() throws JindentException {

	// Runs the checks that end loadFromStream on the current fields, whatever set them; the date
	// check is written out inline instead of calling checkDatePattern.
	try { 
	    // Check if date pattern is a valid date pattern
	    {
		String attribute = "date";

		String attrVal = this.dateFormat;
		try {
		    // A null dateFormat, as the public constructor leaves it, makes SimpleDateFormat throw
		    // NullPointerException, which this catch of IllegalArgumentException does not turn
		    // into a JindentException.
		    new SimpleDateFormat( attrVal ).format( new Date() );
		} catch (IllegalArgumentException iae) {
		    throw new JindentException("Setting of property \"" + attribute + "\" is not a time pattern string value.");
		}
	    }

	    // Check property value settings against the lower bound of valid values
		
	    checkPositive("blankLinesToSeparateConventionNote", this.blankLinesToSeparateConventionNote);
	    checkPositive("blankLinesToSeparateJindentNote", this.blankLinesToSeparateJindentNote);

	    checkPositive("headerSmartMode", this.headerSmartMode);
	    checkPositive("blankLinesBeforeHeader", this.blankLinesBeforeHeader);
	    checkPositive("blankLinesAfterHeader", this.blankLinesAfterHeader);

	    checkPositive("footerSmartMode", this.footerSmartMode);
	    checkPositive("blankLinesBeforeFooter", this.blankLinesBeforeFooter);
	    checkPositive("blankLinesAfterFooter", this.blankLinesAfterFooter);

	    checkPositive("tabulatorSize", this.tabulatorSize);
	    checkPositive("indentSize", this.indentSize);
	    checkPositive("firstLevelIndent", this.firstLevelIndent);
	    checkPositive("indentCaseFromSwitch", this.indentCaseFromSwitch);
	    checkPositive("minimumCommentIndent", this.minimumCommentIndent);

	    checkPositive("indentLeftBraceGeneral", this.generalBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceGeneral", this.generalBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceGeneral", this.generalBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesGeneral", this.generalBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceClassInterface", this.classInterfaceBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceClassInterface", this.classInterfaceBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceClassInterface", this.classInterfaceBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesClassInterface", this.classInterfaceBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceMethod", this.methodBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceMethod", this.methodBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceMethod", this.methodBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesMethod", this.methodBraceStyle.getContinuationIndent());

	    checkPositive("indentLeftBraceTryCatch", this.tryCatchBraceStyle.getMaxLineLength());
	    checkPositive("indentRightBraceTryCatch", this.tryCatchBraceStyle.getTabSize());
	    checkPositive("indentAfterRightBraceTryCatch", this.tryCatchBraceStyle.getBlankLinesBeforeClass());
	    checkPositive("indentCuddledBracesTryCatch", this.tryCatchBraceStyle.getContinuationIndent());

	    checkPositive("keepBlankLines", this.keepBlankLines);
	    checkPositive("minLinesToInsertBlankLineInClasses", this.minLinesToInsertBlankLineInClasses);
	    checkPositive("minLinesToInsertBlankLineInMethods", this.minLinesToInsertBlankLineInMethods);

	    checkPositive("blankLinesBetweenCaseBlocks", this.blankLinesBetweenCaseBlocks);
	    checkPositive("blankLinesBetweenChunks", this.blankLinesBetweenChunks);
	    checkPositive("comparableImportDepth", this.comparableImportDepth);
	    checkPositive("blankLinesToSeparateImports", this.blankLinesToSeparateImports);

	    checkPositive("blankLinesBetweenClassInterface", this.blankLinesBetweenClassInterface);
	    checkPositive("blankLinesAfterDeclarations", this.blankLinesAfterDeclarations);
	    checkPositive("blankLinesAfterMethods", this.blankLinesAfterMethods);
	    checkPositive("blankLinesAfterClasses", this.blankLinesAfterClasses);
	    checkPositive("blankLinesAfterInterfaces", this.blankLinesAfterInterfaces);

	    checkPositive("blankLinesBeforeFilteredCode", this.blankLinesBeforeFilteredCode);
	    checkPositive("blankLinesAfterFilteredCode", this.blankLinesAfterFilteredCode);

	    checkPositive("blankLinesBeforeJavaDocComments", this.blankLinesBeforeJavaDocComments);
	    checkPositive("blankLinesAfterJavaDocComments", this.blankLinesAfterJavaDocComments);
	    checkPositive("blankLinesBeforeBlockComments", this.blankLinesBeforeBlockComments);
	    checkPositive("blankLinesAfterBlockComments", this.blankLinesAfterBlockComments);
	    checkPositive("blankLinesBeforeSingleLineComments", this.blankLinesBeforeSingleLineComments);
	    checkPositive("blankLinesAfterSingleLineComments", this.blankLinesAfterSingleLineComments);
	    checkPositive("blankLinesBeforeEndOfLineComments", this.blankLinesBeforeEndOfLineComments);
	    checkPositive("blankLinesAfterEndOfLineComments", this.blankLinesAfterEndOfLineComments);

	    checkPositive("blankLinesAfterSwitch", this.blankLinesAfterSwitch);
	    checkPositive("blankLinesAfterPackage", this.blankLinesAfterPackage);
	    checkPositive("blankLinesAfterLastImport", this.blankLinesAfterLastImport);
 
	    checkPositive("maxFieldElementsPerLine", this.maxFieldElementsPerLine);
	    checkPositive("maxLineLength", this.maxLineLength);
	    checkPositive("deepIndent", this.deepIndent);
	    checkPositive("deepIndentForMultipleDeclarations", this.deepIndentForMultipleDeclarations);
	    checkPositive("forceIndent", this.forceIndent);
	    checkPositive("forceIndentTolerance", this.forceIndentTolerance);

	    checkPositive("indentWrappedThrows", this.indentWrappedThrows);
	    checkPositive("indentWrappedExtends", this.indentWrappedExtends);
	    checkPositive("indentWrappedImplements", this.indentWrappedImplements);

// A tabulator size of zero is not allowed.

	    if (this.tabulatorSize == 0) {
		throw new JindentException("Setting of property \"tabulatorSize\" may not be zero.");
	    }

	} catch(JindentException ie) {

	    // Append a note on how to create a default property object
	    throw new JindentException( ie.getMessage() + 
				        lineSeparator + 
					"Please note: Since Jindent version 3.5 the JindentProperties() constructor creates an empty property object with invalid setting." + 
					lineSeparator + "To create a default JindentProperties object please use constructor DefaultJindentProperties()."
					);
	}
    }






    private static void checkDatePattern(String attribute, String attrVal) throws JindentException {
	    try {
		// Example: yyyy-MM-dd formats and passes, while a pattern with the letter q or an unclosed
		// single quote makes SimpleDateFormat throw IllegalArgumentException, reported under the
		// given key.
		new SimpleDateFormat( attrVal ).format( new Date() );
	    } catch (IllegalArgumentException iae) {
		throw new JindentException("Setting of property \"" + attribute + "\" is not a time pattern string value.");
	    }
    }


    private static void emptyCheck() throws JindentException {
    }


    private static void checkPositive(String attribute, int attrVal) throws JindentException {
	// Zero passes and only negative values fail, so -1, the unset marker, is caught when
	// validation runs on a field that was never set.
	if (attrVal < 0) throw new JindentException("Setting of property \"" + attribute + "\" is not a positive integer.");
    }


    private static void emptyWriteStep() {
    }

    private static void emptyOutputStep() {
    }


 // Write a key and value pair into the property file, padding the key to a fixed column.
    private void writeProperty(String key, String value, PrintWriter pw) {
	int length = key.length();

	pw.write(key);
	// Pads with spaces to 42 characters so the equals signs line up: date (4 characters) gets 38
	// spaces, the 40-character noBlankLinesAfterLeftBraceClassInterface gets 2, and a key of 42 or
	// more characters gets none.
	for ( int i = length; i < 42; i++) pw.write(" ");
	// Properties.load drops the whitespace around the = separator and before the value, so neither
	// the padding nor the space after = ends up in the stored value.
	writeLine("= " + value, pw);
    }


    private static void writeText(String text, PrintWriter pw) { pw.write(text); }
    private void writeLine(String line, PrintWriter pw) {
	pw.write(line);
	pw.write(lineSeparator);
    }
    /**
     * Writes the given number of empty lines; a count of zero or less writes nothing.
     */
    private void writeBlankLines(int lines, PrintWriter pw) {
	for (int i = 1; i <= lines; i++) writeLine("", pw);
    }

    /**
     * Wraps the value in the double quotes readStringProperty insists on; a null value is written
     * as the text null between quotes, since string concatenation renders null that way.
     */
    private void writeQuotedProperty(String key, String value, PrintWriter pw) {
	writeProperty(key, "\"" + value + "\"", pw);
    }

    private void writeArrayProperty(String key, String[] value, PrintWriter pw) {
	String keyIndexed;
	// value must not be null, since its length is read first.
	int arraySize = value.length;

	if (arraySize == 0) {
	    // An empty array still writes key[00] with an empty quoted value, so
	    // readStringArrayProperty finds index 00 and returns an empty array instead of failing.
	    keyIndexed = key + "[" + "00" + "]";
	    writeQuotedProperty(keyIndexed, "", pw);
	}

		
	for (int i = 0; i < arraySize ; i++) {

	    // Indexes 0 to 9 get a leading zero to match the reader; from 10 on the plain number is
	    // used, and indexes past 99 are written but the reader stops before them.
	    if (i<10) keyIndexed = key + "[" + "0" + i + "]";
	    else keyIndexed = key + "[" + i + "]";
	    writeQuotedProperty(keyIndexed, value[i], pw);
	}
    }


    private void writeBooleanProperty(String key, boolean value, PrintWriter pw) {
	if (value) writeProperty(key, "true", pw);
	else writeProperty(key, "false", pw);
    }


    private void writeIntProperty(String key, int value, PrintWriter pw) {
	// Integer.MAX_VALUE, which readIntProperty returns for infinite, is written as the word
	// infinite so it reads back to the same value; other values, -1 included, are written as
	// decimal numbers.
	if(value == maxIntValue) {
	    writeProperty(key, "infinite", pw);
	} else {
	    writeProperty(key, String.valueOf(value), pw);
	}
    }



 // Write all settings into a property file.
 // Throw an exception if writing the file fails.

    private void saveToFile(String filename) throws JindentException {
	// An empty note text means saveToFileWithEncoding writes no note block.
	String nullCommentText = "";

	try {
	    saveToFileWithEncoding(filename, nullCommentText, fileEncoding);
	} catch (UnsupportedEncodingException e) {
	    return;
	}
    }


    /**
     * Same as saveToFile, but a non-empty commentText is written in a ### block ahead of the fixed
     * banner.
     */
    private void saveToFileWithNote(String filename, String commentText) throws JindentException {
	try {
	    saveToFileWithEncoding(filename, commentText, fileEncoding);
	} catch (UnsupportedEncodingException e) {
	    return;
	}
    }


    private void saveToFileWithEncoding(String filename, String commentText, String encoding) 
	throws JindentException, UnsupportedEncodingException {
	OutputStreamWriter os;
	PrintWriter pw;

	try {
	    // FileOutputStream creates or truncates the file before the writer is built. An unknown
	    // encoding name raises UnsupportedEncodingException, a subclass of IOException, so the
	    // catch below reports it as a write failure and the file is left empty.
	    os = new OutputStreamWriter(new FileOutputStream(filename), encoding);
	    // PrintWriter never throws IOException from write; it records errors internally, so
	    // failures while writing the body do not reach the catch blocks in this method.
	    pw = new PrintWriter(os);
	} catch (IOException ioe) {
	    throw new JindentException("Was not able to write property file \"" 
				       + filename + "\".");
	}

	final String noCommentNote = "";
	// Only a non-empty note produces the three ### lines and four blank lines. Lines starting with
	// # are comments to Properties.load, so the note, the banner and the section headings are not
	// read back.
	if (!commentText.equals(noCommentNote)) {
		writeLine("###", pw);
		writeLine("### " + commentText, pw);
		writeLine("###", pw);
 		writeBlankLines(4, pw);
	}


	// The banner and the section headings are # comment lines; only lines written through
	// writeProperty carry data.
	writeLine("###", pw);
	writeLine("### " + "Jindent 3.51 property file -- " + jindentUrl, pw);
	writeLine("###", pw);
	writeBlankLines(3, pw);
	writeLine("### " + "Jindent property format", pw);
	writeBlankLines(1, pw);
	// The version is written from versionText, so a loaded file's version string is saved
	// unchanged.
	writeQuotedProperty("version", versionText, pw);
	writeBlankLines(3, pw);

	writeLine("### " + "General -- Convention", pw);
	writeBlankLines(1, pw);
	writeQuotedProperty("date", dateFormat, pw);
	writeQuotedProperty("conventionName", conventionName, pw);
	writeQuotedProperty("conventionNote", conventionNote, pw);
	writeQuotedProperty("conventionNotePosition", conventionNotePosition, pw);
	writeIntProperty("blankLinesToSeparateConventionNote", 
			blankLinesToSeparateConventionNote, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "General -- Jindent Note", pw);
	writeBlankLines(1, pw);
	writeQuotedProperty("jindentNotePosition", jindentNotePosition, pw);
	writeIntProperty("blankLinesToSeparateJindentNote", 
			blankLinesToSeparateJindentNote, pw);

	writeBlankLines(3, pw);
	writeLine("### " + "Header/Footer -- Header Template", pw);
	writeBlankLines(1, pw);
	writeIntProperty("headerSmartMode", headerSmartMode, pw);	
	writeBlankLines(1, pw);
	writeQuotedProperty("headerIdentifyKey", headerIdentifyKey, pw);
	writeBlankLines(1, pw);	
	writeIntProperty("blankLinesBeforeHeader", blankLinesBeforeHeader, pw);	
	// Header and footer template arrays must be non-null here; an object that was never loaded has
	// them null.
	writeArrayProperty("header", headerTemplate, pw);
	writeIntProperty("blankLinesAfterHeader", blankLinesAfterHeader, pw);	

	writeBlankLines(2, pw);
	writeLine("### " + "Header/Footer -- Footer Template", pw);
	writeBlankLines(1, pw);
	writeIntProperty("footerSmartMode", this.footerSmartMode, pw);	
	writeBlankLines(1, pw);
	writeQuotedProperty("footerIdentifyKey", footerIdentifyKey, pw);
	writeBlankLines(1, pw);	
	writeIntProperty("blankLinesBeforeFooter", blankLinesBeforeFooter, pw);	
	writeArrayProperty("footer", footerTemplate, pw);
	writeIntProperty("blankLinesAfterFooter", blankLinesAfterFooter, pw);	

	writeBlankLines(3, pw);
	writeLine("### " + "Indentation -- Misc", pw);
	writeBlankLines(1, pw);
	writeIntProperty("tabulatorSize", tabulatorSize, pw);
	writeIntProperty("indentSize", indentSize, pw);
	writeIntProperty("firstLevelIndent", firstLevelIndent, pw);
	writeIntProperty("indentCaseFromSwitch", indentCaseFromSwitch, pw);
	writeBooleanProperty("labelNewLine", labelNewLine, pw);
	writeBooleanProperty("indentLabels", indentLabels, pw);

	writeBlankLines(1, pw);
	writeIntProperty("minimumCommentIndent", minimumCommentIndent, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("indentLeadingsByTabs", indentLeadingsByTabs, pw);
	writeBooleanProperty("indentCommentsByTabs", indentCommentsByTabs, pw);
	writeBooleanProperty("indentDeclarationsByTabs", indentDeclarationsByTabs, pw);
	writeBooleanProperty("indentAssignmentsByTabs", indentAssignmentsByTabs, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Indentation -- Alignment", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("alignComments", alignComments, pw);
	writeBooleanProperty("alignDeclarations", alignDeclarations, pw);
	writeBooleanProperty("alignAssignments", alignAssignments, pw);
	writeBooleanProperty("alignTernaryConditions", alignTernaryConditions, pw);
	writeBooleanProperty("alignTernaryExpressions", alignTernaryExpressions, pw);
	writeBooleanProperty("alignTooLongComments", alignTooLongComments, pw);
	writeBooleanProperty("alignTooLongDeclarations", alignTooLongDeclarations, pw);
	writeBooleanProperty("alignTooLongAssignments", alignTooLongAssignments, pw);

	writeBlankLines(3, pw);
	writeLine("### " + "Braces -- Style", pw);
// General
	writeBlankLines(1, pw);
	// Brace values are written from the same slots loadFromStream filled, key by key, so a saved
	// file round-trips through the loader.
	writeBooleanProperty("leftBraceNewLineGeneral", 
			     generalBraceStyle.isIndentCases(), pw);
	writeBooleanProperty("rightBraceNewLineGeneral", 
			     generalBraceStyle.isSpaceBeforeParens(), pw);
	writeIntProperty("indentLeftBraceGeneral", 
			     generalBraceStyle.getMaxLineLength(), pw);
	writeIntProperty("indentRightBraceGeneral", 
			     generalBraceStyle.getTabSize(), pw);
	writeIntProperty("indentAfterRightBraceGeneral", 
			     generalBraceStyle.getBlankLinesBeforeClass(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("cuddleEmptyBracesGeneral", 
			     generalBraceStyle.isKeepEmptyLines(), pw);
	writeIntProperty("indentCuddledBracesGeneral", 
			     generalBraceStyle.getContinuationIndent(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("noBlankLinesAfterLeftBraceGeneral", 
			     generalBraceStyle.isBracesOnNewLine(), pw);
// Class Interface
	writeBlankLines(2, pw);
	writeBooleanProperty("leftBraceNewLineClassInterface", 
			     classInterfaceBraceStyle.isIndentCases(), pw);
	writeBooleanProperty("rightBraceNewLineClassInterface", 
			     classInterfaceBraceStyle.isSpaceBeforeParens(), pw);
	writeIntProperty("indentLeftBraceClassInterface", 
			     classInterfaceBraceStyle.getMaxLineLength(), pw);
	writeIntProperty("indentRightBraceClassInterface", 
			     classInterfaceBraceStyle.getTabSize(), pw);
	writeIntProperty("indentAfterRightBraceClassInterface", 
			     classInterfaceBraceStyle.getBlankLinesBeforeClass(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("cuddleEmptyBracesClassInterface", 
			     classInterfaceBraceStyle.isKeepEmptyLines(), pw);
	writeIntProperty("indentCuddledBracesClassInterface", 
			     classInterfaceBraceStyle.getContinuationIndent(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("noBlankLinesAfterLeftBraceClassInterface", 
			     classInterfaceBraceStyle.isBracesOnNewLine(), pw);
// Method
	writeBlankLines(2, pw);
	writeBooleanProperty("leftBraceNewLineMethod", 
			     methodBraceStyle.isIndentCases(), pw);
	writeBooleanProperty("rightBraceNewLineMethod", 
			     methodBraceStyle.isSpaceBeforeParens(), pw);
	writeIntProperty("indentLeftBraceMethod", 
			     methodBraceStyle.getMaxLineLength(), pw);
	writeIntProperty("indentRightBraceMethod", 
			     methodBraceStyle.getTabSize(), pw);
	writeIntProperty("indentAfterRightBraceMethod", 
			     methodBraceStyle.getBlankLinesBeforeClass(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("cuddleEmptyBracesMethod", 
			     methodBraceStyle.isKeepEmptyLines(), pw);
	writeIntProperty("indentCuddledBracesMethod", 
			     methodBraceStyle.getContinuationIndent(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("noBlankLinesAfterLeftBraceMethod", 
			     methodBraceStyle.isBracesOnNewLine(), pw);
// Try Catch
	writeBlankLines(2, pw);
	writeBooleanProperty("leftBraceNewLineTryCatch", 
			     tryCatchBraceStyle.isIndentCases(), pw);
	writeBooleanProperty("rightBraceNewLineTryCatch", 
			     tryCatchBraceStyle.isSpaceBeforeParens(), pw);
	writeIntProperty("indentLeftBraceTryCatch", 
			     tryCatchBraceStyle.getMaxLineLength(), pw);
	writeIntProperty("indentRightBraceTryCatch", 
			     tryCatchBraceStyle.getTabSize(), pw);
	writeIntProperty("indentAfterRightBraceTryCatch", 
			     tryCatchBraceStyle.getBlankLinesBeforeClass(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("cuddleEmptyBracesTryCatch", 
			     tryCatchBraceStyle.isKeepEmptyLines(), pw);
	writeIntProperty("indentCuddledBracesTryCatch", 
			     tryCatchBraceStyle.getContinuationIndent(), pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("noBlankLinesAfterLeftBraceTryCatch", 
			     tryCatchBraceStyle.isBracesOnNewLine(), pw);

// Braces -- Insert At
	writeBlankLines(2, pw);
	writeLine("### " + "Braces -- Insert At", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("insertBracesAtIfElse", insertBracesAtIfElse, pw);
	writeBooleanProperty("insertBracesAtFor", insertBracesAtFor, pw);
	writeBooleanProperty("insertBracesAtWhile", insertBracesAtWhile, pw);
	writeBooleanProperty("insertBracesAtDoWhile", insertBracesAtDoWhile, pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("insertParenthesisAtConditions", 
			insertParenthesisAtConditions, pw);

// Braces -- If-Else 
	writeBlankLines(2, pw);
	writeLine("### " + "Braces -- If-Else", pw);
	writeBlankLines(1, pw);

	writeBooleanProperty("singleIfStatementInOneLine", 
			this.singleIfStatementInOneLine, pw);
	writeBooleanProperty("singleElseStatementInOneLine", 
			this.singleElseStatementInOneLine, pw);
	writeBooleanProperty("specialElseIfTreatment", this.specialElseIfTreatment, pw);

// JavaDoc -- Misc
	writeBlankLines(3, pw);
	writeLine("### " + "JavaDoc -- Misc", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("deleteJavaDocComments", deleteJavaDocComments, pw);
	writeBooleanProperty("formatJavaDocComments", formatJavaDocComments, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("insertMissingJavaDocTags", insertMissingJavaDocTags, pw);
	writeBooleanProperty("deleteObsoleteJavaDocTags", deleteObsoleteJavaDocTags, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("createPublicClassInterfaceJavaDocs", createPublicClassInterfaceJavaDocs, pw);
	writeBooleanProperty("createFriendlyClassInterfaceJavaDocs", createFriendlyClassInterfaceJavaDocs, pw);
	writeBooleanProperty("createPrivateClassInterfaceJavaDocs", createPrivateClassInterfaceJavaDocs, pw);
	writeBooleanProperty("createProtectedClassInterfaceJavaDocs", createProtectedClassInterfaceJavaDocs, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("createPublicMethodJavaDocs", createPublicMethodJavaDocs, pw);
	writeBooleanProperty("createFriendlyMethodJavaDocs", createFriendlyMethodJavaDocs, pw);
	writeBooleanProperty("createPrivateMethodJavaDocs", createPrivateMethodJavaDocs, pw);
	writeBooleanProperty("createProtectedMethodJavaDocs", createProtectedMethodJavaDocs, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("createPublicFieldJavaDocs", createPublicFieldJavaDocs, pw);
	writeBooleanProperty("createFriendlyFieldJavaDocs", createFriendlyFieldJavaDocs, pw);
	writeBooleanProperty("createPrivateFieldJavaDocs", createPrivateFieldJavaDocs, pw);
	writeBooleanProperty("createProtectedFieldJavaDocs", createProtectedFieldJavaDocs, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "JavaDoc -- Templates", pw);
 
	writeBlankLines(1, pw);
	writeBooleanProperty("sortExceptionsInTemplates", sortExceptionsInTemplates, pw);

	writeBlankLines(1, pw);
	// Each JavaDoc template is written in the indexed form readStringArrayProperty expects, empty
	// arrays as a single empty [00] entry.
	writeArrayProperty("javaDocMethodTop", javaDocMethodTop, pw);
	writeArrayProperty("javaDocMethodParamSeparator", javaDocMethodParamSeparator, pw);
	writeArrayProperty("javaDocMethodParam", javaDocMethodParam, pw);
	writeArrayProperty("javaDocMethodReturn", javaDocMethodReturn, pw);
	writeArrayProperty("javaDocMethodExceptionSeparator", javaDocMethodExceptionSeparator, pw);
	writeArrayProperty("javaDocMethodException", javaDocMethodException, pw);
	writeArrayProperty("javaDocMethodBottom", javaDocMethodBottom, pw);

	writeBlankLines(1, pw);
	writeArrayProperty("javaDocConstructorTop", javaDocConstructorTop, pw);
	writeArrayProperty("javaDocConstructorParamSeparator", javaDocConstructorParamSeparator, pw);
	writeArrayProperty("javaDocConstructorParam", javaDocConstructorParam, pw);
	writeArrayProperty("javaDocConstructorExceptionSeparator", javaDocConstructorExceptionSeparator, pw);
	writeArrayProperty("javaDocConstructorException", javaDocConstructorException, pw);
	writeArrayProperty("javaDocConstructorBottom", javaDocConstructorBottom, pw);

	writeBlankLines(1, pw);
	writeArrayProperty("javaDocClass", javaDocClass, pw);

	writeBlankLines(1, pw);
	writeArrayProperty("javaDocInterface", javaDocInterface, pw);

	writeBlankLines(1, pw);
	writeArrayProperty("javaDocField", javaDocField, pw);


	writeBlankLines(3, pw);
	writeLine("### " + "Comments -- Format/Delete", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("deleteBlockComments", deleteBlockComments, pw);
	writeBooleanProperty("deleteSingleLineComments", deleteSingleLineComments, pw);
	writeBooleanProperty("deleteTrailingComments", deleteTrailingComments, pw);
	writeBooleanProperty("deleteEndOfLineComments", deleteEndOfLineComments, pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("formatBlockComments", formatBlockComments, pw);
	writeBooleanProperty("formatSingleLineComments", formatSingleLineComments, pw);
	writeBooleanProperty("formatTrailingComments", formatTrailingComments, pw);
	writeBooleanProperty("formatEndOfLineComments", formatEndOfLineComments, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Comments -- Exceptions", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("neverIndentFirstColumnComments", neverIndentFirstColumnComments, pw);
	writeBooleanProperty("neverFormatFirstColumnComments", neverFormatFirstColumnComments, pw);

	writeBlankLines(1, pw);

	writeBooleanProperty("neverFormatHeader", neverFormatHeader, pw);
	writeBooleanProperty("neverFormatFooter", neverFormatFooter, pw);

	writeBlankLines(3, pw);
	writeLine("### " + "Separation -- Misc", pw);
	writeBlankLines(1, pw);
	writeIntProperty("keepBlankLines", keepBlankLines, pw);

	writeBlankLines(1, pw);
	writeIntProperty("minLinesToInsertBlankLineInClasses", minLinesToInsertBlankLineInClasses, pw);
	writeIntProperty("minLinesToInsertBlankLineInMethods", minLinesToInsertBlankLineInMethods, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Separation -- Separate", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("separateChunksByComments", separateChunksByComments, pw);
	writeBooleanProperty("separateChunksByTooLongLines", separateChunksByTooLongLines, pw);
	writeBooleanProperty("allowBreakSeparatedFromCaseBlock", allowBreakSeparatedFromCaseBlock, pw);
	writeIntProperty("blankLinesBetweenCaseBlocks", blankLinesBetweenCaseBlocks, pw);
	writeIntProperty("blankLinesBetweenChunks", blankLinesBetweenChunks, pw);

	writeBlankLines(1, pw);
	writeIntProperty("comparableImportDepth", comparableImportDepth, pw);
	writeIntProperty("blankLinesToSeparateImports", blankLinesToSeparateImports, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBetweenClassInterface", blankLinesBetweenClassInterface, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Separation -- Insert Blank Lines", pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesAfterDeclarations", blankLinesAfterDeclarations, pw);
	writeIntProperty("blankLinesAfterMethods", blankLinesAfterMethods, pw);
	writeIntProperty("blankLinesAfterClasses", blankLinesAfterClasses, pw);
	writeIntProperty("blankLinesAfterInterfaces", blankLinesAfterInterfaces, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBeforeJavaDocComments", blankLinesBeforeJavaDocComments, pw);
	writeIntProperty("blankLinesAfterJavaDocComments", blankLinesAfterJavaDocComments, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBeforeBlockComments", blankLinesBeforeBlockComments, pw);
	writeIntProperty("blankLinesAfterBlockComments", blankLinesAfterBlockComments, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBeforeSingleLineComments", blankLinesBeforeSingleLineComments, pw);
	writeIntProperty("blankLinesAfterSingleLineComments", blankLinesAfterSingleLineComments, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBeforeEndOfLineComments", blankLinesBeforeEndOfLineComments, pw);
	writeIntProperty("blankLinesAfterEndOfLineComments", blankLinesAfterEndOfLineComments, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesAfterSwitch", blankLinesAfterSwitch, pw);
	writeIntProperty("blankLinesAfterPackage", blankLinesAfterPackage, pw);
	writeIntProperty("blankLinesAfterLastImport", blankLinesAfterLastImport, pw);

	writeBlankLines(1, pw);
	writeIntProperty("blankLinesBeforeFilteredCode", blankLinesBeforeFilteredCode, pw);
	writeIntProperty("blankLinesAfterFilteredCode", blankLinesAfterFilteredCode, pw);



	writeBlankLines(3, pw);
	writeLine("### " + "Whitespaces -- Padding", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("separateAssignmentOperators", separateAssignmentOperators, pw);
	writeBooleanProperty("separateConditionalOperators", separateConditionalOperators, pw);
	writeBooleanProperty("separateComparisonOperators", separateComparisonOperators, pw);
	writeBooleanProperty("separateNumericalOperators", separateNumericalOperators, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("paddingCastParenthesis", paddingCastParenthesis, pw);
	writeBooleanProperty("paddingStatementParenthesis", paddingStatementParenthesis, pw);
	writeBooleanProperty("paddingMethodDeclarationParenthesis", 
	    paddingMethodDeclarationParenthesis, pw);
	writeBooleanProperty("paddingMethodCallParenthesis", 
	    paddingMethodCallParenthesis, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("paddingBrackets", paddingBrackets, pw);
	writeBooleanProperty("paddingBraces", paddingBraces, pw);
	
	writeBlankLines(2, pw);
	writeLine("### " + "Whitespaces -- Space Before", pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("spaceBeforeMethodDeclarationParenthesis" , 
	    spaceBeforeMethodDeclarationParenthesis, pw);
	writeBooleanProperty("spaceBeforeMethodCallParenthesis" , 
	    spaceBeforeMethodCallParenthesis, pw);
	writeBooleanProperty("spaceBeforeBrackets" , 
	    spaceBeforeBrackets, pw);
	writeBooleanProperty("spaceBeforeBracketsInTypes" , 
	    spaceBeforeBracketsInTypes, pw);
	writeBooleanProperty("spaceBeforeStatementParenthesis" , spaceBeforeStatementParenthesis, pw);
	
	writeBlankLines(1, pw);
	writeBooleanProperty("spaceBeforeBang" , spaceBeforeBang, pw);
	writeBooleanProperty("spaceAfterBang" , spaceAfterBang, pw);

	writeBooleanProperty("spaceBeforeBangAfterAndOr" , spaceBeforeBangAfterAndOr, pw);
	writeBooleanProperty("spaceAfterBangAfterAndOr" , spaceAfterBangAfterAndOr, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("spaceBeforeTilde" , spaceBeforeTilde, pw);
	writeBooleanProperty("spaceAfterTilde" , spaceAfterTilde, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("spaceBeforeCaseColon" , spaceBeforeCaseColon, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("spaceBeforeAssertColon" , spaceBeforeAssertColon, pw);
	writeBooleanProperty("spaceAfterAssertColon" , spaceAfterAssertColon, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Whitespaces -- Space After", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("spaceAfterComma" , spaceAfterComma, pw);
	writeBooleanProperty("spaceAfterSemicolon" , spaceAfterSemicolon, pw);

	writeBooleanProperty("spaceAfterCasting" , spaceAfterCasting, pw);

	writeBlankLines(2, pw);
	writeLine("### " + "Whitespaces -- No Spaces", pw);
	writeBlankLines(1, pw);
	writeBooleanProperty("noSpacesInEmptyForExpressions" , 
			     noSpacesInEmptyForExpressions, pw);



	writeBlankLines(3, pw);
	writeLine("### " + "Line Wrapping -- Misc", pw);
	writeBlankLines(1, pw);
	writeIntProperty("maxFieldElementsPerLine", maxFieldElementsPerLine, pw);	

	writeBlankLines(1, pw);

	writeBooleanProperty("wrapLines" , wrapLines, pw);
	writeBooleanProperty("wrapBecauseOfComments" , wrapBecauseOfComments, pw);
	writeBooleanProperty("wrapLongMethodNames" , wrapLongMethodNames, pw);
	writeIntProperty("maxLineLength" , maxLineLength, pw);
	writeIntProperty("deepIndent" , deepIndent, pw);
	writeIntProperty("forceIndent" , forceIndent, pw);
	writeIntProperty("forceIndentTolerance" , forceIndentTolerance, pw);
	writeBlankLines(1, pw);
	writeIntProperty("deepIndentForMultipleDeclarations" , 
	    deepIndentForMultipleDeclarations, pw);

	writeBlankLines(1, pw);
	writeBooleanProperty("allowWrappingAfterAssignments", allowWrappingAfterAssignments, pw);	
	writeBooleanProperty("wrapDeclarationAssignmentsToRightSide", wrapDeclarationAssignmentsToRightSide, pw);	
	writeBooleanProperty("allowWrappingAfterParenthesis", allowWrappingAfterParenthesis, pw);	
	writeBooleanProperty("preferWrappingAfterThrows", preferWrappingAfterThrows, pw);	

	writeBlankLines(1, pw);
	writeBooleanProperty("wrapAfterConditionalOperators", wrapAfterConditionalOperators, pw);	
	writeBooleanProperty("wrapAfterComparisonOperators", wrapAfterComparisonOperators, pw);	
	writeBooleanProperty("wrapAfterNumericalOperators", wrapAfterNumericalOperators, pw);	

	writeBlankLines(1, pw); 

	writeBlankLines(1, pw); 
	writeBooleanProperty("alwaysWrapThrows", alwaysWrapThrows, pw);	
	writeBooleanProperty("alwaysWrapExtends", alwaysWrapExtends, pw);	
	writeBooleanProperty("alwaysWrapImplements", alwaysWrapImplements, pw);	

	writeBlankLines(1, pw);
	writeIntProperty("indentWrappedThrows", indentWrappedThrows, pw);	
	writeIntProperty("indentWrappedExtends", indentWrappedExtends, pw);	
	writeIntProperty("indentWrappedImplements", indentWrappedImplements, pw);	
		
	try { 
	    // Closing the OutputStreamWriter flushes its encoder and the file; the PrintWriter writes
	    // straight through to it, so closing it afterwards has nothing left to flush.
	    // PrintWriter.close declares no IOException, so only os.close can reach the catch.
	    os.close();
	    pw.close();

	} catch (IOException ioe) {
 	    throw new JindentException("Was not able to close written property file \"" 
				       + filename + "\"." );
	} 
    }




    @Override
    public Object clone() {
	// Arrays and the Properties table stay shared with this object, while the four brace style
	// objects are new instances.
	return new JindentProperties(this);
    }


    private boolean isDefault() {

	boolean isDefault = true;
	// True only while every listed field still holds its initial -1, null or false; one changed
	// field makes it false. versionText, the four brace style objects and the Properties table are
	// not examined, so an object fresh from the public constructor counts as default despite
	// having a version.
	if (this.dateFormat  != null
	    || this.conventionNotePosition  != null
	    || this.conventionName  != null
	    || this.conventionNote  != null
	    || this.blankLinesToSeparateConventionNote  != -1

	    || this.jindentNotePosition  != null
	    || this.blankLinesToSeparateJindentNote  != -1

	    || this.headerSmartMode  != -1
	    || this.headerIdentifyKey  != null
	    || this.blankLinesBeforeHeader  != -1
	    || this.headerTemplate  != null
	    || this.blankLinesAfterHeader  != -1

	    || this.footerSmartMode  != -1
	    || this.footerIdentifyKey  != null
	    || this.blankLinesBeforeFooter  != -1
	    || this.footerTemplate  != null
	    || this.blankLinesAfterFooter  != -1

	    || this.tabulatorSize  != -1
	    || this.indentSize  != -1
	    || this.firstLevelIndent  != -1
	    || this.indentCaseFromSwitch  != -1
	    || this.labelNewLine 
	    || this.indentLabels 
	    || this.minimumCommentIndent  != -1  
	    || this.indentLeadingsByTabs  
	    || this.indentCommentsByTabs  
	    || this.indentDeclarationsByTabs  
	    || this.indentAssignmentsByTabs  
	    || this.alignDeclarations 
	    || this.alignAssignments 
	    || this.alignTernaryConditions 
	    || this.alignTernaryExpressions 
	    || this.alignComments 
	    || this.alignTooLongComments 
	    || this.alignTooLongDeclarations 
	    || this.alignTooLongAssignments 

	    || this.insertBracesAtIfElse 
	    || this.insertBracesAtFor 
	    || this.insertBracesAtWhile 
	    || this.insertBracesAtDoWhile 
	    || this.insertParenthesisAtConditions  
	    || this.singleIfStatementInOneLine 
	    || this.singleElseStatementInOneLine 
	    || this.specialElseIfTreatment 

	    || this.deleteJavaDocComments  
	    || this.formatJavaDocComments  
	    || this.insertMissingJavaDocTags 
	    || this.deleteObsoleteJavaDocTags 
	    || this.createPrivateClassInterfaceJavaDocs  
	    || this.createProtectedClassInterfaceJavaDocs  
	    || this.createPublicClassInterfaceJavaDocs  
	    || this.createFriendlyClassInterfaceJavaDocs 
	    || this.createPrivateMethodJavaDocs 
	    || this.createProtectedMethodJavaDocs  
	    || this.createPublicMethodJavaDocs  
	    || this.createFriendlyMethodJavaDocs  
	    || this.createPrivateFieldJavaDocs 
	    || this.createProtectedFieldJavaDocs 
	    || this.createPublicFieldJavaDocs 
	    || this.createFriendlyFieldJavaDocs  
	    || this.sortExceptionsInTemplates  
	    || this.javaDocMethodTop  != null 
	    || this.javaDocMethodParamSeparator  != null  
	    || this.javaDocMethodParam  != null 
	    || this.javaDocMethodReturn  != null 
	    || this.javaDocMethodExceptionSeparator  != null 
	    || this.javaDocMethodException  != null 
	    || this.javaDocMethodBottom  != null 
	    || this.javaDocConstructorTop  != null 
	    || this.javaDocConstructorParamSeparator  != null 
	    || this.javaDocConstructorParam  != null 
	    || this.javaDocConstructorExceptionSeparator  != null 
	    || this.javaDocConstructorException  != null 
	    || this.javaDocConstructorBottom  != null 
	    || this.javaDocClass  != null 
	    || this.javaDocInterface  != null 
	    || this.javaDocField  != null

	    || this.deleteBlockComments  
	    || this.deleteSingleLineComments 
	    || this.deleteTrailingComments 
	    || this.deleteEndOfLineComments 
	    || this.formatBlockComments 
	    || this.formatSingleLineComments  
	    || this.formatTrailingComments 
	    || this.formatEndOfLineComments  
	    || this.neverIndentFirstColumnComments 
	    || this.neverFormatFirstColumnComments 
	    || this.neverFormatHeader 
	    || this.neverFormatFooter 
	    || this.keepBlankLines  != -1  
	    || this.minLinesToInsertBlankLineInClasses  != -1  
	    || this.minLinesToInsertBlankLineInMethods  != -1  
	    || this.separateChunksByComments 
	    || this.separateChunksByTooLongLines 
	    || this.allowBreakSeparatedFromCaseBlock 
	    || this.blankLinesBetweenChunks  != -1  
	    || this.blankLinesBetweenCaseBlocks  != -1  
	    || this.comparableImportDepth  != -1  
	    || this.blankLinesToSeparateImports  != -1  
	    || this.blankLinesBetweenClassInterface  != -1  
	    || this.blankLinesAfterDeclarations  != -1  
	    || this.blankLinesAfterMethods  != -1  
	    || this.blankLinesAfterClasses  != -1  
	    || this.blankLinesAfterInterfaces  != -1  
	    || this.blankLinesBeforeFilteredCode  != -1  
	    || this.blankLinesAfterFilteredCode  != -1  
	    || this.blankLinesBeforeJavaDocComments  != -1  
	    || this.blankLinesAfterJavaDocComments  != -1  
	    || this.blankLinesBeforeBlockComments  != -1  
	    || this.blankLinesAfterBlockComments  != -1  
	    || this.blankLinesBeforeSingleLineComments  != -1  
	    || this.blankLinesAfterSingleLineComments  != -1  
	    || this.blankLinesBeforeEndOfLineComments  != -1  
	    || this.blankLinesAfterEndOfLineComments  != -1  
	    || this.blankLinesAfterSwitch  != -1  
	    || this.blankLinesAfterPackage  != -1 
	    || this.blankLinesAfterLastImport  != -1 
	    || this.separateAssignmentOperators  
	    || this.separateConditionalOperators  
	    || this.separateComparisonOperators  
	    || this.separateNumericalOperators  
	    || this.paddingCastParenthesis 
	    || this.paddingStatementParenthesis  
	    || this.paddingMethodDeclarationParenthesis 
	    || this.paddingMethodCallParenthesis  
	    || this.paddingBrackets  
	    || this.paddingBraces  
	    || this.spaceBeforeMethodDeclarationParenthesis  
	    || this.spaceBeforeMethodCallParenthesis  
	    || this.spaceBeforeBrackets  
	    || this.spaceBeforeBracketsInTypes  
	    || this.spaceBeforeStatementParenthesis  
	    || this.spaceBeforeBang  
	    || this.spaceAfterBang  
	    || this.spaceBeforeBangAfterAndOr  
	    || this.spaceAfterBangAfterAndOr  
	    || this.spaceBeforeTilde  
	    || this.spaceAfterTilde  
	    || this.spaceBeforeCaseColon  
	    || this.spaceBeforeAssertColon  
	    || this.spaceAfterAssertColon  
	    || this.spaceAfterComma  
	    || this.spaceAfterSemicolon  
	    || this.spaceAfterCasting  
	    || this.noSpacesInEmptyForExpressions  
	    || this.maxFieldElementsPerLine  != -1  
	    || this.wrapLines  
	    || this.maxLineLength  != -1  
	    || this.wrapBecauseOfComments 
	    || this.wrapLongMethodNames 
	    || this.deepIndent  != -1  
	    || this.forceIndent  != -1  
	    || this.forceIndentTolerance  != -1  
	    || this.deepIndentForMultipleDeclarations  != -1  
	    || this.allowWrappingAfterAssignments 
	    || this.wrapDeclarationAssignmentsToRightSide 
	    || this.allowWrappingAfterParenthesis 
	    || this.preferWrappingAfterThrows 
	    || this.wrapAfterConditionalOperators 
	    || this.wrapAfterComparisonOperators 
	    || this.wrapAfterNumericalOperators 
	    || this.alwaysWrapThrows 
	    || this.alwaysWrapExtends 
	    || this.alwaysWrapImplements 
	    || this.indentWrappedThrows  != -1  
	    || this.indentWrappedExtends  != -1  
	    || this.indentWrappedImplements  != -1 
	    ) isDefault = false;

	return isDefault;
    }


// Converts this object into JindentSettings, based on the default settings

    public final JindentSettings toJindentSettings() {
	// Starts from the object getDefaultJindentSettings returns and overwrites it key by key; keys
	// with no counterpart here keep whatever that object held.
	JindentSettings jindentSettings = JindentSystem.getDefaultJindentSettings();

	// baseSettings and jindentSettings are the same object, so each apply call below changes the
	// value returned at the end.
	JindentSettings baseSettings = jindentSettings;
	applyString(baseSettings, "environment.dateFormat", this.dateFormat);
	applyString(baseSettings, "environment.conventionName", this.conventionName);
	// A position other than the exact texts top or bottom maps to index 2 in applyPosition; a null
	// position fails in its equals call, so conversion expects loaded values.
	applyPosition(baseSettings, "java.conventionNotePosition", this.conventionNotePosition);
	applyInt( baseSettings, "java.blankLinesToSeparateConventionNote", 
		this.blankLinesToSeparateConventionNote );
	applyPosition( baseSettings, "java.jindentNotePosition", this.jindentNotePosition );
	applyInt(baseSettings, "java.blankLinesToSeparateJindentNote", 
	    this.blankLinesToSeparateJindentNote);

 // Header settings
	applyInt( baseSettings, "java.headerDetectionSmartMode", this.headerSmartMode );
	// Only include keys come from this object; the exclude keys are set to an empty string on the
	// next line.
	applyString(baseSettings, "java.headerDetectionIncludeKeys", this.headerIdentifyKey);
 // The old format has no exclude keys
	baseSettings.setString( "java.headerDetectionExcludeKeys", "" );
	applyInt( baseSettings, "java.blankLinesBeforeHeader", this.blankLinesBeforeHeader );
	applyInt( baseSettings, "java.blankLinesAfterHeader", this.blankLinesAfterHeader );
	applyStringArray(baseSettings, "java.headerTemplate", this.headerTemplate);
	// The stored flag says never format and the converted key says format, hence the negation.
	applyBoolean(baseSettings, "java.formatHeader", !this.neverFormatHeader);
	// The insertion mode index is fixed at 2 for every converted object; no field here feeds it.
	// The footer below gets the same fixed index.
	baseSettings.setHeaderIndex( "java.headerInsertionMode", 2 );

 // Footer settings
	applyInt( baseSettings, "java.footerDetectionSmartMode", this.footerSmartMode );
	applyString(baseSettings, "java.footerDetectionIncludeKeys", this.footerIdentifyKey);
 // The old format has no exclude keys
	baseSettings.setString( "java.footerDetectionExcludeKeys", "" );
	applyInt( baseSettings, "java.blankLinesBeforeFooter", this.blankLinesBeforeFooter );
	applyInt( baseSettings, "java.blankLinesAfterFooter", this.blankLinesAfterFooter );
	applyStringArray(baseSettings, "java.footerTemplate", this.footerTemplate);
	applyBoolean(baseSettings, "java.formatFooter", !this.neverFormatFooter);
	baseSettings.setFooterIndex( "java.footerInsertionMode", 2 );
	
	// Plain int values go through applyInt, which turns Integer.MAX_VALUE into an infinite flag
	// and raises zero or negative values to 1 when the target is an NZNumberSetting.
	applyInt(baseSettings, "java.tabulatorSize", this.tabulatorSize);
	applyInt( baseSettings, "java.indentSize", this.indentSize );
	applyInt( baseSettings, "java.firstLevelIndent", this.firstLevelIndent );

	applyInt( baseSettings, "java.indentCaseFromSwitch", this.indentCaseFromSwitch );
	applyBoolean(baseSettings, "java.labelNewLine", this.labelNewLine);
	applyBoolean(baseSettings, "java.indentLabels", this.indentLabels);

	applyInt( baseSettings, "java.minimumCommentIndent", this.minimumCommentIndent );
	applyBoolean(baseSettings, "java.indentLeadingsByTabs", this.indentLeadingsByTabs);
	applyBoolean(baseSettings, "java.indentCommentsByTabs", this.indentCommentsByTabs);
	applyBoolean(baseSettings, "java.indentDeclarationsByTabs", this.indentDeclarationsByTabs);
	applyBoolean(baseSettings, "java.indentAssignmentsByTabs", this.indentAssignmentsByTabs);

	applyBoolean(baseSettings, "java.alignComments", this.alignComments);
	applyBoolean(baseSettings, "java.alignDeclarations", this.alignDeclarations);
	applyBoolean(baseSettings, "java.alignAssignments", this.alignAssignments);
	// alignTernaryConditions is converted to the first-ternary-expression key, and the three
	// TooLong flags to the exceeding keys.
	applyBoolean(baseSettings, "java.alignFirstTernaryExpression", this.alignTernaryConditions);
	applyBoolean(baseSettings, "java.alignTernaryExpressions", this.alignTernaryExpressions);
	applyBoolean(baseSettings, "java.alignExceedingComments", this.alignTooLongComments);
	applyBoolean(baseSettings, "java.alignExceedingDeclarations", this.alignTooLongDeclarations);
	applyBoolean(baseSettings, "java.alignExceedingAssignments", this.alignTooLongAssignments);

	applyBraceStyle(baseSettings, "java.generalBraceStyle", this.generalBraceStyle);

// Enums use the class/interface brace style
	applyBraceStyle(baseSettings, "java.enumBraceStyle", this.classInterfaceBraceStyle);
	// The enum brace style above and this class/interface brace style are built from the same
	// object; only this key gets the class blank-line minimums in applyBraceStyle.
	applyBraceStyle(baseSettings, "java.classInterfaceBraceStyle", this.classInterfaceBraceStyle);
	applyBraceStyle(baseSettings, "java.methodConstructorBraceStyle", this.methodBraceStyle);
	applyBraceStyle(baseSettings, "java.tryCatchBraceStyle", this.tryCatchBraceStyle);
	
	applyBoolean(baseSettings, "java.insertBracesIntoForStatements", this.insertBracesAtFor);
	applyBoolean(baseSettings, "java.insertBracesIntoIfElseStatements", 
			this.insertBracesAtIfElse);
	applyBoolean(baseSettings, "java.insertBracesIntoWhileStatements", 
			this.insertBracesAtWhile);
	applyBoolean(baseSettings, "java.insertBracesIntoDoWhileStatements", 
			this.insertBracesAtDoWhile);

	applyBoolean(baseSettings, "java.insertParenthesesIntoConditions", this.insertParenthesisAtConditions);

	applyBoolean(baseSettings, "java.singleIfStatementInOneLine", this.singleIfStatementInOneLine);
	applyBoolean(baseSettings, "java.singleElseStatementInOneLine", 
			this.singleElseStatementInOneLine);
	applyBoolean(baseSettings, "java.specialElseIfTreatment", this.specialElseIfTreatment);

	applyBoolean(baseSettings, "java.deleteJavaDocComments", this.deleteJavaDocComments);
	applyBoolean(baseSettings, "java.formatJavaDocComments", this.formatJavaDocComments);

 applyBoolean(baseSettings, "java.insertMissingJavaDocTags", this.insertMissingJavaDocTags);
 applyBoolean(baseSettings, "java.deleteObsoleteJavaDocTags", this.deleteObsoleteJavaDocTags);
 // Class/interface visibility flags drive the interface keys here and the class keys just below,
 // so both kinds receive the same four values.
 applyBoolean(baseSettings, "java.createPublicInterfaceJavaDocs", this.createPublicClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createFriendlyInterfaceJavaDocs", this.createFriendlyClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createProtectedInterfaceJavaDocs", this.createProtectedClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createPrivateInterfaceJavaDocs", this.createPrivateClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createPublicClassJavaDocs", this.createPublicClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createFriendlyClassJavaDocs", this.createFriendlyClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createProtectedClassJavaDocs", this.createProtectedClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createPrivateClassJavaDocs", this.createPrivateClassInterfaceJavaDocs);
 applyBoolean(baseSettings, "java.createPublicMethodJavaDocs", this.createPublicMethodJavaDocs);
 applyBoolean(baseSettings, "java.createFriendlyMethodJavaDocs", this.createFriendlyMethodJavaDocs);
 applyBoolean(baseSettings, "java.createProtectedMethodJavaDocs", this.createProtectedMethodJavaDocs);
 applyBoolean(baseSettings, "java.createPrivateMethodJavaDocs", this.createPrivateMethodJavaDocs);
 // Constructor keys reuse the method flags, so methods and constructors convert to equal values.
 applyBoolean(baseSettings, "java.createPublicConstructorJavaDocs", this.createPublicMethodJavaDocs);
 applyBoolean(baseSettings, "java.createFriendlyConstructorJavaDocs", this.createFriendlyMethodJavaDocs);
 applyBoolean(baseSettings, "java.createProtectedConstructorJavaDocs", this.createProtectedMethodJavaDocs);
 applyBoolean(baseSettings, "java.createPrivateConstructorJavaDocs", this.createPrivateMethodJavaDocs);
 applyBoolean(baseSettings, "java.createPublicFieldJavaDocs", this.createPublicFieldJavaDocs);
 applyBoolean(baseSettings, "java.createFriendlyFieldJavaDocs", this.createFriendlyFieldJavaDocs);
 applyBoolean(baseSettings, "java.createProtectedFieldJavaDocs", this.createProtectedFieldJavaDocs);
 applyBoolean(baseSettings, "java.createPrivateFieldJavaDocs", this.createPrivateFieldJavaDocs);

	applyBoolean(baseSettings, "java.sortExceptionsInTemplates", this.sortExceptionsInTemplates);

	applyStringArray(baseSettings, "java.javaDocMethodTop", this.javaDocMethodTop);
	applyStringArray(baseSettings, "java.javaDocMethodParam", this.javaDocMethodParam);
	applyStringArray(baseSettings, "java.javaDocMethodParamSeparator", 
	    this.javaDocMethodParamSeparator);
	applyStringArray(baseSettings, "java.javaDocMethodException", this.javaDocMethodException);
	applyStringArray(baseSettings, "java.javaDocMethodExceptionSeparator", 
	    this.javaDocMethodExceptionSeparator);
	applyStringArray(baseSettings, "java.javaDocMethodReturn", this.javaDocMethodReturn);
	applyStringArray(baseSettings, "java.javaDocMethodBottom", this.javaDocMethodBottom);

	applyStringArray(baseSettings, "java.javaDocConstructorTop", this.javaDocConstructorTop);
	applyStringArray(baseSettings, "java.javaDocConstructorParam", this.javaDocConstructorParam);
	applyStringArray(baseSettings, "java.javaDocConstructorParamSeparator", 
	    this.javaDocConstructorParamSeparator);
	applyStringArray(baseSettings, "java.javaDocConstructorException", 
	    this.javaDocConstructorException);
	applyStringArray(baseSettings, "java.javaDocConstructorExceptionSeparator", 
	    this.javaDocConstructorExceptionSeparator);
	applyStringArray(baseSettings, "java.javaDocConstructorBottom", this.javaDocConstructorBottom);

	applyStringArray(baseSettings, "java.javaDocClass", this.javaDocClass);
	applyStringArray(baseSettings, "java.javaDocInterface", this.javaDocInterface);
	applyStringArray(baseSettings, "java.javaDocField", this.javaDocField);

	applyBoolean(baseSettings, "java.deleteBlockComments", this.deleteBlockComments);
	applyBoolean(baseSettings, "java.deleteSingleLineComments", this.deleteSingleLineComments);
	applyBoolean(baseSettings, "java.deleteTrailingComments", this.deleteTrailingComments);
	applyBoolean(baseSettings, "java.deleteEndOfLineComments", this.deleteEndOfLineComments);

	applyBoolean(baseSettings, "java.formatBlockComments", this.formatBlockComments);
	applyBoolean(baseSettings, "java.formatSingleLineComments", this.formatSingleLineComments);
	applyBoolean(baseSettings, "java.formatTrailingComments", this.formatTrailingComments);
	applyBoolean(baseSettings, "java.formatEndOfLineComments", this.formatEndOfLineComments);

	// Either first-column flag sets the single combined key; both false leaves it false.
	boolean neverIndentAndFormat = this.neverIndentFirstColumnComments
		|| this.neverFormatFirstColumnComments;
	applyBoolean(baseSettings, "java.neverIndentAndFormatFirstColumnComments", 
	    neverIndentAndFormat);

	applyInt( baseSettings, "java.keepBlankLines", this.keepBlankLines );
	applyBoolean(baseSettings, "java.separateChunksByComments", this.separateChunksByComments);
	applyBoolean(baseSettings, "java.separateChunksByExceedingLines", 
	    this.separateChunksByTooLongLines);
	// blankLinesAfterSwitch becomes the count before the first case block.
	applyInt(baseSettings, "java.blankLinesBeforeFirstCaseBlock", this.blankLinesAfterSwitch );
	// blankLinesBetweenChunks is used here and again for java.blankLinesBeforeLocalVariables a few
	// lines down.
	applyInt(baseSettings, "java.blankLinesBetweenDifferentStatements", this.blankLinesBetweenChunks); 
	applyInt(baseSettings, "java.blankLinesBetweenCaseBlocks", this.blankLinesBetweenCaseBlocks );
	applyInt(baseSettings, "java.importGroupingDepth", this.comparableImportDepth);
	applyInt(baseSettings, "java.blankLinesToSeparateImportGroups", this.blankLinesToSeparateImports );
	applyInt(baseSettings, "java.blankLinesAfterLastImport", this.blankLinesAfterLastImport );
	// blankLinesAfterDeclarations fills both the field key here and the local variable key below.
	applyInt(baseSettings, "java.blankLinesAfterFields", this.blankLinesAfterDeclarations );
	applyInt(baseSettings, "java.blankLinesBeforeLocalVariables", this.blankLinesBetweenChunks ); 
	applyInt(baseSettings, "java.blankLinesAfterLocalVariables", this.blankLinesAfterDeclarations );
	applyInt(baseSettings, "java.blankLinesAfterMethods", this.blankLinesAfterMethods );
	// Constructors take the method count.
	applyInt(baseSettings, "java.blankLinesAfterConstructors", this.blankLinesAfterMethods );
	applyInt(baseSettings, "java.blankLinesAfterClasses", this.blankLinesAfterClasses );
	applyInt(baseSettings, "java.blankLinesAfterInterfaces", this.blankLinesAfterInterfaces );
	applyInt(baseSettings, "java.blankLinesBeforeFilteredCode", this.blankLinesBeforeFilteredCode );
	applyInt(baseSettings, "java.blankLinesAfterFilteredCode", this.blankLinesAfterFilteredCode );
	applyInt(baseSettings, "java.blankLinesBeforeJavaDocComments", 
	    this.blankLinesBeforeJavaDocComments );
	applyInt(baseSettings, "java.blankLinesAfterJavaDocComments", 
	    this.blankLinesAfterJavaDocComments );
	applyInt(baseSettings, "java.blankLinesBeforeBlockComments", this.blankLinesBeforeBlockComments );
	applyInt(baseSettings, "java.blankLinesAfterBlockComments", this.blankLinesAfterBlockComments );
	applyInt(baseSettings, "java.blankLinesBeforeSingleLineComments", 
	    this.blankLinesBeforeSingleLineComments );
	applyInt(baseSettings, "java.blankLinesAfterSingleLineComments", 
	    this.blankLinesAfterSingleLineComments );
	applyInt(baseSettings, "java.blankLinesBeforeEndOfLineComments", 
	    this.blankLinesBeforeSingleLineComments );
	applyInt(baseSettings, "java.blankLinesAfterEndOfLineComments", 
	    this.blankLinesAfterSingleLineComments );
	applyInt(baseSettings, "java.blankLinesAfterPackage", this.blankLinesAfterPackage );

 // Assignment operator spacing
	boolean paddingAssignmentOperators = this.separateAssignmentOperators;
	applyBoolean( baseSettings, "java.paddingAssignmentOperators", paddingAssignmentOperators );
 // Conditional operator spacing
	boolean paddingConditionalOperators = this.separateConditionalOperators;
	applyBoolean( baseSettings, "java.paddingConditionalOperators", paddingConditionalOperators );
 // Equality operator spacing
	boolean paddingEqualityOperators = this.separateComparisonOperators;
	applyBoolean( baseSettings, "java.paddingEqualityOperators", paddingEqualityOperators );
 // Relational operator spacing
	boolean paddingRelationalOperators = this.separateComparisonOperators;
	// The relational key takes the same comparison flag as the equality key above.
	applyBoolean( baseSettings, "java.paddingRelationalOperators", paddingRelationalOperators );
 // Additive arithmetic operator spacing
	boolean paddingAdditiveOperators = this.separateNumericalOperators;
	// The numerical flag drives additive, multiplicative, bitwise and shift padding alike.
	applyBoolean( baseSettings, "java.paddingAdditiveOperators", paddingAdditiveOperators );
 // Multiplicative arithmetic operator spacing
	boolean paddingMultiplicativeOperators = this.separateNumericalOperators;
	applyBoolean( baseSettings, "java.paddingMultiplicativeOperators", paddingMultiplicativeOperators );
 // Bitwise operator spacing
	boolean paddingBitwiseOperators = this.separateNumericalOperators;
	applyBoolean( baseSettings, "java.paddingBitwiseOperators", paddingBitwiseOperators );
 // Shift operator spacing
	boolean paddingShiftOperators = this.separateNumericalOperators;
	applyBoolean( baseSettings, "java.paddingShiftOperators", paddingShiftOperators );
 // Cast parenthesis spacing
	boolean paddingCastParentheses = this.paddingCastParenthesis;
	applyBoolean( baseSettings, "java.paddingCastParentheses", paddingCastParentheses );
 // SingleMemberAnnotation parenthesis spacing
	boolean paddingSingleMemberAnnotationParentheses = this.paddingStatementParenthesis;
	// Annotation parentheses have no flag of their own and take the statement parenthesis padding,
	// as do the for, if, while, catch, switch, synchronized and expression keys below.
	applyBoolean( baseSettings, "java.paddingSingleMemberAnnotationParentheses", 
	    paddingSingleMemberAnnotationParentheses );
 // NormalAnnotation parenthesis spacing
	boolean paddingNormalAnnotationParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingNormalAnnotationParentheses", 
	    paddingNormalAnnotationParentheses );
 // For parenthesis spacing
	boolean paddingForParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingForParentheses", paddingForParentheses );
 // If parenthesis spacing
	boolean paddingIfParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingIfParentheses", paddingIfParentheses );
 // While parenthesis spacing
	boolean paddingWhileParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingWhileParentheses", paddingWhileParentheses );
 // Catch parenthesis spacing
	boolean paddingCatchParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingCatchParentheses", paddingCatchParentheses );
 // Switch parenthesis spacing
	boolean paddingSwitchParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingSwitchParentheses", paddingSwitchParentheses );
 // Synchronized parenthesis spacing
	boolean paddingSynchronizedParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingSynchronizedParentheses", 
	    paddingSynchronizedParentheses );
 // Expression parenthesis spacing
	boolean paddingExpressionParentheses = this.paddingStatementParenthesis;
	applyBoolean( baseSettings, "java.paddingExpressionParentheses", 
	    paddingExpressionParentheses );
 // No padding within empty parentheses
	boolean noPaddingOfEmptyParentheses = true;
	// Fixed to true whatever the fields say, as are the empty-bracket and empty-initializer-brace
	// keys below; combining nested padding is fixed to false.
	applyBoolean( baseSettings, "java.noPaddingOfEmptyParentheses", 
	    noPaddingOfEmptyParentheses );
 // Do not combine padding of nested parentheses
	boolean combinePaddingParentheses = false;
	applyBoolean( baseSettings, "java.combinePaddingParentheses", combinePaddingParentheses );
 // Method declaration parenthesis spacing
	boolean paddingMethodConstructorDeclarationParentheses = this.paddingMethodDeclarationParenthesis;
	applyBoolean( baseSettings, "java.paddingMethodConstructorDeclarationParentheses", 
	    paddingMethodConstructorDeclarationParentheses );
 // Method call parenthesis spacing
	boolean paddingMethodConstructorCallParentheses = this.paddingMethodCallParenthesis;
	applyBoolean( baseSettings, "java.paddingMethodConstructorCallParentheses", 
	    paddingMethodConstructorCallParentheses );
 // Brackets spacing
	boolean paddingBrackets = this.paddingBrackets;
	applyBoolean( baseSettings, "java.paddingBrackets", paddingBrackets );
 // No padding within empty brackets
	boolean noPaddingOfEmptyBrackets = true;
	applyBoolean( baseSettings, "java.noPaddingOfEmptyBrackets", noPaddingOfEmptyBrackets );
 // Braces of initializer spacing
	boolean paddingBracesOfInitializers = this.paddingBraces;
	applyBoolean( baseSettings, "java.paddingBracesOfInitializers", paddingBracesOfInitializers );
 // No padding within empty braces of initializers
	boolean noPaddingOfEmptyBracesInInitializers = true;
	applyBoolean( baseSettings, "java.noPaddingOfEmptyBracesInInitializers", 
	    noPaddingOfEmptyBracesInInitializers );
 // Space before method declaration parenthesis 
	boolean spaceBeforeMethodConstructorDeclarationParentheses = this.spaceBeforeMethodDeclarationParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeMethodConstructorDeclarationParentheses", 
	    spaceBeforeMethodConstructorDeclarationParentheses );
 // Space before method call parenthesis 
	boolean spaceBeforeMethodConstructorCallParentheses = this.spaceBeforeMethodCallParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeMethodConstructorCallParentheses", 
	    spaceBeforeMethodConstructorCallParentheses );
 // Space before brackets
	boolean spaceBeforeBrackets = this.spaceBeforeBrackets;
	applyBoolean( baseSettings, "java.spaceBeforeBrackets", spaceBeforeBrackets );
 // Space before brackets in types
	boolean spaceBeforeBracketsInTypes = this.spaceBeforeBracketsInTypes;
	applyBoolean( baseSettings, "java.spaceBeforeBracketsInTypes", spaceBeforeBracketsInTypes );
 // Space before for parenthesis
	boolean spaceBeforeForParentheses = this.spaceBeforeStatementParenthesis;
	// The for, if, while, catch, switch, synchronized, throw, return and assert keys all take
	// spaceBeforeStatementParenthesis.
	applyBoolean( baseSettings, "java.spaceBeforeForParentheses", spaceBeforeForParentheses );
 // Space before if parenthesis
	boolean spaceBeforeIfParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeIfParentheses", spaceBeforeIfParentheses );
 // Space before while parenthesis
	boolean spaceBeforeWhileParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeWhileParentheses", spaceBeforeWhileParentheses );
 // Space before catch parenthesis
	boolean spaceBeforeCatchParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeCatchParentheses", spaceBeforeCatchParentheses );
 // Space before switch parenthesis
	boolean spaceBeforeSwitchParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeSwitchParentheses", spaceBeforeSwitchParentheses );
 // Space before synchronized parenthesis
	boolean spaceBeforeSynchronizedParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeSynchronizedParentheses", 
	    spaceBeforeSynchronizedParentheses );
 // Space before throw parenthesis
	boolean spaceBeforeThrowParentheses = this.spaceBeforeStatementParenthesis;
	// throw and return also take the statement flag.
	applyBoolean( baseSettings, "java.spaceBeforeThrowParentheses", spaceBeforeThrowParentheses );
 // Space before return parenthesis
	boolean spaceBeforeReturnParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeReturnParentheses", spaceBeforeReturnParentheses );
 // Space before assert parenthesis
	boolean spaceBeforeAssertParentheses = this.spaceBeforeStatementParenthesis;
	applyBoolean( baseSettings, "java.spaceBeforeAssertParentheses", spaceBeforeAssertParentheses );
 // Space before sequence of bangs after && or || 
	boolean spaceBeforeBangsAfterAndOr = this.spaceBeforeBangAfterAndOr;
	applyBoolean( baseSettings, "java.spaceBeforeBangsAfterAndOr", spaceBeforeBangsAfterAndOr );
 // Space after sequence of bangs after && or || 
	boolean spaceAfterBangsAfterAndOr = this.spaceAfterBangAfterAndOr;
	applyBoolean( baseSettings, "java.spaceAfterBangsAfterAndOr", spaceAfterBangsAfterAndOr );
 // Space before bang
	boolean spaceBeforeBangs = this.spaceBeforeBang;
	applyBoolean( baseSettings, "java.spaceBeforeBangs", spaceBeforeBangs);
 // Space after bang
	boolean spaceAfterBangs = this.spaceAfterBang;
	applyBoolean( baseSettings, "java.spaceAfterBangs", spaceAfterBangs );
 // Space before tilde
	boolean spaceBeforeTildes = this.spaceBeforeTilde;
	applyBoolean( baseSettings, "java.spaceBeforeTildes", spaceBeforeTildes);
 // Space after tilde
	boolean spaceAfterTildes = this.spaceAfterTilde;
	applyBoolean( baseSettings, "java.spaceAfterTildes", spaceAfterTildes );
 // Space before colon in switches
	boolean spaceBeforeCaseColons = this.spaceBeforeCaseColon;
	applyBoolean( baseSettings, "java.spaceBeforeCaseColons", spaceBeforeCaseColons );
 // Space before colon in assert statements
	boolean spaceBeforeAssertColons = this.spaceBeforeAssertColon;
	applyBoolean( baseSettings, "java.spaceBeforeAssertColons", spaceBeforeAssertColons );
 // Space after colon in assert statements
	boolean spaceAfterAssertColons = this.spaceAfterAssertColon;
	applyBoolean( baseSettings, "java.spaceAfterAssertColons", spaceAfterAssertColons );
 // Space after comma
	boolean spaceAfterCommas = this.spaceAfterComma;
	applyBoolean( baseSettings, "java.spaceAfterCommas", spaceAfterCommas );
 // Space after semicolon in for statements
	boolean spaceAfterForSemicolons = this.spaceAfterSemicolon;
	applyBoolean( baseSettings, "java.spaceAfterForSemicolons", spaceAfterForSemicolons );
 // Space after cast parenthesis
	boolean spaceAfterCastParentheses = this.spaceAfterCasting;
	applyBoolean( baseSettings, "java.spaceAfterCastParentheses", spaceAfterCastParentheses );
 // No spaces between empty for expression semicolons 
	boolean noSpacesBetweenEmptyForSemicolons = this.noSpacesInEmptyForExpressions;
	applyBoolean( baseSettings, "java.noSpacesBetweenEmptyForSemicolons", 
	    noSpacesBetweenEmptyForSemicolons );

	// maxFieldElementsPerLine becomes java.maxArrayElementsInOneLine; infinite carries over
	// through applyInt.
	applyInt(baseSettings, "java.maxArrayElementsInOneLine", this.maxFieldElementsPerLine);

	applyBoolean(baseSettings, "java.wrapLines", this.wrapLines);
	applyBoolean(baseSettings, "java.wrapBecauseOfComments", this.wrapBecauseOfComments);
	// wrapLongMethodNames becomes the wrapping index of chained method and constructor calls:
	// true gives 1 and false gives 3, as in JindentSettings.convertToCurrentSettings.
	baseSettings.setWrappingIndex("java.wrapChainedMethodConstructorCalls", 
	    this.wrapLongMethodNames ? 1 : 3);

	applyInt(baseSettings, "java.maxLineLength", this.maxLineLength);
	// deepIndent goes through applyRelativeInt, which also sets the absolute/relative index to 1
	// for this key.
	applyRelativeInt(baseSettings, "java.deepIndent", this.deepIndent);
	applyRelativeInt(baseSettings, "java.deepIndentForMultipleDeclarations", 
	    this.deepIndentForMultipleDeclarations);

	applyInt(baseSettings, "java.alternativeIndent", this.forceIndent);
	// Only whether forceIndentTolerance is zero survives: 0 gives false, and any other value,
	// infinite included, gives true.
	baseSettings.setBoolean( "java.avoidConfusingIndentations", this.forceIndentTolerance != 0 );

	applyBoolean( baseSettings, "java.allowWrappingAfterAssignments", 
	    this.allowWrappingAfterAssignments);
	applyBoolean(baseSettings, "java.wrapDeclarationInitializersToRightSide", 
	    this.wrapDeclarationAssignmentsToRightSide);
	applyBoolean(baseSettings, "java.allowWrappingAfterLeftParentheses", 
	    this.allowWrappingAfterParenthesis);

	// The three operator wrap flags become before/after wrapping indexes, true giving 1 and false
	// giving 0.
	applyBAWrapping(baseSettings, "java.wrapConditionalOperators", 
	    this.wrapAfterConditionalOperators);
	applyBAWrapping(baseSettings, "java.wrapComparisonOperators", 
	    this.wrapAfterComparisonOperators);
	applyBAWrapping(baseSettings, "java.wrapNumericalOperators", this.wrapAfterNumericalOperators);


	// The three always-wrap flags become wrapping indexes, true giving 0 and false giving 3.
	applyWrapping(baseSettings, "java.wrapThrows", this.alwaysWrapThrows);
	applyWrapping(baseSettings, "java.wrapExtends", this.alwaysWrapExtends);
	applyWrapping(baseSettings, "java.wrapImplements", this.alwaysWrapImplements);

	applyInt(baseSettings, "java.indentWrappedThrows", this.indentWrappedThrows);    
	applyInt(baseSettings, "java.indentWrappedExtends", this.indentWrappedExtends);
	applyInt(baseSettings, "java.indentWrappedImplements", this.indentWrappedImplements);



// Sorting is always turned off

	baseSettings.setBoolean( "java.sortTypeDeclarations", false );

	baseSettings.setBoolean("java.sortClassInterfaceEnumDeclarations", false);

	baseSettings.setBoolean( "java.sortImportDeclarations", false );


	return jindentSettings;
    }

    // Maps "bottom" to 1, "top" to 0 and anything else to 2
    private static void applyPosition(Settings settings, String key, String value) {

    int aValue;
    // Comparison is exact and case-sensitive: "top" gives 0 and "bottom" gives 1, while "Top",
    // "middle" or an empty string give 2; a null value throws NullPointerException at the first
    // equals.
    if (value.equals("bottom")) aValue = 1;
    else if (value.equals("top")) aValue = 0;
    else aValue = 2;
	settings.setPositionIndex(key, aValue);
    }
    private static void applyString(Settings settings, String key, String value) {
	settings.setString(key, value);
}
    private static void applyStringArray(Settings settings, String key, String[] value) {
	settings.setStringArray(key, value);
    }
    private static void applyBoolean(Settings settings, String key, boolean value) {
	settings.setBoolean(key, value);
    }
    private static void applyInt(Settings settings, String key, int value) {
	int aValue = value;

	// Infinite is carried as a flag plus a number of 0; any exception from setInfiniteINumber is
	// ignored, and the number is still set below.
	if(aValue == maxIntValue) {
	    aValue = 0;
	    try {
		settings.setInfiniteINumber(key, true);
	    } catch (Exception e) {}
	}

	Setting aSetting = settings.getSetting(key);
	// Example: an infinite value on an NZNumberSetting becomes 0 above and then 1 here, so the
	// stored number is 1 with the infinite flag set; a plain 0 on such a setting is also raised to
	// 1, while other setting types keep 0.
	if( (aSetting instanceof NZNumberSetting) && aValue <= 0) aValue = 1;
	settings.setNumber(key, aValue);
    }


    private void applyBraceStyle(Settings settings, String key, LegacySettings value) {
	// Builds a new BracesSetting for the key instead of editing the one already in settings, then
	// replaces that one with putSetting at the end; sub-values not set here are whatever a new
	// BracesSetting holds.
	BracesSetting aSetting = new BracesSetting(key);
	// aSetting is passed where a Settings is expected, so the applyBoolean and applyInt rules,
	// infinite flag and NZ clamp included, apply to each brace value.
	applyBoolean( aSetting, "leftBraceNewLine", value.isIndentCases());
	applyInt( aSetting, "indentLeftBrace", value.getMaxLineLength());
	applyBoolean( aSetting, "noBlankLinesAfterLeftBrace", value.isBracesOnNewLine());
	applyBoolean( aSetting, "rightBraceNewLine", value.isSpaceBeforeParens());
	applyInt( aSetting, "indentRightBrace", value.getTabSize());
	applyInt( aSetting, "indentAfterRightBrace", value.getBlankLinesBeforeClass());
	applyBoolean( aSetting, "cuddleEmptyBraces", value.isKeepEmptyLines());
	applyInt( aSetting, "indentCuddledBraces", value.getContinuationIndent());

	// Only the method/constructor and class/interface keys take blank-line minimums from this
	// object; java.enumBraceStyle, though fed the class/interface values, falls to the else
	// branch.
	if(key.equals("java.methodConstructorBraceStyle")) {
	    applyInt( aSetting, "minLinesToInsertBlankLineAfterLeftBrace", minLinesToInsertBlankLineInMethods);
	    applyInt( aSetting, "minLinesToInsertBlankLineBeforeRightBrace", minLinesToInsertBlankLineInMethods);
	    applyBoolean( aSetting, "doNotInsertBeforeSingleRightBrace", false);

	} else if(key.equals("java.classInterfaceBraceStyle")) {
	    applyInt( aSetting, "minLinesToInsertBlankLineAfterLeftBrace", minLinesToInsertBlankLineInClasses);
	    applyInt( aSetting, "minLinesToInsertBlankLineBeforeRightBrace", minLinesToInsertBlankLineInClasses);
	    applyBoolean( aSetting, "doNotInsertBeforeSingleRightBrace", false);

	} else {

// Other brace styles never insert blank lines after the left or before the right brace
	    aSetting.setNumber( "minLinesToInsertBlankLineAfterLeftBrace", 2 );
	    // The number 2 is set first and the infinite flag after it, directly on aSetting rather
	    // than through applyInt, so no NZ clamp and no exception guard are involved.
	    aSetting.setInfiniteINumber( "minLinesToInsertBlankLineAfterLeftBrace", true);
	    aSetting.setNumber( "minLinesToInsertBlankLineBeforeRightBrace", 2 );
	    aSetting.setInfiniteINumber( "minLinesToInsertBlankLineBeforeRightBrace", true);
	    applyBoolean( aSetting, "doNotInsertBeforeSingleRightBrace", false);
	}
	// Replaces the setting stored under the key with the one just built.
	settings.putSetting( key, aSetting );
    }


    private static void applyRelativeInt(Settings settings, String key, int value) {
    int aValue = value;

	if(aValue == maxIntValue) {
	    aValue = 0;
	    try {
		settings.setInfiniteINumber(key, true);
	    } catch (Exception e) {}
	}

	Setting aSetting = settings.getSetting(key);
	if( (aSetting instanceof NZNumberSetting) && aValue <= 0) aValue = 1;
	settings.setNumber(key, aValue);
	// Identical to applyInt up to here; the extra call sets the absolute/relative index of the key
	// to 1.
	settings.setAbsoluteRelativeIndex(key, 1);
    }


    private static void applyBAWrapping(Settings settings, String key, boolean value) {

    	int aValue;
    	// true maps to index 1 and false to 0.
    	if (value == true) aValue = 1;
    	else aValue = 0;
		settings.setBAWrappingIndex(key, aValue);
    }

    private static void applyWrapping(Settings settings, String key, boolean value) {
    
    int aValue;
    // true maps to index 0 and false to 3, the reverse direction of applyBAWrapping.
    if (value == true) aValue = 0;
    else aValue = 3;
		settings.setWrappingIndex(key, aValue);
    }
   

}
