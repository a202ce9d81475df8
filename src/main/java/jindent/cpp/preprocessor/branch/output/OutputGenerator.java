/*
 * Produces one preprocessor output per combination of chosen branches in conditional groups, then
 * beautifies it. getOutput first looks for a cached raw result whose decision map already picks
 * the requested branch. On a miss, buildOutput sets a branch index on every group and walks the
 * tree from the root node with a BranchVisitor. The raw text is then run through the formatter,
 * which must be set by setFormatter before any getOutput call. The result carries the formatted
 * text, a copy of the formatter's messages and the raw result's decision map.
 */
package jindent.cpp.preprocessor.branch.output;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jindent.JindentException;
import jindent.MessageList;
import jindent.cpp.preprocessor.branch.ConditionMap;
import jindent.cpp.preprocessor.branch.tree.BranchGroup;
import jindent.cpp.preprocessor.branch.tree.BranchNode;
import jindent.cpp.preprocessor.branch.tree.visitor.BranchVisitor;
import jindent.debugger.DebugUtils;
import jindent.formatter.Beautifier;

public final class OutputGenerator {
	/**
	 * Group lookup keyed by integer id from 0 to maxId; every value is cast to BranchGroup.
	 */
	private Map nodesById;
	/**
	 * Root of the branch tree; buildOutput starts the visitor here.
	 */
	private BranchNode writer;

	/**
	 * Cache of raw, unformatted results. assignIndices also reads it to find branches already
	 * produced.
	 */
	private List outputs;

	/**
	 * Null until setFormatter is called; getOutput dereferences it without a check.
	 */
	private Beautifier formatter;
	private String source;
	private int requestCount;
	/**
	 * Highest group id, inclusive, that assignIndices scans.
	 */
	private int maxId;

	public OutputGenerator(String s, BranchNode branchnode, Map map, int i) {
		source = s;
		outputs = new ArrayList();
		writer = branchnode;
		nodesById = map;
		requestCount = 0;
		maxId = i;
	}

	private int outputCount() {
		return outputs.size();
	}

	public final OutputResult getOutput(int id, int index) throws JindentException {
		OutputResult outputresult;
		DebugUtils.println((new StringBuilder("Asking output for id: ")).append(id).append(", index: ").append(index).toString());
		// A hit is any cached result whose decision map holds index for id, even if its other
		// groups took different branches.
		if ((outputresult = findCachedOutput(id, index)) == null) {
			outputresult = buildOutput(id, index);
			outputs.add(outputresult);
		}
		String s = outputresult.getOutput();
		if (DebugUtils.isDebug())
			try {
				FileWriter filewriter;
				(filewriter = new FileWriter((new StringBuilder("debug_")).append(id).append("_").append(index).append(".cpp").toString())).write(s);
				filewriter.close();
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}

		// Counts every request, cache hits included.
		requestCount++;
		String s1 = formatter.beautify(s);
		if (DebugUtils.isDebug()) {
			try {
				FileWriter filewriter1;
				(filewriter1 = new FileWriter((new StringBuilder("debug_")).append(id).append("_").append(index).append("_formatted.cpp").toString())).write(s1);
				filewriter1.close();
			} catch (IOException ioexception1) {
				ioexception1.printStackTrace();
			}

		}
		// Cloned rather than shared, because the same formatter is reused for later requests.
		MessageList messagelist = (MessageList) formatter.getContext().getMessageList().clone();
		return new OutputResult(s1,messagelist, outputresult.getDecisionMap());
	}

	/**
	 * Linear scan that returns the first match in insertion order, or null.
	 */
	private OutputResult findCachedOutput(int id, int index) {
		OutputResult outputresult;
		int j;
		int k = 0;
		for (j = outputCount(); k < j; k++)
			if ((outputresult = (OutputResult) outputs.get(k)).getDecisionMap().equalsValue(id, index))
				return outputresult;

		return null;
	}

	// For every group with several branches, selects the first branch not yet used by a cached output.
	private void assignIndices() {
		for (int i = 0; i <= maxId; i++) {
			int k;
			BranchGroup branchgroup;
			if ((branchgroup = (BranchGroup) nodesById.get(i)) != null && (k = branchgroup.childCount()) > 1) {
				boolean aflag[] = newFlags(k, false);
				int j1 = 0;
				int k1 = outputCount();
				for (; j1 < k1; j1++) {
					OutputResult outputresult = (OutputResult) outputs.get(j1);
					ConditionMap conditionmap;
					// A value of -1 means that output made no choice for this group. The variable
					// k is reused here for the branch index.
					if ((k = (conditionmap = outputresult.getDecisionMap()).getValue(i)) != -1)
						aflag[k] = true;
				}

				// Example: a group has 3 branches and the cached outputs used 0 and 2, so the
				// flags are [T,F,T] and the index becomes 1. If every branch is taken, the group
				// keeps whatever index it held before.
				if ((k = firstFalseIndex(aflag, false)) != -1)
					branchgroup.setIndex(k);
			}
		}

	}

	private OutputResult buildOutput(int id, int index) {
		if (hasNodes()) {
			BranchVisitor branchvisitor;
			BranchGroup branchgroup, branchgroup1;
			DebugUtils.println((new StringBuilder("Creating output for id: ")).append(id).append(", index: ").append(index).toString());
			// Runs before the requested id is set, so the explicit index and the ancestor indices
			// below override its defaults.
			assignIndices();
			(branchgroup = (BranchGroup) nodesById.get(id)).setIndex(index);
			// make every enclosing group select the branch that contains the requested one
			for (; branchgroup != null; branchgroup = branchgroup1) {
				if ((branchgroup1 = branchgroup.getGroup()) != null)
					branchgroup1.setIndex(branchgroup1.indexOf(branchgroup));
			}

			writer.accept(branchvisitor = new BranchVisitor());
			// The visitor's result supplies the decision map used for later cache lookups.
			return branchvisitor.buildResult();
		} else {
			// With no groups, the source is returned unchanged with an empty decision map.
			return new OutputResult(source, new MessageList(),new ConditionMap());
		}
	}

	/**
	 * Returns i entries, all false whatever flag is.
	 */
	private static boolean[] newFlags(int i, boolean flag) {
		boolean aflag[] = new boolean[i];
		for (int j = 0; j < i; j++)
			aflag[j] = false;

		return aflag;
	}

	/**
	 * Returns -1 when every entry is true or the array is empty.
	 */
	private static int firstFalseIndex(boolean aflag[], boolean flag) {
		for (int i = 0; i < aflag.length; i++)
			if (!aflag[i])
				return i;

		return -1;
	}

	public final void setFormatter(Beautifier beautifier) {
		formatter = beautifier;
	}

	private String getSource() {
		return source;
	}

	private boolean hasNodes() {
		if (nodesById.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Number of getOutput calls so far.
	 */
	public final int getRequestCount() {
		return requestCount;
	}

}
