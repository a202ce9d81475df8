/*
 * Walks the branch tree, recording group choices and building marked output text. Each group
 * visited while not skipping stores its id and selected index in the condition map and updates the
 * first and last group seen. Each text node appends its prefix, text and suffix with branch
 * markers: while skipping it uses fbb, plain and ieb markers, otherwise fbf markers, the raw text
 * and ief markers. BranchGroup.accept sets the skipping flag around unselected children.
 */
package jindent.cpp.preprocessor.branch.tree.visitor;

import jindent.MessageList;
import jindent.cpp.preprocessor.branch.ConditionMap;
import jindent.cpp.preprocessor.branch.output.BranchMarker;
import jindent.cpp.preprocessor.branch.output.OutputResult;
import jindent.cpp.preprocessor.branch.tree.BranchGroup;
import jindent.cpp.preprocessor.branch.tree.BranchText;
import jindent.util.MyStringBuffer;

/**
 * Visits various elements of the branch syntax tree, and stores results in internal fields.
 */
public class BranchVisitor {
	
	public ConditionMap output;
	public MyStringBuffer text;
	public BranchGroup firstGroup;
	public BranchGroup lastGroup; 
	public boolean skipping;
	
	public BranchVisitor() {
		this.text = new MyStringBuffer();
		this.firstGroup = null;
		this.lastGroup = null;
		this.output = new ConditionMap();
		this.skipping = false;
	}
	
	/**
	 * Starts visitation
	 */
	public void start() {
	}
	
	/**
	 * Visits a group node
	 * @param node The group to visit
	 */
	public void visitGroup(BranchGroup node) {
		// Groups reached while skipping are not recorded, so the map holds only the choices on the
		// selected path.
		if (!skipping) {				
			if (firstGroup == null) {
				firstGroup = node;
			}
			lastGroup = node;
			int groupId = node.getId();
			int index = node.getIndex();
			output.setValue(groupId, index);
		}
	}
	
	/**
	 * Visits a text node
	 * @param node The text to visit
	 */
	public void visitText(BranchText node) {
		// A text node with no group counts as the only child (count 1, index 0) of group 0, so it
		// is also the last child and its suffix gets marked.
		BranchGroup enclosingGroup;
		int childCount = (enclosingGroup = node.getGroup()) == null ? 1 :
			enclosingGroup.childCount();
		int nodeIndex = enclosingGroup == null ? 0 :
			enclosingGroup.indexOf(node);
		int groupId = enclosingGroup == null ? 0 : 
			enclosingGroup.getId();
		if (isSkipping()) {
			String prefix = node.getPrefix();
			String suffix = node.getSuffix();
			String nodeText = node.getText();
			text.append(BranchMarker.addFbbMarkers(groupId, nodeIndex, prefix));
			text.append(BranchMarker.addPlainMarkers(groupId, nodeIndex, nodeText));
			// Only the last child writes the suffix; with three children only index 2 does.
			if(nodeIndex == childCount - 1) {
				text.append(BranchMarker.addIebMarkers(groupId, nodeIndex, suffix));
			}
		} else {
			String prefix = node.getPrefix();
			String suffix = node.getSuffix();
			String nodeText = node.getText();
			text.append(BranchMarker.addFbfMarkers(groupId, nodeIndex, prefix));
			text.append(nodeText);
			if(nodeIndex == childCount - 1) {
				text.append(BranchMarker.addIefMarkers(groupId, nodeIndex, suffix));
			}
		}
	}
	
	/**
	 * Finishes the visitation
	 */
	public void finish() {
		// do nothing
	}
	
	public void setSkipping(boolean skipping) {
		this.skipping = skipping;
	}
	
	public boolean isSkipping() {
		return skipping;
	}
	
	public BranchGroup getFirstGroup() {
		return firstGroup;
	}
	
	public BranchGroup getLastGroup() {
		return lastGroup;
	}
	
	public OutputResult buildResult() {
		return new OutputResult(text.toString(), 
				new MessageList(),
				output);
	}
}
