package jindent.cpp.preprocessor.branch;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jindent.JindentException;
import jindent.cformat.PreprocessorUtils;
import jindent.cpp.preprocessor.ParserState;
import jindent.cpp.preprocessor.PreprocessorBase;
import jindent.cpp.preprocessor.branch.output.BranchProcessor;
import jindent.cpp.preprocessor.branch.output.OutputGenerator;
import jindent.cpp.preprocessor.branch.output.OutputResult;
import jindent.cpp.preprocessor.branch.output.PreProcessorException;
import jindent.cpp.preprocessor.branch.tree.BranchGroup;
import jindent.cpp.preprocessor.branch.tree.BranchNode;
import jindent.cpp.preprocessor.branch.tree.BranchText;
import jindent.util.MyStringBuffer;

/**
 * Preprocessor, that supports branching.
 */
public final class BranchPreProcessor extends PreprocessorBase {
    /**
     * Supplies the ids under which groups are stored in elements. Its current value is handed to
     * the OutputGenerator as the id count.
     */
    private IdCounter idCounter;

    /**
     * The text node that receives code, comment and non-branch directive text. Every handler
     * assigns a BranchText here.
     */
    private BranchNode currentElement;

    /** Map from Integer Ids to BranchGroup objects. */
    private Map elements;

    /** Nesting depth of open #if directives. */
    private int ifDepth;
    private MyStringBuffer lineBuffer;

    /**
     * This operation is called at the beginning of an input scan.
     */
    @Override
    protected final void onScanStart() {
        // All tree state is replaced at the start of each scan, so no nodes or ids from an earlier
        // scan remain.
        idCounter = new IdCounter();

        lineBuffer = new MyStringBuffer();

        currentElement = new BranchText();

        elements = new HashMap();

        ifDepth = 0;
    }

    /**
     * This operation is called, when a preprocessor directive is found.
     * It's called before the first token is sent.
     */
    @Override
    protected final void onDirectiveStart() {
        // the line buffer needs to be initialized here.
        lineBuffer.setLength(0);
    }

    /**
     * This operation is called for every token in a preprocessor line.
     * @param state State object.
     */
    @Override
    protected final void onDirectiveToken(ParserState state) {
        String tokenText = state.getCurrentText();

        // build the directive text
        lineBuffer.append(tokenText);
    }

    /**
     * This operation is called, when a preprocessor-directive is ending.
     * It's called after the last token was sent.
     * @param state State object.
     * @throws PreProcessorException If analyses of the preprocessor structure failed.
     */
    @Override
    protected final void onDirectiveEnd(ParserState state) throws PreProcessorException {
        if (PreprocessorUtils.isIfDirective(lineBuffer.toString())) {
            // Opens a group whose first child, the then-branch, carries the #if line as prefix.
            // The group is chained after the current node and belongs to the current node's group,
            // which nests it.
            ifDepth++;

            // starts an if construction:
            // a group that needs to be evaluated is added
            int id = idCounter.nextValue();
            BranchGroup group = new BranchGroup(currentElement, id);
            elements.put(id, group);

            // set group of element to current group
            group.setGroup(currentElement.getGroup());

            // set group as next of the open element
            currentElement.setNext(group);

            // add the text element of the then-branch
            BranchText text = new BranchText(group);
            text.setGroup(group);
            text.setPrefix(lineBuffer.toString());

            // the then-branch is its first child
            group.addChild(text);

            // set current element to the new text element
            currentElement = text;
        } else if (PreprocessorUtils.isElseDirective(lineBuffer.toString())) {
            // The depth is checked before any node changes, so an unmatched #else leaves the tree
            // as it was.
            if (ifDepth <= 0) {
                throw new PreProcessorException("Found #else without matching #if directive.",
                    state.getCurrentToken().getStartLine());
            }

            // is is an "else" construction
            // end the current branch with the directive as suffix
            if (currentElement instanceof BranchText) {
                BranchText element = (BranchText)currentElement;
                // The directive ends the current branch as suffix and also starts the next branch
                // as prefix, so its text is held twice.
                element.setSuffix(lineBuffer.toString());
            }

            // the parent group of the data element
            BranchGroup group = currentElement.getGroup();

            // append a new data element to the group
            BranchText text = new BranchText(group);
            text.setGroup(group);
            text.setPrefix(lineBuffer.toString());

            // the else-branch is the next child
            group.addChild(text);

            // set current element to the new text element
            currentElement = text;
        } else if (PreprocessorUtils.isEndifDirective(lineBuffer.toString())) {
            // Decremented before the check, so an unmatched #endif reports an error at the
            // directive's start line.
            ifDepth--;

            if (ifDepth < 0) {
                throw new PreProcessorException("Found #endif without matching #if directive.",
                    state.getCurrentToken().getStartLine());
            }

            // is an endif construction:
            // the parent group of the data element
            BranchGroup group = currentElement.getGroup();

            if (currentElement instanceof BranchText) {
                // ends the then- or else-branch with the directive as suffix
                BranchText element = (BranchText)currentElement;
                element.setSuffix(lineBuffer.toString());
            }

            BranchText text = new BranchText(group);

            // find the nearest text element above the group
            BranchNode nextNode = group;
            BranchText parentEl = null;
            while (nextNode != null) {
                if (nextNode instanceof BranchText) {
                    parentEl = (BranchText)nextNode;
                    break;
                }

                nextNode = nextNode.getParent();
            }

            text.setGroup(parentEl.getGroup());

            group.setNext(text);

            // set current element to the new text element
            currentElement = text;
        } else {
            // not if or endif
            appendToCurrent(lineBuffer.toString());
        }
    }

