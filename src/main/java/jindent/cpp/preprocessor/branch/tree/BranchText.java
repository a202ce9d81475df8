/*
 * Holds one text node of the branch tree, whose text builds up through appendText while the prefix
 * and suffix strings start empty and are set separately. On visitation it reports itself to the
 * visitor and then passes the visitor along its next chain, so a chain of nodes is visited in
 * order.
 */
package jindent.cpp.preprocessor.branch.tree;

import jindent.cpp.preprocessor.branch.tree.visitor.BranchVisitor;
import jindent.util.MyStringBuffer;

/**
 * 
 * A node holding a piece of text along with its prefix and suffix.
 */
public final class BranchText extends BranchNode {

	private MyStringBuffer text;
	
	private String prefix;
	private String suffix;
	
	public BranchText() {
		this(null);
	}
	
	public BranchText(BranchNode parent) {
		super(parent);
		this.text = new MyStringBuffer();
		this.prefix = "";
		this.suffix = "";
	}
	
	public void appendText(String text) {
		this.text.append(text);
	}
	
	public String getText() {
		return text.toString();
	}
	
	@Override
	public String toString() {
		return text.toString();
	}

	@Override
	public void accept(BranchVisitor visitor) {
		visitor.visitText(this);
		BranchNode next = getNext();
		if (next != null) {
			next.accept(visitor);
		}
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	
	/**
	 * Concatenates prefix, text and suffix in that order.
	 */
	private String joinAll() {
		MyStringBuffer agg = new MyStringBuffer();
		agg.append(prefix);
		agg.append(text);
		agg.append(suffix);
		return agg.toString();
	}
}
