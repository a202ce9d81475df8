/*
 * Static helpers that climb a branch tree through getParent, starting at the given node itself, to
 * find the nearest ancestor of a wanted kind or the root; the constructors and initialize hold no
 * logic.
 */
package jindent.cpp;

import jindent.cpp.preprocessor.branch.tree.BranchGroup;
import jindent.cpp.preprocessor.branch.tree.BranchNode;
import jindent.cpp.preprocessor.branch.tree.BranchText;
import jindent.formatter.Context;

public class BranchUtil
{

    private Context context;

    public BranchUtil(Context context) {
    }

    public static void initialize()
    {
    }

    public  BranchUtil() {
    }

    private static BranchGroup findEnclosingGroup(BranchNode node) {
        BranchNode tmp = node;
        while (tmp != null)
        {
            if (tmp instanceof BranchGroup)
            {
                return((BranchGroup) tmp);
            }
            tmp = tmp.getParent();
        }
        return null;
    }

    /**
     * Returns the node itself when it is already a BranchText, and null when no node on the path
     * up is one or when the node is null.
     */
    public static BranchText findEnclosingText(BranchNode node)
    {
        BranchNode tmp = node;
        while (tmp != null)
        {
            if (tmp instanceof BranchText)
            {
                return((BranchText) tmp);
            }
            tmp = tmp.getParent();
        }
        return null;
    }

    /**
     * Returns the topmost node, the first one whose parent is null; only a null argument yields
     * null.
     */
    public static BranchNode findLastBranch(BranchNode node) {
        BranchNode tmp = node;
        while (tmp != null)
        {
            if (tmp.getParent() == null) return tmp;

            tmp = tmp.getParent();
        }

        return null;
    }
}
