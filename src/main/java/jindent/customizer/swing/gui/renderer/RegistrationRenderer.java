/*
 * Builds and drives the registration page: a sortable, single-selection table of installed license
 * keys, four buttons to add from a file, add from pasted text, show a key and remove a key, and a
 * read-only field with the system login name. Added keys are decoded and confirmed by the user,
 * then written as files into a local license directory; removal deletes the selected key's file.
 * After every write or delete, rebuildLicenseIndex clears the checker's key cache, rewrites the
 * formatter/login map file from all key files and calls refreshView, which reloads the table
 * model. Dialog-heavy steps are queued with SwingUtilities.invokeLater.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.EventObject;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import jindent.JindentException;
import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.swing.gui.renderer.registration.RegistrationTableData;
import jindent.customizer.swing.gui.renderer.registration.RegistrationTableModel;
import jindent.customizer.swing.gui.renderer.registration.RegistrationTableRenderer;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.debugger.JindentLogging;
import jindent.formatter.LicenseKeyChecker;
import jindent.util.Utils;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.table.TableSelectionListener;
import jindent.util.swing.table.TableSorter;

/** Swing renderer for the registration page, listing the installed license keys and letting the user add or remove them.
  */
  public class RegistrationRenderer extends GUIObjectSwingRenderer
  {
    /** Table model of all license key installed.
      */
    private RegistrationTableModel tableModel;
    /** Sorted table model.
      */
    TableSorter sorter;
    /** A renderer to format values nicely in the table.
      */
    private RegistrationTableRenderer tableRenderer;
    /** Table listing the installed license keys.
      */
    JTable table;
    /** Preferred width, in pixels, of the table panel.
      */
    private static final int PREFERRED_WIDTH = 350;
    /** Preferred height, in pixels, of the table panel.
      */
    private static final int PREFERRED_HEIGHT = 200;
  
    /**
     * Buttons are kept as fields because refreshView resets their enabled state after every reload
     * of the table.
     */
    private JButton addFileButton;
    private JButton addClipboardButton;
    private JButton showLicenseButton;
    private JButton removeLicenseButton;

    /** Creates the license table, its buttons and the system login field.
      * @param guiObject Item to render/update
      * @param panel Parent Swing container where to put the created item
      * @param data Customizer data holding the constraints handler
      * @param helpKey JavaHelp key for this item
      */
    @Override
    public void addToJPanel(final GUIObject guiObject, JPanel panel, final CustomizerData data, String helpKey)
    {
      // If the model cannot be built, the error is logged and shown, and construction still goes
      // on with whatever tableModel then holds.
      try
      {
        tableModel = new RegistrationTableModel(new String[]{"License id", "Bound login(s)", "Formatter"});
      }
      catch(JindentException e)
      {
        JindentLogging.getLogger().severe(e.getMessage());
        DialogUtils.showErrorDialog(panel, "License error: "+e.getMessage());
      }
      // The JTable shows the sorter rather than the raw model, so selected row indexes must be
      // resolved through sorter, as showLicenseInfo and removeSelectedLicense do.
      sorter = new TableSorter(tableModel);
      table = new JTable(sorter);
      tableRenderer = new RegistrationTableRenderer();
      // Cells whose column class is RegistrationTableData are drawn by the custom renderer; other
      // column classes use the table defaults.
      table.setDefaultRenderer(RegistrationTableData.class, tableRenderer);
      sorter.addMouseListenerToHeaderInTable(table);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
      // Painting the viewport in the table's colour keeps the empty area below the last row from
      // looking like a separate grey block.
      scrollPane.getViewport().setBackground(table.getBackground());
  
      
      JPanel contentsPanel = new JPanel();
      contentsPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 0));
  
      table.addMouseListener
      (
        new MouseAdapter()
        {
          @Override
          public void mouseClicked(MouseEvent e)
          {
            // A double-click opens the same info dialog as the Show license button; a single click
            // only changes the selection.
            if (e.getClickCount()==2) showLicenseInfo();
          }
        }
      );

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));
      
      addFileButton = new JButton("Add from file");
      addFileButton.setIcon(SwingUtils.readImageIcon("16x16/document_add.png"));
      addFileButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            importLicenseFile();
          }
        }
      );

      addClipboardButton = new JButton("Add from clipboard");
      addClipboardButton.setIcon(SwingUtils.readImageIcon("16x16/paste.png"));
      addClipboardButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            enterLicenseKey();
          }
        }
      );

      showLicenseButton = new JButton("Show license");
      showLicenseButton.setIcon(SwingUtils.readImageIcon("16x16/document_view.png"));
      showLicenseButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            showLicenseInfo();
          }
        }
      );
      // A freshly built table has no selected row, so this starts the button disabled, matching
      // the remove button below.
      showLicenseButton.setEnabled(table.getSelectedRow()!=-1);

      removeLicenseButton = new JButton("Remove license");
      removeLicenseButton.setIcon(SwingUtils.readImageIcon("16x16/delete2.png"));
      removeLicenseButton.addActionListener
      (
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            // The click event is passed on so a failed delete can parent its error dialog to the
            // window of the button that was pressed.
            scheduleRemoveSelectedLicense(data, e);
          }
        }
      );
      removeLicenseButton.setEnabled(false);


      // One listener receives both buttons and is attached to the row and the column selection
      // models, so a change on either axis reaches it.
      TableSelectionListener _changeListener = new TableSelectionListener(table, new Component[]
      {
        showLicenseButton, removeLicenseButton
      }
      );
      table.getSelectionModel().addListSelectionListener(_changeListener);
      table.getColumnModel().getSelectionModel().addListSelectionListener(_changeListener);


      // Each button is added with the same constraint, giving one button per row in the button
      // panel.
      buttonPanel.add(addFileButton, "COLUMN_ALIGNED_AND_NEW_ROW");
      buttonPanel.add(addClipboardButton, "COLUMN_ALIGNED_AND_NEW_ROW");
      buttonPanel.add(showLicenseButton, "COLUMN_ALIGNED_AND_NEW_ROW");
      buttonPanel.add(removeLicenseButton, "COLUMN_ALIGNED_AND_NEW_ROW");
      
      contentsPanel.add(scrollPane, "FLOW");
      contentsPanel.add(buttonPanel, "FLOW_AND_NEW_ROW");
      // separator
      contentsPanel.add(new JLabel(" "), "FLOW_AND_NEW_ROW");

      JLabel systemLoginLabel = new JLabel("Your system login name is:");
      contentsPanel.add(systemLoginLabel, "FLOW");
      // The field is read-only; it shows the name that getSystemLoginName finds, next to the
      // table's bound logins column.
      JTextField systemLoginField = new JTextField(getSystemLoginName(), 20);
      systemLoginField.setEditable(false);
      contentsPanel.add(systemLoginField, "FLOW_AND_NEW_ROW");
      panel.add(contentsPanel, "FLOW_AND_NEW_ROW");

      panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

      // The same component array serves both the help-id registration and the constraint object
      // stored below.
      Component[] components = new Component[]
      {
        table, scrollPane, buttonPanel, addFileButton, addClipboardButton, removeLicenseButton, showLicenseButton,
        systemLoginLabel, systemLoginField 
      };
      // This must run after the buttons exist, because update calls refreshView, which loads the
      // model and sets both buttons' enabled state.
      update(guiObject);
      if (helpKey!=null)
      {
        // Register key for help
        HelpUtils.setHelpIDString(components, helpKey);
        HelpUtils.setHelpIDString(contentsPanel, helpKey);
      }
      else
      {
        // A null help key only prints a notice; the page is still built and its constraints still
        // stored.
        System.err.println("Helpkey is null");
      }
      // Store constraints
      data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(guiObject.getName(), components));
    }

    /**
     * Tries the listed platform login classes in order, then falls back to the user.name system
     * property.
     */
    private static String getSystemLoginName() 
    {
      String loginName = null;
      String methods[][] = new String[][]
      {
        {"com.sun.security.auth.module.NTSystem", "getName"},              // Windows login name
        {"com.sun.security.auth.module.UnixSystem", "getUsername"},        // Posix login name
        {"com.sun.security.auth.module.SolarisSystem", "getUsername"}      // Solaris login name
      };
      // The loop stops at the first class whose method yields a non-null name, so on Windows the
      // Unix and Solaris classes are never tried.
      for(int i=0; i<methods.length && loginName==null; i++)
      {
        String className = methods[i][0];
        String methodName = methods[i][1];
        try
        {
          // Any failure here, such as the class not existing on this platform or the call failing,
          // is swallowed and the next entry is tried.
          Class cl = Class.forName(className);
          Object o = cl.newInstance();
          Method method = cl.getMethod(methodName);
          loginName = (String)method.invoke(o);
        } 
        catch(Throwable t)
        {
        }
      }
      if (loginName==null)
      {
        // Reached only when every reflective attempt failed or returned null.
        loginName = System.getProperty("user.name");
      }
      return loginName;
    }

    private void importLicenseFile()
    {
      try
      {
        // Nothing happens unless the user approves a file in the chooser.
        JFileChooser fileChooser = SwingUtils.getLicenseFileChooser();
        if (fileChooser.showOpenDialog(table)==JFileChooser.APPROVE_OPTION)
        {
          String filename = fileChooser.getSelectedFile().getPath();
          File file = new File(filename);
    
          StringBuffer buffer = new StringBuffer();
          try
          {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            // Lines are joined with no separator, so a key wrapped over several lines becomes one
            // continuous string before it is installed.
            while((line=reader.readLine())!=null)
            {
              buffer.append(line);
            }
            reader.close();
          } 
          catch(FileNotFoundException e)
          {
            // Read errors are rethrown as JindentException with the file name, so the outer catch
            // can show a readable message.
            throw new JindentException("Cannot find license file \""+filename+"\".");         
          } 
          catch(IOException e)
          {
            throw new JindentException("Cannot read license file \""+filename+"\".");         
          }   
          installLicense(buffer.toString());
        }
      } 
      catch(Exception e)
      {
        JindentLogging.getLogger().log(Level.SEVERE, "Error while reading license file", e);
        // Every failure, including the messages built above, is logged with its stack trace and
        // shown in an error dialog.
        DialogUtils.showErrorDialog(SwingUtils.findWindow(table), e.getMessage());
      }
    }

    private void enterLicenseKey()
    {
      try
      {
        JLabel label = new JLabel("Enter license key:");
        // The text area starts empty; the user may type or paste, or use the copy button to fill
        // it.
        final JTextArea area = new JTextArea("", 10, 42);
        area.setWrapStyleWord(true);
        area.setFont(SwingUtils.MONO_FONT);
        final JScrollPane scrollPane = new JScrollPane(area);
        JButton button = new JButton("Copy from clipboard");
        button.addActionListener
        (
          new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              Window parent = SwingUtils.findWindow(table);
              // Only plain-text clipboard content is used; anything else leaves the area
              // untouched, and errors while reading the clipboard are ignored.
              Transferable t = parent.getToolkit().getSystemClipboard().getContents(parent);
              if (t!=null && t.isDataFlavorSupported(DataFlavor.stringFlavor))
              {
                try
                {
                  String s = (String)t.getTransferData(DataFlavor.stringFlavor);
                  area.setText(s);
                }
                catch(Exception ee)
                {
                }
              }
            }
          }
        );
        Object[] objs = new Object[] { label, scrollPane, new JLabel(" "), button };
        Object[] options = new Object[] { "Install", "Cancel" };
        Window parent = SwingUtils.findWindow(table);
        // Because custom options are given, the result is the index into options: 0 for Install, 1
        // for Cancel, or -1 if the dialog is closed.
        int answer = JOptionPane.showOptionDialog(parent, objs, "Enter License Key", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (answer==0)
        {
          // Surrounding whitespace is trimmed before decoding, so stray blank lines from a paste
          // do not reach createFromBase64.
          installLicense(area.getText().trim());
        }
      } 
      catch(Exception e)
      {
        JindentLogging.getLogger().log(Level.SEVERE, "Error while reading license file", e);
        DialogUtils.showErrorDialog(SwingUtils.findWindow(table), e.getMessage());
      }
    }

    /**
     * Confirmation is deferred with invokeLater so the dialog or chooser that supplied the text is
     * finished before the next dialog opens.
     */
    private void installLicense(final String licenseText)
    {
      Runnable runnable =
      new Runnable()
      {
        public void run()
        {
          try
          {
            confirmInstallLicense(licenseText);
          } 
          catch(Exception e)
          {
            // A decoding error from confirmInstallLicense ends up here and is logged and shown to
            // the user.
            JindentLogging.getLogger().log(Level.SEVERE, "Error while installing license file", e);
            DialogUtils.showErrorDialog(SwingUtils.findWindow(table), e.getMessage());
          }
        }
      };
      SwingUtilities.invokeLater(runnable);
    }

    private void confirmInstallLicense(final String licenseText) throws JindentException
    {
      // Decoding happens before any dialog, so text that cannot be decoded throws at once and no
      // install prompt appears.
      final RegistrationTableData licenseData = RegistrationTableData.createFromBase64(licenseText);
      JLabel label = new JLabel("License Infos:");
      final JTextArea area = new JTextArea(licenseData.getInfos());
      area.setFont(SwingUtils.MONO_FONT);
      final JScrollPane scrollPane = new JScrollPane(area);
      Object[] objs = new Object[] { label, scrollPane, new JLabel(" ") };
      Object[] options = new Object[] { "Install", "Cancel" };
      Window parent = SwingUtils.findWindow(table);
      // The decoded info text is shown for review; only choosing Install (index 0) goes on to
      // write the key.
      int answer = JOptionPane.showOptionDialog(parent, objs, "License Key: "+licenseData.getLicenseName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
      if (answer==0)
      {
        // The target location comes from the key's own file name, so installing a key with the
        // same name replaces the earlier file.
        final URL url = LicenseKeyChecker.getLicenseURL(licenseData.getLicenseFilename());
        if (LicenseKeyChecker.isLocalFile(url))
        {
          final File file = LicenseKeyChecker.urlToFile(url);
          // First check whether key already registered
          if (file.exists())
          {
            answer = JOptionPane.showConfirmDialog(SwingUtils.findWindow(table), "Overwrite license key with new one?", "License key already exists!", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Anything but OK on the overwrite prompt, including closing it, leaves the existing
            // key untouched.
            if (answer!=JOptionPane.OK_OPTION) return;
          }
          
          Runnable runnable =
          new Runnable()
          {
            public void run()
            {
              try
              {
                // create Properties directory as needed
                File parentFile = file.getParentFile();
                // Missing parent directories are created first; if that fails, the FileWriter
                // below throws and the catch shows the write error.
                parentFile.mkdirs();
                // Create file and store license text
                FileWriter fw = new FileWriter(file);
                // The original encoded text is written, not the decoded info, so the file holds
                // exactly what the user supplied.
                fw.write(licenseText);
                fw.close();
                // Rebuilding after the write puts the new key into the login map and the table.
                rebuildLicenseIndex();
              } 
              catch(Exception e)
              {
                DialogUtils.showErrorDialog(SwingUtils.findWindow(table), "Cannot write license key file to \""+file.getAbsolutePath()+"\".\nPlease ensure you have write access to directory \""+file.getParentFile().getAbsolutePath()+"\".");
              }
            }
          };
          SwingUtilities.invokeLater(runnable);
        }
        else
        {
          // Non-local license locations are refused, so nothing is written when the license URL is
          // remote.
          DialogUtils.showErrorDialog(SwingUtils.findWindow(table), "Cannot write license key file to url \""+url.toExternalForm()+"\".\nLicense keys can only be installed from local machines, not from remote connections.");
        }
      }   
    }

    private void showLicenseInfo()
    {
      int index = table.getSelectedRow();
      if (index!=-1)
      {
        // The view row is read through the sorter, and column 0 holds the RegistrationTableData,
        // so the dialog matches the row as currently sorted.
        RegistrationTableData data = (RegistrationTableData)(sorter.getValueAt(index, 0));
        JLabel label = new JLabel("License infos:");
        JTextArea area = new JTextArea(data.getInfos());
        area.setFont(SwingUtils.MONO_FONT);
        JScrollPane scrollPane = new JScrollPane(area);
        Object[] objs = new Object[] { label, scrollPane };
        Object[] options = new Object[] { "OK" };
        Window parent = SwingUtils.findWindow(table);
        // A single OK option makes this a read-only info dialog; its return value is ignored.
        JOptionPane.showOptionDialog(parent, objs, "License key: "+data.getLicenseName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
      }   
    }

    private void scheduleRemoveSelectedLicense(final CustomizerData data, final EventObject object)
    {
      Runnable runnable =
      new Runnable()
      {
        public void run()
        {
          try
          {
            removeSelectedLicense(object);
          } 
          catch(Exception e)
          {
            JindentLogging.getLogger().log(Level.SEVERE, "Error while reading license file", e);
            DialogUtils.showErrorDialog(SwingUtils.findWindow(table), e.getMessage());
          }
        }
      };
      // Removal is queued so its question and error dialogs open after the button's action event
      // has finished.
      SwingUtilities.invokeLater(runnable);
    }

    private void removeSelectedLicense(EventObject object)
    {
      // With no selected row this method does nothing, even if the button was somehow enabled.
      int index = table.getSelectedRow();
      if (index!=-1)
      {
        int answer = DialogUtils.showQuestionDialog(SwingUtils.findWindow(table), "Remove selected license key?");
        // An answer of 2 from the question dialog aborts before any file is touched.
        if (answer==2) return;

        RegistrationTableData licenseData = null;
        licenseData = (RegistrationTableData)(sorter.getValueAt(index, 0));
        final URL url = LicenseKeyChecker.getLicenseURL(licenseData.getLicenseFilename());
        if (LicenseKeyChecker.isLocalFile(url))
        {
          final File file = LicenseKeyChecker.urlToFile(url);
          try
          {
            boolean ok = file.delete();
            // A false result from delete is turned into an exception so both kinds of failure
            // share one error dialog.
            if (!ok) throw new Exception();
            // The index is rebuilt only after a successful delete, dropping that key's logins from
            // the map.
            rebuildLicenseIndex();
          } 
          catch(Exception e)
          {
            // The error dialog is parented to the window of the event's source component rather
            // than the table.
            DialogUtils.showErrorDialog(SwingUtils.findWindow((Component)object.getSource()), "Cannot remove license key file \""+file.getAbsolutePath()+"\".\nPlease ensure you have write access to this file.");
          }
        }
        else
        {
          DialogUtils.showErrorDialog(SwingUtils.findWindow(table), "Cannot remove license key file from url \""+url.toExternalForm()+"\".\nLicense keys can only be removed from local machines, not from remote connections.");
        }
      }   
    }

    /** Refreshes the license table and the button states.
      * @param guiObject Item to render (and update)
      */
    @Override
    public void update(GUIObject guiObject)
    {
      refreshView();
    }

    private void refreshView()
    {
      // Update model to reflect current list of license keys
      tableModel.update();
  
      // Enable and disable buttons according to table selection
      showLicenseButton.setEnabled(table.getSelectedRow()!=-1);
      removeLicenseButton.setEnabled(table.getSelectedRow()!=-1);
  
      tableModel.fireTableDataChanged();
      table.repaint();
    }

    final void rebuildLicenseIndex()
    {
      // The checker's key cache is cleared first so later lookups do not see keys that were just
      // added or removed.
      LicenseKeyChecker.clearLicenseKeyCache();
    
      URL licenseDirectoryURL = LicenseKeyChecker.getLicenseDirectory();
      // Rebuild map index
      // Write mapping formatter,login => key file name
      if (LicenseKeyChecker.isLocalFile(licenseDirectoryURL))
      {
        // Show a wait dialog while the index is rebuilt
        Dialog dialog = DialogUtils.createWaitDialog(table, "Please wait while updating registration data...");
        dialog.setVisible(true);
  
        File directory = LicenseKeyChecker.urlToFile(licenseDirectoryURL);
        // listFiles returns null when the path is not a readable directory, which the loop guard
        // treats as no files.
        File files[] = directory.listFiles();
        StringBuffer mapBuffer = new StringBuffer();
        for(int i=0; files!=null && i<files.length; i++)
        {
          BufferedReader reader;
          try
          {
            reader = new BufferedReader(new FileReader(files[i]));
            // Each file is read as a whole; files that cannot be read or decoded are skipped by
            // the empty catches and leave no map entries.
            String base64Data = Utils.getString(reader);
            if (base64Data!=null)
            {
              RegistrationTableData licenseData = RegistrationTableData.createFromBase64(base64Data);
              int formatter = licenseData.getFormatter();
              // One entry per formatter flag set, from the highest flag down
              for(int flag=32; flag>0; flag>>=1)
              {
                if ((formatter & flag)!=0)
                {
                  int nbLogins = licenseData.countLogins();
                  for(int l=0; l<nbLogins; l++)
                  {
                    String login = licenseData.getLogin(l);
                    mapBuffer.append(flag);
                    mapBuffer.append(",");
                    mapBuffer.append(login);
                    mapBuffer.append("=");
                    mapBuffer.append(licenseData.getLicenseFilename());
                    mapBuffer.append("\n");
                  }
                }
              }
            }
          } 
          catch(FileNotFoundException e)
          {
          } 
          catch(IOException e)
          {
          } 
          catch(JindentException e)
          {
          }
        }
        URL mapFileURL = LicenseKeyChecker.getLicenseMapURL();
        // The map is written only when its URL is local; the whole file is replaced with the new
        // contents each time.
        if (LicenseKeyChecker.isLocalFile(mapFileURL))
        {
          BufferedWriter writer;
          File mapFile = LicenseKeyChecker.urlToFile(mapFileURL);
          try
          {
            writer = new BufferedWriter(new FileWriter(mapFile));
            writer.write(mapBuffer.toString());
            writer.close();
          } 
          catch(IOException e)
          {
            DialogUtils.showErrorDialog(SwingUtils.findWindow(table), "Cannot create or write index file \""+mapFile.getAbsolutePath()+"\".\nPlease ensure you have write access to this file and to directory \""+mapFile.getParentFile().getAbsolutePath()+"\".");
          }
        }
        // The wait dialog is disposed even when writing the map failed, since the catch above does
        // not rethrow.
        dialog.dispose();
      }
      // The table and button states are refreshed whether or not the directory was local.
      refreshView();
    }
  }
