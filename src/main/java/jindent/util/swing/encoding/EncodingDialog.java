/*
 * Wraps an EncodingCustomizer in a modal dialog with OK and Cancel buttons and exposes it through
 * one static shared instance. initialize must run first to build that instance. showDialog then
 * loads the passed encoding into it, blocks while it is visible, and picks its result using the
 * static dismissed flag that Cancel sets.
 */
package jindent.util.swing.encoding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class EncodingDialog extends JDialog
{
	/**
	 * Single shared dialog used by showDialog and getDialog; it stays null, and showDialog fails
	 * with NullPointerException, until initialize has been called.
	 */
	private static EncodingDialog current = null;
	
	private EncodingCustomizer customizer = null;
	
	private JPanel contentPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	
	/**
	 * Static, so it outlives each showing; it is true only after Cancel during the current
	 * showing.
	 */
	private static boolean dismissed = false;
	
	public static void initialize(Frame frame)
	{
     current = new EncodingDialog(frame, "", true);
	}
	
	public EncodingDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
	try
	{
		jbInit();
		pack();
	}
	catch(Exception error)
	{
		error.printStackTrace();
	}
	}
	
	public EncodingDialog()
	{
		this(null, "Encoding Chooser", true);
	}
	
	public EncodingCustomizer getCustomizer()
	{
		return customizer;
	}
	
	/**
	 * Blocks until OK or Cancel disposes the modal dialog. OK returns whatever is selected at
	 * that moment; Cancel returns the passed encoding. The selection is set before the dialog is
	 * shown, so the list opens on the passed encoding.
	 */
	public static Encoding showDialog(Frame frame, String title, Encoding encoding)
	{
		current.getCustomizer().setObject(encoding);
		current.setTitle(title);
		current.setLocationRelativeTo(frame);
		
		// Reset before showing because a Cancel in an earlier showing leaves it true.
		dismissed = false;
		current.setVisible(true);
		
		return dismissed ? encoding : current.getCustomizer().getEncoding();
	}
	
	public static EncodingDialog getDialog()
	{
		return current;
	}
	
	private void jbInit() throws Exception
	{
		customizer = new EncodingCustomizer();
		contentPanel.setLayout(contentLayout);
		okButton.setText("OK");
		okButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Leaves dismissed false, so showDialog returns the selection; closing the
					// window by other means takes the same path.
					dispose();
				}
			}
		);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					// Set before dispose, which ends the modal block in showDialog, so the flag is
					// already true when showDialog reads it.
					dismissed = true;
					dispose();
				}
			}
		);
		// Set before the constructor calls pack, which sizes the dialog from this preferred size.
		customizer.setPreferredSize(new Dimension(400, 200));
		this.getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.add(customizer);
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
	}
	
	private void close()
	{
		dispose();
	}
	
	private void closeDialog()
	{
		dispose();
	}
}
