/*
 * Runs the alignment passes over an ordered list of segments. assignGroups numbers Statements so
 * that related ones share a group. indentBlocks shifts statements by their column less indentSize
 * and then lines up each statement against the next one in its group. alignPlainSegments and
 * alignBlockEnds move the remaining kinds. Each pass walks the segments in list order, and
 * indentBlocks needs assignGroups to have set the numbers first.
 */
package jindent.formatter.align.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

public final class SegmentList {
	private List segments = new ArrayList();

	public final void addSegment(Segment segment) {
		this.segments.add(segment);
	}

	private void clearSegments() {
		segments.clear();
	}

	private int segmentCount() {
		return segments.size();
	}

	private Segment getSegment(int index) {
		return (Segment) segments.get(index);
	}

	/**
	 * An alignment group is a set of (adjacent) statements which should be
	 * block-aligned.
	 */
	public final void assignGroups() {
		Statement last = null;
		// The first statement gets group 0, and segments that are not Statements neither take a
		// number nor break the chain.
		for (int idx = 0, alig = 0; idx < this.segments.size(); idx++) {
			Segment s = (Segment) this.segments.get(idx);

			if (s instanceof Statement) {
				Statement curr = (Statement) s;

				if (last != null) {
					boolean newStmt = !TokenUtils.hasPositiveType(last.getEnd(), curr.getStart());
					boolean isAdj = newStmt ? TokenUtils.containsGenBegin(last.getStart(), last.getEnd()) : true;

					// A statement shares the previous statement's number only when hasPositiveType
					// is false for the span between them and containsGenBegin is false for the
					// previous statement. Every other case starts a new number.
					if (isAdj) {
						alig++; // increment alignment
					}
				}

				curr.setAlignment(alig);
				last = curr;
			}
		}
	}

	public final void indentBlocks(Context context) {
		for (int idx = 0; idx < this.segments.size(); idx++) {
			Segment s = (Segment) this.segments.get(idx);

			if (s instanceof Statement) {
				Statement stmt = (Statement) s;

				int have = stmt.getColumn();
				// Example: a column of 12 with indentSize 4 gives a shift of 8, and a result of 0
				// or less moves nothing.
				int want = have - context.getNumber("indentSize");
				if (want > 0) {
					TokenUtils.shiftRange(s.getStart(), s.getEnd(), want);
				}
			}
		}

		Statement last = null;
		// This walks backward, so each statement's later neighbour in the same group is already
		// placed when the statement is measured against it.
		for (int idx = this.segments.size() - 1; idx >= 0; idx--) {
			Segment s = (Segment) this.segments.get(idx);
			if (s instanceof Statement) {
				Statement prev = last;
				last = (Statement) s;

				if (prev != null && prev.getAlignment() == last.getAlignment()) {
					// Places the earlier statement indentSize columns left of the later one.
					// Example: later at 20, indentSize 4 and earlier at 10 give a shift of 6.
					int want = prev.getFirstToken().beginColumn - context.getNumber("indentSize") - last.getFirstToken().beginColumn;
					if (want != 0) {
						TokenUtils.shiftRange(last.getStart(), last.getEnd(), want);
					}
				}
			}
		}
	}

	public final void alignPlainSegments() {
		for (int i = 0; i < this.segments.size(); i++) {
			Segment s = (Segment) this.segments.get(i);
			if (s instanceof Statement || s instanceof CloseBlock || s instanceof OpenBlock) {
				continue; // will be handled elsewhere
			}
			int want;
			int have = s.getColumn();
			// The shift equals the segment's own column, so a segment with column 0 stays put.
			want = have;
			if (want > 0) {
				TokenUtils.shiftRange(s.getStart(), s.getEnd(), want);
			}
		}
	}

	public final void alignBlockEnds() {
		Map indexToReference = new HashMap();

		for (int idx = 0; idx < this.segments.size(); idx++) {
			Segment s = (Segment) this.segments.get(idx);

			if (s instanceof Statement) {
				// Keeps the most recent statement for each index, so a block segment refers to the
				// latest preceding statement with its index.
				indexToReference.put(new Integer(s.getIndex()), s);
				continue;
			}
			if (!(s instanceof CloseBlock) && !(s instanceof OpenBlock)) {
				continue;
			}

			int level = s.getIndex();
			Segment ref = (Segment) indexToReference.get(level);
			// A block segment whose index has not yet appeared on a statement stops the pass.
			if (ref == null) {
				throw new IllegalStateException("Cannot find reference for block level: " + level);
			}

			Token cbbrace = TokenUtils.nextSignificant(s.getStart());
			int have = cbbrace.beginColumn;

			Token oobrace = TokenUtils.nextSignificant(ref.getStart());
			int want = oobrace.beginColumn;

			int diff = want - have;
			// Only moves right. Example: the statement's significant token at 8 and the brace at 4
			// give a shift of 4, while a brace at 10 stays put.
			if (diff > 0) {
				TokenUtils.shiftRange(s.getStart(), s.getEnd(), diff);
			}
		}
	}

}
