/*
 * Parses the customizer page XML resource into a SwingCustomizerData. A recursive walk adds a tree
 * node for each node element and collects that node's other child elements into a single panel.
 * Setting editors are created by reflection from their kind, and rules go to the data's
 * constraints handler. The data is connected to the default settings only after the whole tree has
 * been read, and any failure while reading surfaces as a JindentError.
 */
package jindent.customizer.xml;

import java.io.InputStream;
import java.lang.reflect.Constructor;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jindent.JindentError;
import jindent.JindentSystem;
import jindent.customizer.CustomizerData;
import jindent.customizer.CustomizerTreeNode;
import jindent.customizer.constraint.ConstraintRule;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.elements.ElementGUIObject;
import jindent.customizer.gui.elements.PanelGUIObject;
import jindent.customizer.gui.settings.NumberGUIObject;
import jindent.customizer.gui.settings.SelectionGUIObject;
import jindent.customizer.preview.PreviewFilter;
import jindent.customizer.swing.SwingCustomizerData;

/**
 * Builds customizer data from the page tree resource <code>jindent/customizer/xml/CustomizerPages.xml</code>:
 * <ul>
 * <li><code>node</code> (label, key): a tree node; its other children are the GUI objects of its page;
 * <code>preview</code> names the extension of the sample source its preview formats, <code>filters</code> the
 * preview filters (classes implementing jindent.customizer.preview.PreviewFilter, comma separated);</li>
 * <li><code>setting</code> (kind, key, desc, layout): edits the setting of the key with the
 * <i>kind</i>GUIObject of package jindent.customizer.gui.settings; a Number kind may give
 * <code>values</code> (comma separated), a Selection kind lists its entries as <code>value</code> children;</li>
 * <li><code>title</code> (desc), <code>blankline</code>, <code>element</code> (kind, name, desc): page
 * elements without setting;</li>
 * <li><code>rule</code> (concatenation "or"/"and", type "enable"/"disable") with <code>actor</code> and
 * <code>dest</code> children naming GUI objects.</li>
 * </ul>
 * The data is connected to the default settings.
 */
public class CustomizerDataFactory {
  /**
   * The leading slash makes getResourceAsStream resolve this path from the class path root instead
   * of from this class's package.
   */
  public static final String PAGES_RESOURCE = "/jindent/customizer/xml/CustomizerPages.xml";

  /**
   * Ends with a dot, so a kind such as Number becomes
   * jindent.customizer.gui.settings.NumberGUIObject.
   */
  private static final String SETTINGS_PACKAGE = "jindent.customizer.gui.settings.";

  private CustomizerDataFactory() {
  }

  public static CustomizerData newSwingCustomizerDataInstance() {
    CustomizerData data = new SwingCustomizerData();
    try {
      InputStream stream = CustomizerDataFactory.class.getResourceAsStream(PAGES_RESOURCE);
      if (stream == null)
        throw new JindentError("Cannot find resource " + PAGES_RESOURCE);
      Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
      stream.close();
      readNodes(document.getDocumentElement(), data.getRoot(), data);
    }
    catch (JindentError e) {
      throw e;
    }
    catch (Exception e) {
      throw new JindentError("Cannot read " + PAGES_RESOURCE + ": " + e);
    }
    // Runs after readNodes has added every GUI object to the data.
    data.connectSettings(JindentSystem.getDefaultJindentSettings());
    return data;
  }

