/*
 * Checks SorterElement.compareElements, which orders declarations by a tree of sorter elements.
 * The order of kinds follows the order of children under the root, and kinds that are not listed
 * sort after all listed ones. Optional children enabled under a kind add property grouping, name
 * order and parameter count as tie-breakers, in that priority. Import groups pick the most
 * specific match and order by their position in the tree. The helpers at the end build bare
 * declarations carrying only the label, flags or parameters a comparison needs.
 */
package jindent.settings.sorter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jindent.formatter.StyleFlags;
import jindent.java.tree.ClassDeclaration;
import jindent.java.tree.FieldDeclaration;
import jindent.java.tree.ImportDeclaration;
import jindent.java.tree.MethodDeclaration;

public class SorterElementTest {

    @Test
    public void kindsFollowTheTreeAndUnlistedKindsGoLast() {
        SorterElement root = new SorterElement("members", 2);
        root.add(new SorterElement("Static fields", 8));
        root.add(new SorterElement("Fields", 7));
        root.add(new SorterElement("Methods", 5));

        // The static field is expected under the first listed kind, so it sorts before the plain
        // field. The method's kind is listed later, so the method sorts after the field. An
        // unlisted class declaration sorts after the method, and two unlisted declarations compare
        // equal.
        assertEquals(-1, SorterElement.compareElements(root, field(true), field(false), true));
        assertEquals(1, SorterElement.compareElements(root, method("run"), field(false), true));
        assertEquals(1, SorterElement.compareElements(root, new ClassDeclaration(), method("run"), true));
        assertEquals(0, SorterElement.compareElements(root, new ClassDeclaration(), new ClassDeclaration(), true));
    }

    @Test
    public void propertyGroupingComesBeforeNameAndParameterSorting() {
        SorterElement root = new SorterElement("members", 2);
        SorterElement methods = new SorterElement("Methods", 5);
        root.add(methods);
        // The third argument enables an option. Property grouping starts disabled, so getB and
        // setA are ordered by name alone, and 'g' comes before 's'.
        methods.add(new OptionalSorterElement("Sort by name", 22, true));
        methods.add(new OptionalSorterElement("Sort by number of parameters", 23, true));
        OptionalSorterElement property = new OptionalSorterElement("Group property access methods", 71, false);
        methods.add(property);

        assertEquals(-1, SorterElement.compareElements(root, method("getB"), method("setA"), true));
        // With the last argument true, the comparison follows character codes, so lowercase 'a'
        // (97) sorts after 'B' (66). With false, "apple" comes before "Banana".
        assertEquals(1, SorterElement.compareElements(root, method("apple"), method("Banana"), true));
        assertEquals(-1, SorterElement.compareElements(root, method("apple"), method("Banana"), false));
        // Equal names fall through to parameter count, so two parameters sort after one.
        assertEquals(1, SorterElement.compareElements(root, method("run", "int a", "int b"), method("run", "int a"), true));

        // Once grouping is enabled, accessors are ordered by property first: getB comes after setA
        // because A precedes B. For the same property the getter comes first, and a method that is
        // not an accessor sorts after the accessors.
        property.setSort(true);
        assertEquals(1, SorterElement.compareElements(root, method("getB"), method("setA"), true));
        assertEquals(-1, SorterElement.compareElements(root, method("getA"), method("setA"), true));
        assertEquals(1, SorterElement.compareElements(root, method("apple"), method("setZ"), true));
    }

    @Test
    public void importsFallIntoTheMostSpecificGroupThenSortByName() {
        SorterElement root = new SorterElement("Import declarations", 2);
        SorterElement imports = new SorterElement("Imports", 19);
        root.add(imports);
        imports.add(new OptionalSorterElement("Sort by name", 22, true));
        OptionalSorterElement groups = new OptionalSorterElement("Group imports", 69, true);
        imports.add(groups);
        groups.add(new SorterElement("*", 70));
        groups.add(new SorterElement("java", 70));

        // java.util.List matches the more specific "java" group and org.junit.Test only matches
        // "*". Since "*" is listed first, the java import sorts after the org import.
        assertEquals(1, SorterElement.compareElements(root, importOf("java.util.List"), importOf("org.junit.Test"), true));
        // Both imports fall in the "java" group, so name order decides, and java.io comes before
        // java.util.
        assertEquals(-1, SorterElement.compareElements(root, importOf("java.io.File"), importOf("java.util.List"), true));
    }

    private static FieldDeclaration field(boolean isStatic) {
        FieldDeclaration field = new FieldDeclaration();
        StyleFlags flags = new StyleFlags();
        if (isStatic) {
            // Adding flag value 8 is the only difference between the two fields this helper
            // builds.
            flags.addFlags(8);
        }
        field.setElement(flags);
        return field;
    }

    /**
     * Each parameter string is split at its space into two parts for putEntry, so "int a" becomes
     * putEntry("int", "a").
     */
    private static MethodDeclaration method(String name, String... parameters) {
        MethodDeclaration method = new MethodDeclaration();
        method.setLabel(name);
        for (String parameter : parameters) {
            method.putEntry(parameter.split(" ")[0], parameter.split(" ")[1]);
        }
        return method;
    }

    private static ImportDeclaration importOf(String name) {
        ImportDeclaration declaration = new ImportDeclaration();
        declaration.setLabel(name);
        return declaration;
    }
}
