package jindent.cpp.preprocessor.branch.output;

import jindent.JindentException;
import jindent.MessageList;
import jindent.formatter.IndentUtils;
import jindent.message.Message;
import jindent.util.LineTokenizer;
import jindent.util.MyStringBuffer;

/**
 * This class finds the preferred branch of the preprocessor output based on markers in the output.
 */
public final class BranchProcessor {

	private final static String EMPTY = "";
	
	private OutputGenerator source;
	
	/**
	 * Creates a new BranchProcessor for the given output.
	 * @param source The output to process
	 */
	public BranchProcessor(OutputGenerator source) {
		this.source = source;
	}
	
	/**
	 * Processes model and returns result.
	 * 
	 * @return the processed output with all markers removed.
	 */
	public OutputResult process() 
		throws JindentException, PreProcessorException {
		
		// Branches are resolved while the markers are still present; only afterwards are marker
		// prefixes stripped from the remaining lines.
		OutputResult result = processBranches(source.getOutput(0, 0));
			
		MyStringBuffer buffer = new MyStringBuffer();
		LineTokenizer tokenizer = new LineTokenizer(result.getOutput(), true);
		while (tokenizer.hasMoreTokens()) {			
	        String token = tokenizer.nextToken();
	        if(BranchMarker.isMarkerLine(token)) {
	        	token = BranchMarker.stripMarker(token);
	        }
	        buffer.append(token);
		}
		
		result = new OutputResult(buffer.toString(), 
				result.getMessageList());
		
		return result;
	}
	
    /**
     * Processes the given result for branch markers.  The lines of the first marked
     * group are replaced by the matching branch taken from the generator's output for
     * that group; the remaining text is processed recursively.
     * @param result The result to process
     * @return An OutputResult with a new output with all branches processed
     */
    private OutputResult processBranches(OutputResult result)
        throws JindentException, PreProcessorException {
    	// Null or blank input ends the recursion with empty output.
    	if(result == null || IndentUtils.isBlank(result.getOutput())) {
    		return new OutputResult(EMPTY, new MessageList());
    	}
        LineTokenizer tokenizer;  // Used to get each token and line ending
        LineTokenizer.LineToken lineToken;
        BranchMarker marker;
        BranchMarker fbb = null;
        BranchMarker leb = null;
        int linesDeleted = 0;
        int lineNum = 0;
        MessageList list = new MessageList();
        MyStringBuffer prefix = new MyStringBuffer();
        MyStringBuffer firstBranch = new MyStringBuffer();
        tokenizer = new LineTokenizer(result.getOutput(), true);
        // Phase one: lines before the first fbb are kept as they are, and their messages keep
        // unchanged offsets.
        while (tokenizer.hasMoreTokens() && fbb == null) {
            lineToken = tokenizer.nextLineToken();
            String token = lineToken.getToken();
            marker = BranchMarker.parse(token);
            if(marker != null && marker.getType() == 1) { // fbb marker
            	fbb = marker;
            	firstBranch.append(token);
            	++linesDeleted;
            } else {
	            prefix.append(token);
	            int rowNum = lineToken.getRowNum();
	            MessageList original = result.getMessageList();
	            MessageList lineMessages = original.getMessagesByLineNumber(rowNum);
	            copyMessages(lineMessages, list, 0);
	            ++lineNum;
            }
        }
        if (fbb != null) { // marker has been found 
            // Phase two: consume lines until one pairs with the fbb, either its leb or the fbb of
            // the next index.
            while (tokenizer.hasMoreTokens() && leb == null) {
                lineToken = tokenizer.nextLineToken();
                String token = lineToken.getToken();
            	firstBranch.append(token);
            	++linesDeleted;
                marker = BranchMarker.parse(token);
                if (fbb.isPairedWith(marker)) {
                	leb = marker;
                	if(marker.getType() == 1) { // fbb marker
                		// A next-index fbb is pushed back so the postfix starts with it and the
                		// recursive call handles that branch.
                		tokenizer.pushTokenBack(1);
                		--linesDeleted;
                	}
                }
            }
            // An fbb with no partner anywhere below it is a hard error.
            if (leb == null) {
            	throw new PreProcessorException("Found branch marker begin, but no branch marker end for id: "
                        + fbb.getId() + ", index: " + fbb.getIndex());            		
            }
        }
        // For example, 3 prefix lines and 4 consumed lines give startRow 7, so a message at offset
        // 9 moves to 2, relative to the postfix.
        int startRow = lineNum + linesDeleted;
        MessageList remaining = new MessageList();
        copyMessages(result.getMessageList(), remaining, -startRow);
        MyStringBuffer postfix = new MyStringBuffer();
        if (fbb != null && leb != null) {
            int startId = fbb.getId();
            int startIndex = fbb.getIndex();
            // The consumed lines are replaced by the branch taken from the generator's output for
            // this id and index. That branch is processed again so nested groups are resolved too.
            OutputResult branchesResult = extractBranch(startId, startIndex,
                    source.getOutput(startId, startIndex));
            branchesResult = processBranches(branchesResult);
            lineNum = appendMarked(prefix, branchesResult, list, lineNum);
        }
        // Phase three: everything after the group is processed recursively, so recursion depth
        // grows with the number of groups.
        postfix.append(tokenizer.nextTokens());
        OutputResult childResult = new OutputResult(postfix.toString(), remaining);
        childResult = processBranches(childResult);
        appendMarked(prefix, childResult, list, lineNum);
        return new OutputResult(prefix.toString(), list);
    }
    