  /**
   * Walks only the direct children of parent and skips non-element nodes such as text. Nested node
   * elements recurse with their tree node as the new parent, so the XML nesting becomes the tree
   * nesting.
   */
  private static void readNodes(Element parent, DefaultMutableTreeNode parentNode, CustomizerData data) throws Exception {
    NodeList children = parent.getChildNodes();
    // Each call has its own panel, created on the node's first page element. A node holding only
    // nested nodes and rules gets no panel.
    PanelGUIObject panel = null;
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (!(child instanceof Element))
        continue;
      Element element = (Element)child;
      String tag = element.getTagName();
      if (tag.equals("node")) {
        CustomizerTreeNode treeNode = new CustomizerTreeNode(element.getAttribute("label"), element.getAttribute("key"));
        parentNode.add(treeNode);
        readNodes(element, treeNode, data);
      }
      else if (tag.equals("rule")) {
        data.getConstraintsHandler().addRule(readRule(element));
      }
      else {
        GUIObject guiObject = readGUIObject(element);
        // Only a CustomizerTreeNode parent can own a panel. For any other parent, the check below
        // throws.
        if (panel == null && parentNode instanceof CustomizerTreeNode) {
          panel = new PanelGUIObject(((CustomizerTreeNode)parentNode).getKey(), ((CustomizerTreeNode)parentNode).getName());
          ((CustomizerTreeNode)parentNode).setPanelGUIObject(panel);
        }
        if (panel == null)
          throw new JindentError("<" + tag + "> outside a node");
        // The preview is read once per panel, from the attributes of the enclosing node element,
        // when the first page element arrives.
        if (parent.hasAttribute("preview") && panel.getPreviewExtension() == null)
          readPreview(parent, panel);
        panel.addGUIObject(guiObject);
        data.addGUIObject(guiObject);
      }
    }
  }

  private static void readPreview(Element node, PanelGUIObject panel) throws Exception {
    panel.setPreviewExtension(node.getAttribute("preview"));
    // A missing filters attribute yields an empty string, so split gives one empty entry, which
    // the blank check skips. Names are trimmed.
    String[] filters = node.getAttribute("filters").split(",");
    for (int i = 0; i < filters.length; i++) {
      // Each filter class is loaded by name and needs a public no-argument constructor. Any
      // failure propagates and ends as a JindentError in newSwingCustomizerDataInstance.
      if (filters[i].trim().length() > 0)
        panel.getPreviewFilterList().addFilter((PreviewFilter)Class.forName(filters[i].trim()).newInstance());
    }
  }

  /**
   * Layout-only tags become ElementGUIObjects with no setting. A title's name is "title:" plus its
   * desc, e.g. desc General gives title:General.
   */
  private static GUIObject readGUIObject(Element element) throws Exception {
    String tag = element.getTagName();
    String desc = element.getAttribute("desc");
    if (tag.equals("title"))
      return new ElementGUIObject("Label", "title:" + desc, desc);
    if (tag.equals("blankline"))
      return new ElementGUIObject("BlankLine", "blankline", "");
    if (tag.equals("element"))
      return new ElementGUIObject(element.getAttribute("kind"), element.getAttribute("name"), desc);
    // Any tag other than setting and the three layout tags is rejected.
    if (!tag.equals("setting"))
      throw new JindentError("Unknown element <" + tag + ">");

    String key = element.getAttribute("key");
    // The class found from the kind must have a public constructor taking three Strings. It is
    // passed the key twice, then the description.
    Class guiClass = Class.forName(SETTINGS_PACKAGE + element.getAttribute("kind") + "GUIObject");
    Constructor constructor = guiClass.getConstructor(new Class[]{ String.class, String.class, String.class });
    GUIObject guiObject = (GUIObject)constructor.newInstance(new Object[]{ key, key, desc });
    // Only the value FLOW sets formatting type 0. Any other layout keeps the object's default.
    if (element.getAttribute("layout").equals("FLOW"))
      guiObject.setFormattingType(0);
    // values="1,2,4" becomes the list 1, 2, 4. The entries are not trimmed.
    if (guiObject instanceof NumberGUIObject && element.hasAttribute("values"))
      ((NumberGUIObject)guiObject).setListValues(element.getAttribute("values").split(","));
    if (guiObject instanceof SelectionGUIObject) {
      // getElementsByTagName searches all descendants, not only direct children. Each value's text
      // content becomes one selection entry, in document order.
      NodeList values = element.getElementsByTagName("value");
      for (int i = 0; i < values.getLength(); i++)
        ((SelectionGUIObject)guiObject).addSelectionValue(values.item(i).getTextContent());
    }
    return guiObject;
  }

  private static ConstraintRule readRule(Element element) {
    // A concatenation of "and" gives 2, while "or", any other value or no attribute gives 1. A
    // type of "disable" gives DISABLE, and anything else gives ENABLE.
    ConstraintRule rule = new ConstraintRule(element.getAttribute("concatenation").equals("and") ? 2 : 1,
                                             element.getAttribute("type").equals("disable") ? ConstraintRule.DISABLE
                                                                                             : ConstraintRule.ENABLE);
    // Actor and dest names are gathered from all descendants of the rule, in document order.
    NodeList actors = element.getElementsByTagName("actor");
    for (int i = 0; i < actors.getLength(); i++)
      rule.addActorName(((Element)actors.item(i)).getAttribute("name"));
    NodeList dests = element.getElementsByTagName("dest");
    for (int i = 0; i < dests.getLength(); i++)
      rule.addDestName(((Element)dests.item(i)).getAttribute("name"));
    return rule;
  }
}
