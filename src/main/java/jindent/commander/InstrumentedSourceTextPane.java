/*
 * Previews one source file in a SourceTextPane inside a scroll pane, with a toolbar above it for
 * encoding, filename, whitespace-symbol toggles and zoom. Callers pass a file to showFile, which
 * stores it and calls reloadFile. reloadFile checks the file, reads it with the encoding chosen in
 * the combo, sets highlighting from the formatter registered for its extension, then enables the
 * controls or clears and disables them. Each toolbar control sends its events to a small listener
 * object that holds this panel and reaches its package-visible fields; an encoding change reruns
 * reloadFile. fontSizeForWidth maps a pixel width to a font size from 5 to 40 through a table
 * built on first use.
 */
package jindent.commander;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import jindent.ExtensionManager;
import jindent.JindentSystem;
import jindent.SettingsUtils;
import jindent.customizer.gui.settings.EncodingGUIObject;
import jindent.customizer.swing.preview.SourceTextPane;
import jindent.customizer.swing.preview.SourceTextPaneHighlighting;
import jindent.formatter.Context;
import jindent.formatter.InternalFormatter;
import jindent.util.IntHashtable;
import jindent.util.Utils;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

public class InstrumentedSourceTextPane extends JPanel
{

    private static final long serialVersionUID = -1275266398312054463L;

    /**
     * These bounds limit both the zoom slider and the width table: sizes 5 through 40, 36 sizes in
     * all.
     */
    private static final int MIN_FONT_SIZE = 5;
    private static final int MAX_FONT_SIZE = 40;
    private static final int DEFAULT_FONT_SIZE = 12;

    /**
     * Package-visible, so the toggle listeners in this package can read and flip its display
     * settings directly.
     */
    SourceTextPane sourceTextPane = new SourceTextPane();

    JScrollPane scrollPane = new JScrollPane();
    private JToolBar toolBar = new JToolBar();

    private JButton zoomInButton;
    private JButton zoomOutButton;

    private JToggleButton lineBreakToggle;
    private JToggleButton spaceToggle;
    private JToggleButton tabStopToggle;
    private JButton fitWidthButton;
    private JButton defaultZoomButton;

    /**
     * Package-visible; its range is MIN_FONT_SIZE to MAX_FONT_SIZE and it starts at
     * DEFAULT_FONT_SIZE.
     */
    JSlider zoomSlider;

    // maps the maximum character width of a font size to that font size
    IntHashtable widthToFontSize;

    private BorderLayout layout = new BorderLayout();

    private JLabel filenameLabel = new JLabel();
    private JLabel encodingLabel;

    private JTextField filenameField = new JTextField();

    private GridBagLayout toolBarLayout = new GridBagLayout();

    /**
     * Its selected item is read as the encoding string every time the file is reloaded.
     */
    private JComboBox encodingCombo;

    /**
     * Null means nothing is shown; reloadFile disables the UI in that case.
     */
    private File file = null;


    private static HashMap sharedMap = new HashMap();