    private int appendMarked(MyStringBuffer builder, OutputResult result, 
    		MessageList list, int lineNum) {
    	LineTokenizer tokenizer = new LineTokenizer(result.getOutput(), true);
    	int startLine = lineNum;
    	while(tokenizer.hasMoreTokens()) {
    		LineTokenizer.LineToken lineToken = tokenizer.nextLineToken();
            String token = lineToken.getToken();
    		builder.append(token);
            int currentLine = lineToken.getRowNum();
            MessageList original = result.getMessageList();
            MessageList lineMessages = original.getMessagesByLineNumber(currentLine);
            // A message on row currentLine moves to startLine + 1; for example, row 3 appended
            // with startLine 7 lands on line 8.
            copyMessages(lineMessages, list, startLine - currentLine + 1);
    		++startLine;
    	}
    	return startLine;
    }
    
    private static MessageList copyMessages(MessageList original, MessageList processed, int newStartLine) {
        MessageList copyList = processed;
        Message original_message;
        Message copy_message;
        int message_size = original.countMessages();
        int newLineNumber;
        for (int count = 0; count < message_size; ++count) {
        	original_message = original.getMessageAt(count);
            // Messages are copied, and the copies are appended to processed, which is also the
            // returned list.
            copy_message = original_message.copyWithoutReferences();
            newLineNumber = copy_message.getLineOffset() + newStartLine;
            copy_message.setLineOffset(newLineNumber);
            copyList.addMessage(copy_message);
        }
        return copyList;
    }
    
    /*
     * Returns the lines of the branch with the given id and index, from its fbf marker
     * line up to its lef marker line, or up to the next fbb/fbf marker of the same id.
     */
    private OutputResult extractBranch(int searchForId, int searchForIndex, OutputResult formattedResult) {
        BranchMarker marker;                         // Temp variable
        BranchMarker fbf = null;                         // The beginning of a branch
        BranchMarker lef = null;                         // The end of a branch
        LineTokenizer.LineToken lineToken;
        LineTokenizer tokenizer = new LineTokenizer(formattedResult.getOutput(), true);
        MyStringBuffer buffer = new MyStringBuffer();
        MessageList messageList = new MessageList();
        MessageList outputMessages;
        MessageList copiedList;
        int currentLine = 0;  // The corresponding source line number
        int startLine = 0;
        // We search for a branch that matches the target branch id and index
        while (tokenizer.hasMoreTokens() && fbf == null) {
            lineToken = tokenizer.nextLineToken();
            String token = lineToken.getToken();
            marker = BranchMarker.parse(token);
            if(marker != null && marker.getType() == 10 && // fbf marker
            		marker.matchesLocation(searchForId, searchForIndex)) {
            	fbf = marker;
                // Offsets become relative to the fbf line and one-based, so messages on fbf row 12
                // land on line 1.
                startLine = -lineToken.getRowNum() + 1;
                buffer.append(token);
                currentLine = lineToken.getRowNum();
                outputMessages = formattedResult.getMessageList();
                copiedList = outputMessages.getMessagesByLineNumber(currentLine);
                copyMessages(copiedList, messageList, startLine);
            }
        }
        if (fbf == null) {
            throw new PreProcessorException("No branch maker found in formatted output for id: "
                    + searchForId + " and index: " + searchForIndex + " !");
        }
        while (tokenizer.hasMoreTokens() && lef == null) {
            lineToken = tokenizer.nextLineToken();
            String token = lineToken.getToken();
            marker = BranchMarker.parse(token);
            if(marker != null) {
            	// The lef line is kept and ends the branch. An fbb or fbf of the same id ends the
            	// branch before that line is added.
            	if(fbf.isPairedWith(marker) && marker.getType() == 12) { // lef marker
            		lef = marker;
				}
            	else if ((fbf.matchesId(marker)) && (marker.getType() == 1 || // fbb marker
            			marker.getType() == 10)) { // fbf marker
					break;
				} else if(fbf.isPairedWith(marker) && marker.getType() == 11 && // ibf marker
            			searchForIndex > 0) {
					continue;
            	}
            }
    		buffer.append(token);
    		currentLine = lineToken.getRowNum();
    		outputMessages = formattedResult.getMessageList();
    		copiedList = outputMessages.getMessagesByLineNumber(currentLine);
    		copyMessages(copiedList, messageList, startLine);
        }
        return new OutputResult(buffer.toString(), messageList);
    }
    
    /*
     * removes all the markers (markerPrefix) from an OutputResult and return the results.
     */
    private static OutputResult stripMarkers(OutputResult formatResult) {
        LineTokenizer tokenizer = new LineTokenizer(formatResult.getOutput(), true);
        MyStringBuffer buffer = new MyStringBuffer();
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if(BranchMarker.isMarkerLine(token)) {
            	token = BranchMarker.stripMarker(token);
            }
            buffer.append(token);
        }
        return new OutputResult(buffer.toString(), formatResult.getMessageList());
    }
}
