/*
 * Maps a sorter element's numeric id to the tooltip text shown for it, using a single static
 * switch. Id 2 and any id without a case yield null, so callers must handle a missing tooltip. Id
 * 9 is the only case that also inspects the element itself, using its child count to choose
 * between two texts.
 */
package jindent.settings.sorter;

public class SorterElementToolTipFactory {

    public static String createToolTipText(SorterElement element) {
        switch (element.getId()) {
            // Id 2 deliberately has no tooltip, which gives the same null result as an unlisted
            // id.
            case 2 :
                return null;
            case 3 :
                return "Sorting order of class declarations.";
            case 4 :
                return "Sorting order of interface declarations.";
            case 5 :
                return "Sorting of methods.";
            case 6 :
                return "Sorting of constructors.";
            case 7 :
                return "Sorting of fields.";
            case 8 :
                return "Sorting of static fields.";
            case 9 :
                // elements without children are initializer blocks
                if(element.getChildCount() == 0) {
                    return "Sorting of initializer blocks.";
                } else {
                    return "Sorting of field declarations with assigned values.";
                }
            case 10 :
                return "Sorting of static initializers.";
            case 11 :
                return "Sorting of enum declaratation.";
            case 12 :
                return "Sorting of enum constants.";
            case 13 :
                return "Sorting of annotation types.";
            // All of these ids share one generic hint about reordering with the up and down
            // controls, unlike the ids below, which each describe one option that can be enabled.
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
            case 20 :
            case 21 :
            case 25 :
            case 26 :
            case 27 :
            case 28 :
            case 29 :
            case 32 :
            case 33 :
            case 35 :
            case 36 :
            case 37 :
            case 38 :
            case 40 :
            case 42 :
            case 44 :
            case 46 :
            case 48 :
            case 50 :
            case 52 :
            case 54 :
            case 56 :
            case 70 :
            case 72 :
                return "Move sorting attribute up and down to change sorting order.";
            // Each id from here on names one sorting or grouping option that can be switched on.
            // From 39 to 55 the odd ids are the modifier options, and the even ids between them
            // fall into the generic hint above.
            case 22 :
                return "Enable alphabetical sorting by name.";
            case 23 :
                return "Enable sorting by number of parameters. The sorting order is ascending.";
            case 24 :
                return "Enable grouping of getter and setter methods. All methods of each getter/setter type will be grouped together.";
            case 30 :
                return "Enable alphabetical sorting by type.";
            case 31 :
                return "Enable grouping of JDK and non-JDK imports. This feature is deprecated, rather use the 'Sort by Package Names' grouping option.";
            case 34 :
                return "Enable sorting by access modifiers.";
            case 39 :
                return "Enable sorting by static modifier.";
            case 41 :
                return "Enable sorting by final modifier.";
            case 43 :
                return "Enable sorting by abstract modifier.";
            case 45 :
                return "Enable sorting by native modifier.";
            case 47 :
                return "Enable sorting by strictfp modifier.";
            case 49 :
                return "Enable sorting by synchronized modifier.";
            case 51 :
                return "Enable sorting by annotation modifier.";
            case 53 :
                return "Enable sorting by transient modifier.";
            case 55 :
                return "Enable sorting by volatile modifier.";
            case 69 :
                return "Enable grouping of import declarations. Click add button to create new groups.";
            case 71 :
                return "Enable grouping of property access methods. All getter/setter methods of each property will be grouped together.";
        }
        // Reached for any id without a case, including negative or unknown ids.
        return null;
    }
}
