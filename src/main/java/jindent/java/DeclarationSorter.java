package jindent.java;

import jindent.formatter.Context;
import jindent.formatter.source.Navigable;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.ElementList;
import jindent.java.tree.EnumDeclaration;
import jindent.java.tree.InterfaceDeclaration;
import jindent.java.tree.ClassDeclaration;
import jindent.message.WarningMessage;
import jindent.settings.sorter.SorterElement;

/**
 * Sort the declarations within a source file: imports and type declarations at file scope, and the members of
 * <code>class</code>, <code>interface</code> and <code>enum</code> declarations.
 */
public final class DeclarationSorter {

    /** Set of sort elements to be applied when sorting a list of declarations at file scope. */
    private SorterElement typeSorter;

    /** Sorter element for class, interface and enum members. */
    private SorterElement classSorter;

    /** The current formatter context. */
    private Context context;

    /**
     * Prepare the sorter elements from the context settings; imports are always placed first.
     */
    public DeclarationSorter(final Context context) {
        super();
        this.context = context;
        // sort imports, type declarations, class/interface/enum declarations
        final SorterElement importSorter = (SorterElement) context.getSorterElement("importDeclarationsSorter").clone();
        typeSorter = (SorterElement) context.getSorterElement("typeDeclarationsSorter").clone();
        classSorter = (SorterElement) context.getSorterElement("classInterfaceEnumDeclarationsSorter").clone();

        // ====================================================================
        //
        // keep original sort order where sorting is disabled
        //
        // ====================================================================

        if (!context.getBoolean("sortTypeDeclarations")) {
            // With type sorting off, the type sorter keeps only the import rule that is inserted
            // at the end.
            typeSorter.removeAllChildren();
        }

        // Only the children of the import rule are removed. The rule itself is still prepended
        // below.
        if (!context.getBoolean("sortImportDeclarations")) {
            ((SorterElement) importSorter.getFirstChild()).removeAllChildren();
        }

        if (!context.getBoolean("sortClassInterfaceEnumDeclarations")) {
            classSorter.removeAllChildren();
        }

        // ====================================================================
        //
        // ensure imports are always prepended
        //
        // ====================================================================

        typeSorter.insert((SorterElement) importSorter.getFirstChild(), 0);
    }

    /**
     * Sort the declarations at file scope or in a class, interface or enum body.
     * 
     * @param parent
     *            enclosing element, <code>null</code> at file scope
     * @param tokenList
     *            list of elements to be processed
     */
    public final void sortDeclarations(final SourceElement parent, final ElementList tokenList) {
        // Nothing is touched unless at least one sort option is on.
        if (context.getBoolean("sortTypeDeclarations") || context.getBoolean("sortImportDeclarations")
                || context.getBoolean("sortClassInterfaceEnumDeclarations")) {
            // A null parent means file scope. Parents other than a class, interface or enum are
            // left unsorted.
            if (parent == null) {
                sortList(tokenList, typeSorter, context.getBoolean("sortTypeDeclarations"));
            } else if (parent instanceof ClassDeclaration || parent instanceof InterfaceDeclaration
                    || parent instanceof EnumDeclaration) {
                sortList(tokenList, classSorter, context.getBoolean("sortClassInterfaceEnumDeclarations"));
            }
        }
    }

    /**
     * Perform sort.
     * 
     * @param sameList
     *            elements with the same parent
     * @param sorter
     *            sort elements to be applied
     * @param keepTogether
     *            value passed to each sortable element
     */
    private void sortList(final ElementList sameList, final SorterElement sorter, final boolean keepTogether) {
        final boolean caseSense = context.getBoolean("useCaseSensitiveNameSorting");
        // The count is taken once. The moves below only reorder elements, so the size stays the
        // same.
        int sortableCount = sameList.elements.size();
        boolean foundZOption = false;
        sorter.getId();

        // ====================================================================
        //
        // sort declarations
        //
        // ====================================================================

        for (int i = 1; i < sortableCount; i++) {
            // This is an insertion sort starting at index 1: each complete nestable element moves
            // left past the complete elements it compares lower than.
            SourceElement curInputRecord = sameList.get(i);

            if (curInputRecord.canNest() && curInputRecord.isComplete()) {
                curInputRecord.setKeepTogether(keepTogether);
                int pos = i;

                // Walks left from i-1 down to 0. Incomplete or non-nesting elements are skipped
                // rather than acting as a barrier.
                for (int j = i; j-- > 0;) {
                    final SourceElement nextInputRecord = sameList.get(j);

                    if (nextInputRecord.canNest() && nextInputRecord.isComplete()) {
                        nextInputRecord.setKeepTogether(keepTogether);

                        final int comparison = SorterElement.compareElements(sorter, curInputRecord,
                                nextInputRecord, caseSense);

                        // Only a result of exactly -1 moves the element. A result of 0 or 1 stops
                        // the walk, which keeps equal elements in their original order.
                        if (comparison != -1) {
                            break;
                        }

                        // move the element in front of the compared one
                        sameList.removeAt(pos);
                        sameList.insert(curInputRecord, j);
                        // pos follows the element, so the next removal takes it from its new
                        // place.
                        pos = j;
                    }
                }
            } else if (!curInputRecord.isComplete()) {
                // Incomplete elements are never moved; they only trigger the warning below.
                foundZOption = true;
            }
        }

        // ====================================================================
        //
        // preserve links
        //
        // ====================================================================

        for (int i = 0; i < sortableCount; i++) {
            final SourceElement sourceElement = sameList.get(i);

            if (sourceElement instanceof Navigable) {
                final Navigable refElement = (Navigable) sourceElement;

                if (refElement.isOpen()) {
                    final SourceElement linkedElement = (SourceElement) refElement.getLink();
                    // Positions are looked up again because the sort above has moved elements.
                    final int startIndex = sameList.indexOf(sourceElement);
                    final int endIndex = sameList.indexOf(linkedElement);

                    // An open element that sits before its link moves to the link's index. Since
                    // the removal shifts the link left by one, this lands the element just after
                    // it.
                    if (startIndex < endIndex) {
                        sameList.removeAt(startIndex);
                        // i is decremented so that the element which slid into index i is checked
                        // as well.
                        sameList.insert(sourceElement, endIndex);

                        // re-examine the element now at this index
                        i--;
                    }
                }
            }
        }

        // ====================================================================
        //
        // inform the user about //J- comments
        //
        // ====================================================================

        if (foundZOption) {
            // Raised at most once per list, however many incomplete elements were found.
            context.addMessage(new WarningMessage(context.getLanguage(),
                    "You want Jindent to sort source code which contains at least one //J- comment."
                            + " This may cause improper sorting results!",
                    3));
        }
    }
}