    /**
     * Creates every control, attaches its listener and places all of them in one GridBag row,
     * columns 0 to 11. Only the filename field (weight 1.0) and the slider (weight 0.3) take extra
     * width. Any exception goes to the constructor.
     */
    private void initComponents() throws Exception
    {
        sourceTextPane.setText("");

        tabStopToggle = new JToggleButton(SwingUtils.readImageIcon("16x16/tab_stop.gif"));
        tabStopToggle.setFocusable(false);
        tabStopToggle.setToolTipText("Toogle View Of Tab Stop Symbols");
        tabStopToggle.addActionListener(new TabStopToggleListener(this));
        // The tab-stop button starts pressed, while the space and line-break buttons start
        // unpressed.
        tabStopToggle.setSelected(true);
        setLayout(layout);

        spaceToggle = new JToggleButton(SwingUtils.readImageIcon("16x16/space.gif"));
        spaceToggle.setFocusable(false);
        spaceToggle.setToolTipText("Toogle View Of Space Symbols");
        spaceToggle.addActionListener(new SpaceToggleListener(this));

        encodingLabel = new JLabel("Encoding");
        encodingLabel.setToolTipText("Selected Encoding Used For Preview");

        Object[] data = EncodingGUIObject.getAvailableEncodings().toArray();
        encodingCombo = new JComboBox(data);
        // The first available encoding is the default. An empty encoding list makes
        // setSelectedIndex(0) throw IllegalArgumentException.
        encodingCombo.setSelectedIndex(0);
        // The listener is added after the initial selection, so setting index 0 does not start a
        // reload before any file is set.
        encodingCombo.addActionListener(new PreviewRefreshListener(this));

        filenameLabel.setText("File");
        filenameLabel.setToolTipText("Selected Filename For Preview");
        filenameField.setEditable(false);
        filenameField.setColumns(15);


        lineBreakToggle = new JToggleButton(SwingUtils.readImageIcon("16x16/line_break.gif"));
        lineBreakToggle.setFocusable(false);
        lineBreakToggle.setToolTipText("Toogle View Of Line Break Symbols");
        lineBreakToggle.addActionListener(new ToggleLineBreaksListener(this));

        zoomOutButton = new JButton(SwingUtils.readImageIcon("16x16/zoom_out.png"));
        zoomOutButton.setFocusable(false);
        zoomOutButton.setToolTipText("Zoom Out Preview");
        zoomOutButton.addActionListener(new ZoomOutListener(this));

        // The slider value is the font size itself: 5 at the left end, 40 at the right, 12 at
        // start.
        zoomSlider = new JSlider(JSlider.HORIZONTAL, MIN_FONT_SIZE, MAX_FONT_SIZE, DEFAULT_FONT_SIZE);
        zoomSlider.setFocusable(false);
        zoomSlider.setToolTipText("Use Slider To Scale Preview");
        zoomSlider.addChangeListener(new FontSizeSliderListener(this));
        zoomSlider.setMajorTickSpacing(10);
        zoomSlider.setMinorTickSpacing(1);
        zoomSlider.setPaintTicks(false);

        zoomInButton = new JButton(SwingUtils.readImageIcon("16x16/zoom_in.png"));
        zoomInButton.setFocusable(false);
        zoomInButton.setToolTipText("Zoom In Preview");
        zoomInButton.addActionListener(new ZoomInListener(this));

        defaultZoomButton = new JButton(SwingUtils.readImageIcon("16x16/view_1_1.png"));
        defaultZoomButton.setFocusable(false);
        defaultZoomButton.setToolTipText("Default Preview Zoom");
        defaultZoomButton.addActionListener(new ZoomResetListener(this));

        fitWidthButton = new JButton(SwingUtils.readImageIcon("16x16/fit_to_width.gif"));
        fitWidthButton.setFocusable(false);
        fitWidthButton.setToolTipText("Fit Source Code Width To Preview Window");
        fitWidthButton.addActionListener(new FitToWidthListener(this));

        toolBar.setLayout(toolBarLayout);
        toolBar.add(encodingLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        toolBar.add(encodingCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));
        toolBar.add(filenameLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // Weight 1.0 with horizontal fill lets the filename field absorb most of the toolbar's
        // spare width.
        toolBar.add(filenameField, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), 0, 0));
        toolBar.add(tabStopToggle, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(spaceToggle, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(lineBreakToggle, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(zoomOutButton, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The slider takes a smaller share (0.3) of the spare width than the filename field.
        toolBar.add(zoomSlider, new GridBagConstraints(8, 0, 1, 1, 0.3, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(zoomInButton, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(defaultZoomButton, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        toolBar.add(fitWidthButton, new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // The text pane becomes the scroll pane's view; the toolbar sits north and the scroll pane
        // fills the center.
        scrollPane.getViewport().add(sourceTextPane, null);
        add(scrollPane, BorderLayout.CENTER);
        add(toolBar, BorderLayout.NORTH);
    }


    /**
     * If initComponents fails, the exception is only printed, and construction finishes with
     * whatever controls were built.
     */
    public InstrumentedSourceTextPane()
    {
        try
        {
            initComponents();
            file = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * For each size from 5 to 40 it measures the widest character of the pane's font at that size
     * and keys the table by that pixel width. The loop goes upward, so when sizes share a width
     * the larger size overwrites the smaller: if sizes 11 and 12 both measure 7 px, width 7 maps
     * to 12.
     */
    private void buildFontWidthTable()
    {
        widthToFontSize = new IntHashtable();
        for (int i = MIN_FONT_SIZE; i <= MAX_FONT_SIZE; i++)
        {
            int size = (int) SwingUtils.getMaxWidthOfFontSize(sourceTextPane.getFont(), i);
            widthToFontSize.put(size, new Integer(i));
        }
    }


    /**
     * The table is built on the first call from the font at that moment and is never rebuilt here.
     * Later calls use it for exact width matches and fall back to measuring.
     */
    int fontSizeForWidth(float panelWidth)
    {

        if (widthToFontSize == null)
        {
            buildFontWidthTable();
        }

        // The width is truncated before lookup, so 7.9 looks up key 7.
        int width = (int) Math.floor(panelWidth);
        Integer size = (Integer) widthToFontSize.get(width);

        // With no exact entry, widths below size 5's width return 5 and widths above size 40's
        // return 40. Otherwise the scan keeps the largest size whose width fits: if size 10
        // measures 6 px and size 11 measures 8 px, a width of 7 returns 10.
        if (size == null)
        {
            int w = (int) SwingUtils.getMaxWidthOfFontSize(sourceTextPane.getFont(), MIN_FONT_SIZE);
            int m = (int) SwingUtils.getMaxWidthOfFontSize(sourceTextPane.getFont(), MAX_FONT_SIZE);
            if (panelWidth < w) return MIN_FONT_SIZE;
            if (panelWidth > m) return MAX_FONT_SIZE;
            int best = MIN_FONT_SIZE;
            for (int i = MIN_FONT_SIZE; i <= MAX_FONT_SIZE; i++)
            {
                if ((int) SwingUtils.getMaxWidthOfFontSize(sourceTextPane.getFont(), i) <= panelWidth) best = i;
            }
            return best;
        } else
            return size.intValue();
    }


    public SourceTextPane getSourceTextPane()
    {
        return sourceTextPane;
    }


    /**
     * The file shown, null if none.
     */
    public File getFile()
    {
        return file;
    }

    /**
     * The encoding chosen in the combo, which the file is read with.
     */
    public String getEncoding()
    {
        return (String) encodingCombo.getSelectedItem();
    }

    public JTextField getFilenameField()
    {
        return filenameField;
    }

    public JLabel getFilenameLabel()
    {
        return filenameLabel;
    }


    /**
     * Clears the text, the filename and its tooltip, then disables the panel and every control.
     */
    public void disableUI()
    {
        getSourceTextPane().setText("");
        getFilenameField().setText("");
        getFilenameField().setToolTipText("");
        this.setEnabled(false);
        sourceTextPane.setEnabled(false);
        scrollPane.setEnabled(false);
        zoomInButton.setEnabled(false);
        zoomOutButton.setEnabled(false);
        lineBreakToggle.setEnabled(false);
        spaceToggle.setEnabled(false);
        tabStopToggle.setEnabled(false);
        fitWidthButton.setEnabled(false);
        defaultZoomButton.setEnabled(false);
        zoomSlider.setEnabled(false);
        filenameLabel.setEnabled(false);
        filenameField.setEnabled(false);
        encodingLabel.setEnabled(false);
        encodingCombo.setEnabled(false);
    }

    /**
     * Re-enables what disableUI turned off but restores no text; reloadFile fills in the content
     * after calling this.
     */
    public void enableUI()
    {
        this.setEnabled(true);
        sourceTextPane.setEnabled(true);
        scrollPane.setEnabled(true);
        zoomInButton.setEnabled(true);
        zoomOutButton.setEnabled(true);
        lineBreakToggle.setEnabled(true);
        spaceToggle.setEnabled(true);
        tabStopToggle.setEnabled(true);
        fitWidthButton.setEnabled(true);
        defaultZoomButton.setEnabled(true);
        zoomSlider.setEnabled(true);
        filenameLabel.setEnabled(true);
        filenameField.setEnabled(true);
        encodingLabel.setEnabled(true);
        encodingCombo.setEnabled(true);
    }


    /**
     * A null or directory argument leaves the panel cleared and disabled.
     */
    public void showFile(File file)
    {
        this.file = file;
        reloadFile();
    }

    /**
     * The checks run in order: null or directory disables silently, then a missing file and then
     * an unreadable one each show a dialog before disabling. Every failure path ends in disableUI,
     * so no stale content stays visible.
     */
    protected final void reloadFile()
    {
        if (file == null || file.isDirectory())
        {
            disableUI();
            return;
        }

        if (!file.exists())
        {
            DialogUtils.showErrorDialog(this, "File not found.");
            disableUI();
            return;
        }

        if (!file.canRead())
        {
            DialogUtils.showErrorDialog(this, "File is not readable.");
            disableUI();
            return;
        }

        try
        {
            // The encoding is read on every reload, so picking another encoding in the combo
            // rereads the same file with it.
            String encoding = (String) encodingCombo.getSelectedItem();

            // The file is read before the formatter lookup, so a read failure goes to the catch
            // block even for unsupported extensions.
            String content = Utils.getStringFromFile(file, encoding);

            this.setEnabled(true);

            // The extension is taken from the file name alone; it selects the formatter whose
            // context drives the highlighting.
            String extension = SettingsUtils.extractExtensionFromFilename(file.getName());

            ExtensionManager extMan = JindentSystem.getDefaultExtensionManager();

            // The extension manager's result must be an InternalFormatter for this cast. A null
            // result means no formatter handles the extension.
            InternalFormatter formatter = (InternalFormatter) extMan.getFormatterByExtension(extension);
            if (formatter == null)
            {
                DialogUtils.showErrorDialog(this, "Unable to show file. This may be a resource file.");
                disableUI();
                return;
            }
            Context ctx = formatter.getContext();

            // Enabling comes before setting the text, because an earlier disableUI may have left
            // the pane disabled.
            this.enableUI();



            // The highlighting comes from the formatter's context, so it follows the formatter
            // chosen for the extension.
            sourceTextPane.setHighlighting(SourceTextPaneHighlighting.getInstance(ctx));


            getSourceTextPane().setText(content);
            getFilenameField().setText(file.getName());
            getFilenameField().setToolTipText(file.getAbsolutePath());
            sourceTextPane.setShowLine(0);
            getSourceTextPane().setShowRightMargin(false);


        } catch (Exception e)
        {
            // Errors are printed, reported in a dialog, and the panel is disabled.
            e.printStackTrace();
            DialogUtils.showErrorDialog(this, "File is not readable.");
            disableUI();
        }
    }


}
