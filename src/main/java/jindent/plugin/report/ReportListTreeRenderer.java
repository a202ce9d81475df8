/*
 * Paints each node of the report tree from its user object. The ReportList becomes a "Files"
 * label, and a Report becomes a status icon plus its title split into source and destination at
 * "->". A Message becomes a type icon beside multi-line text, and a String becomes a plain label.
 * Each call builds new components, loading icons through SwingUtils, then recolors the whole
 * component tree for selection. String nodes are returned before that recoloring.
 */
package jindent.plugin.report;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import jindent.MessageList;
import jindent.message.ErrorMessage;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.util.swing.MultiLineLabel;
import jindent.util.swing.SwingUtils;

/**
 * Renders a ReportList in a JTree.
 * This class is called upon to paint the components inside the tree.
 * The ReportList is shown like a list of files for which the filenames
 * can be expanded to show the messages.
 */
public class ReportListTreeRenderer extends DefaultTreeCellRenderer {

  /**
   * Returns a new component per call instead of reusing the renderer's own label, so each row
   * keeps its own layout.
   */
  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
          int row, boolean hasFocus) {
    Component result;
    JComponent component;
    DefaultMutableTreeNode node;
    Object obj;
    Color backgroundSelectionColor;
    Color textSelectionColor;
    Color backgroundNonSelectionColor;

    node = (DefaultMutableTreeNode) value;
    obj = node.getUserObject();
    backgroundSelectionColor = getBackgroundSelectionColor();
    textSelectionColor = getTextSelectionColor();
    backgroundNonSelectionColor = getBackgroundNonSelectionColor();

    if (obj instanceof ReportList) {
      JLabel label;
      ImageIcon icon;

      icon = SwingUtils.readImageIcon("16x16/documents.png");
      label = new JLabel("Files", icon, JLabel.LEFT);
      label.setForeground(nonSelectionTextColor());
      component = label;

    } else if (obj instanceof Report) {
      Report report;

      report = (Report) obj;
      component = createReportPanel(report);

    } else if (obj instanceof Message) {
      Message message;

      message = (Message) obj;
      component = createMessagePanel(message);

    } else if (obj instanceof String) {
      String message;

      message = (String) obj;
      // Returned early, so the placeholder text gets neither selection colors nor opacity.
      result = new JLabel(message);
      return result;

    } else {
      component = new JLabel();
    }

    // Unselected rows keep the text colors set when the components were built; only the background
    // changes.
    if (sel) {
      applyColors(component, textSelectionColor, backgroundSelectionColor, true);
    } else {
      applyColors(component, null, backgroundNonSelectionColor, true);
    }
    return component;
  }

  /**
   * Walks the component and all its children; a null color leaves that property unchanged, and
   * labels are made opaque so the background actually paints.
   */
  private void applyColors(Component c, Color f, Color b, boolean o) {
    Container container;
    Component sub;
    Component[] subs;
    int subCount;

    if (c instanceof JLabel) {
      ((JLabel) c).setOpaque(o);
    }
    if (f != null) {
      c.setForeground(f);
    }
    if (b != null) {
      c.setBackground(b);
    }
    if (c instanceof Container) {
      container = (Container) c;
      subs = container.getComponents();
      subCount = subs.length;
      for (int subIndex = 0; subIndex < subCount; subIndex++) {
        sub = subs[subIndex];
        applyColors(sub, f, b, o);
      }
    }
  }

  /**
   * Creates the one-line string for a message.
   */
  public static String createMessage(Message message) {
    if (message.hasColumnAndLineNumber()) {
      int column;

      column = message.getColumn();
      return "line " + message.getLine() + ((column == 0) ? "" : (", column " + column)) + ": " + message.getMessage();
    } else {
      return message.getMessage();
    }
  }

  private Color nonSelectionTextColor() {
    return getTextNonSelectionColor();
  }

  /**
   * Picks the icon by the worst message kind: errors, then warnings, then any message, then none.
   * A non-null getHistoryData chooses the plain document variant over the gear variant in the
   * error and no-message cases.
   */
  private static ImageIcon reportIcon(Report report) {
    MessageList ml;
    ImageIcon result;
    String fileName;
    boolean histBook;

    ml = report.getMessageList();
    histBook = report.getHistoryData() != null;
    if (ml.containsErrorMessage()) {
      fileName = histBook ? "16x16/document_error.png" : "16x16/document_gear_error.png";
    } else if (ml.containsWarningMessage()) {
      fileName = "16x16/document_warning.png";
    } else if (ml.containsMessage()) {
      fileName = "16x16/document_info.png";
    } else {
      fileName = histBook ? "16x16/document.png" : "16x16/document_gear.png";
    }
    result = SwingUtils.readImageIcon(fileName);
    return result;
  }

  private JPanel createMessagePanel(Message message) {
    JLabel icon;
    ImageIcon iconImage;
    JPanel result;
    Color nonSelectionTextColor;
    int messageId;
    String messageString;
    MultiLineLabel messageLabel;

    result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
    nonSelectionTextColor = nonSelectionTextColor();
    iconImage = null;
    if (message instanceof ErrorMessage) {
      iconImage = SwingUtils.readImageIcon("16x16/error.png");
    } else if (message instanceof WarningMessage) {
      iconImage = SwingUtils.readImageIcon("16x16/warning.png");
    } else if (message instanceof Message) {
      iconImage = SwingUtils.readImageIcon("16x16/information.png");
    }
    messageId = message.getMessageId();
    icon = new JLabel(iconImage);
    icon.setBorder(BorderFactory.createEmptyBorder());

    // The text is the message's language, its id as text from Message.idToString, and then the
    // one-line form from createMessage.
    messageString = message.getLanguage() + " " + Message.idToString(messageId) + ": " + createMessage(message);
    messageLabel = new MultiLineLabel(messageString);
    messageLabel.setForeground(nonSelectionTextColor);

    result.add(icon);
    result.add(messageLabel);
    return result;
  }

  private JPanel createReportPanel(Report report) {
    JPanel result;
    String title;
    int index;
    JLabel sourceLabel, destinationLabel;
    ImageIcon icon;

    result = new JPanel();
    result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));

    title = report.getTitle();
    // Splits at the first "->": for "A.java->B.java" the status icon sits beside "A.java" and an
    // arrow icon beside "B.java"; without an arrow the destination label is empty.
    index = title.indexOf("->");
    icon = reportIcon(report);
    if (index >= 0) {
      sourceLabel = new JLabel(title.substring(0, index), icon, SwingConstants.LEFT);

      icon = SwingUtils.readImageIcon("16x16/Arrow.gif");
      destinationLabel = new JLabel(title.substring(index + 2), icon, SwingConstants.LEFT);

    } else {
      sourceLabel = new JLabel(title, icon, SwingConstants.LEFT);
      destinationLabel = new JLabel("");
    }
    sourceLabel.setForeground(nonSelectionTextColor());
    destinationLabel.setForeground(nonSelectionTextColor());
    result.add(sourceLabel);
    result.add(destinationLabel);
    return result;
  }

  private JLabel createFilesLabel() {
    ImageIcon icon;
    JLabel result;

    icon = SwingUtils.readImageIcon("16x16/documents.png");
    result = new JLabel("Files", icon, JLabel.LEFT);
    result.setForeground(nonSelectionTextColor());
    return result;
  }

}