    /**
     * This operation is called with the each token in the stream,
     * when in a line comment.
     * @param state State object.
     */
    @Override
    protected final void onLineCommentToken(ParserState state) {
        appendToCurrent(state.getCurrentText());
    }

    /**
     * This operation is called, when a line comment begins.
     * It's called before the first token is sent.
     */
    @Override
    protected final void onLineCommentStart() {

    }

    @Override
    protected final void onLineCommentEnd() {

    }

    /**
     * This operation is called for every token in the stream,
     * when we're not inside of a string or comment.
     * @param state State object.
     */
    @Override
    protected final void onCodeToken(ParserState state) {
        appendToCurrent(state.getCurrentText());
    }

    @Override
    protected final void onScanEnd(ParserState state) {
        // A scan ending with an open #if fails, reporting the end line of the last token.
        if (ifDepth > 0) {
            throw new PreProcessorException("Missing #endif directive.",
                state.getCurrentToken().getEndLine());
        }
    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onStringToken(jindent.cpp.preprocessor.ParserState)
     */
    @Override
    protected final void onStringToken(ParserState state) {
        appendToCurrent(state.getCurrentText());
    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onStringStart()
     */
    @Override
    protected final void onStringStart() {

    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onStringEnd()
     */
    @Override
    protected final void onStringEnd() {

    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onBlockCommentToken(jindent.cpp.preprocessor.ParserState)
     */
    @Override
    protected final void onBlockCommentToken(ParserState state) {
        appendToCurrent(state.getCurrentText());
    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onBlockCommentStart()
     */
    @Override
    protected final void onBlockCommentStart() {

    }

    /* (non-Javadoc)
     * @see jindent.cpp.preprocessor.PreprocessorBase#onBlockCommentEnd()
     */
    @Override
    protected final void onBlockCommentEnd() {

    }

    public final OutputGenerator buildOutput(String text) {
        // After the scan, currentElement is the last text node, and the root is found by following
        // parents up to the node without one.
        scan(text);

        BranchNode tree = null;

        // find root element
        BranchNode rootElement = currentElement;

        while (rootElement != null) {
            if (rootElement.getParent() == null) {
                tree = rootElement;
                break;
            }

            rootElement = rootElement.getParent();
        }

        // create and return the output generator
        return new OutputGenerator(text, tree, elements, idCounter.currentValue());
    }

    /**
     * Appends the given text to the data-buffer of the current element.
     * @param text Text to append.
     */
    private void appendToCurrent(String text) {
        if (currentElement instanceof BranchText) {
            BranchText element = (BranchText)currentElement;

            element.appendText(text);
        } else {
            // Not reached through the shown handlers, since each one leaves a BranchText as the
            // current element.
            System.err.println("currentElement not of class SimpleCodeElement");
        }
    }

    /**
     * Called when an if directive is found.
     */
    private void openIf() {
        // add new group and its first element
        String scannedText = lineBuffer.toString();

        // save element (group)
        int id = idCounter.nextValue();
        // Performs the same tree steps as the #if case in onDirectiveEnd, but leaves ifDepth
        // unchanged.
        BranchGroup group = new BranchGroup(currentElement, id);
        elements.put(id, group);

        // set group of element to current group
        group.setGroup(currentElement.getGroup());

        // set group as next of the current element
        currentElement.setNext(group);

        // add the text element of the then-branch
        BranchText text = new BranchText(group);
        text.setGroup(group);
        text.setPrefix(scannedText);

        // the group is the then-branch in that group
        group.addChild(text);

        // set current element to the new text element
        currentElement = text;
    }

    /**
     * Called when an else or elif directive is found.
     */
    private void switchToElse() {
        // Performs the same steps as the #else case in onDirectiveEnd, without the depth check.
        String text = lineBuffer.toString();

        // end the current branch with the directive as suffix
        if (currentElement instanceof BranchText) {
            BranchText element = (BranchText)currentElement;
            element.setSuffix(text);
        }

        // the parent group of the data element
        BranchGroup group = currentElement.getGroup();

        // append a new data element to the group.
        BranchText element = new BranchText(group);
        element.setGroup(group);
        element.setPrefix(text);

        // the else-branch is the next child
        group.addChild(element);

        // set current element to the new text element
        currentElement = element;
    }

    /**
     * Called when an endif directive is found.
     */
    private void closeIf() {
        // Performs the same steps as the #endif case in onDirectiveEnd, without touching ifDepth.
        String text = lineBuffer.toString();

        // the parent group of the data element
        BranchGroup group = currentElement.getGroup();

        if (currentElement instanceof BranchText) {
            // ends the then- or the else-branch with the directive as suffix
            BranchText element = (BranchText)currentElement;
            element.setSuffix(text);
        }

        BranchText nelement = new BranchText(group);

        // find the nearest text element above the group
        BranchNode nextNode = group;
        BranchText parentEl = null;
        while (nextNode != null) {
            if (nextNode instanceof BranchText) {
                parentEl = (BranchText)nextNode;
                break;
            }

            nextNode = nextNode.getParent();
        }

        // the new element belongs to the group of that text element
        nelement.setGroup(parentEl.getGroup());

        // set the new element as next of the group
        group.setNext(nelement);

        // set current element to the new text element
        currentElement = nelement;
    }

    /**
     * Executes a demo of the <code>BranchPreProcessor</code> class.
     * @throws JindentException On error.
     * @throws IOException If reading source file failed.
     */
    private static void runDemo() throws JindentException, IOException {
        // create Pre-processor
        FileInputStream fin = new FileInputStream("C:\\Users\\devuser\\Desktop\\Documents\\test.c");
        byte[] bText;
        try {
            bText = new byte[fin.available()];
            fin.read(bText);
        } finally {
            fin.close();
        }
        String text = new String(bText);

        // preprocessor
        BranchPreProcessor preprocessor = new BranchPreProcessor();

        // build output
        OutputGenerator gen = preprocessor.buildOutput(text);

        // BranchBeautifier returns text unchanged, so the printed result shows only the branch
        // processing.
        gen.setFormatter(new BranchBeautifier());

        // post-process the output
        BranchProcessor processor = new BranchProcessor(gen);
        OutputResult result = processor.process();

        System.out.println("--- new output -------");
        System.out.println(result);
    }
}
