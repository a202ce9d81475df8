/*
 * Shows every catalogue encoding in a single-selection list and keeps the chosen one in the
 * encoding field, which getEncoding reads back.
 */
package jindent.util.swing.encoding;

import java.awt.BorderLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EncodingCustomizer extends JPanel implements Customizer
{
	private BorderLayout layout = new BorderLayout();
	private JPanel panel = new JPanel();
	private JList list = new JList();
	private JScrollPane scrollPane = new JScrollPane(list);
	private BorderLayout panelLayout = new BorderLayout();
	/**
	 * Holds whichever of setObject or the selection listener ran last; it is null until one of
	 * them runs, and becomes null again if the selection is cleared.
	 */
	Encoding encoding;
	private JLabel label = new JLabel();
	
	public EncodingCustomizer()
	{
	try
	{
		jbInit();
	}
	catch(Exception error)
	{
		error.printStackTrace();
	}
	}
	
	public Encoding getEncoding()
	{
		return encoding;
	}
	
	public void setObject(Object object)
	{
		// Assigned before selecting so that, when the object matches no list entry, the selection
		// and listener stay untouched and getEncoding still returns the passed object; a
		// non-Encoding argument fails here with ClassCastException.
		encoding = (Encoding)object;
		
		// Matching uses equals, which Encoding leaves as identity, so only objects from
		// Encoding.getEncodings select a row; the true argument scrolls that row into view.
		list.setSelectedValue(object, true);
	}
	
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
	}
	
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
	{
	}
	
	private void jbInit() throws Exception
	{
	this.setLayout(layout);
	list.setBorder(BorderFactory.createLoweredBevelBorder());
	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	list.addListSelectionListener(
		new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				if(event == null)
				{
					return;
				}
				JList list = (JList)event.getSource();
				encoding = (Encoding)list.getSelectedValue();
			}
		}
	);
	list.setListData(Encoding.getEncodings());
	panel.setLayout(panelLayout);
	panel.add(scrollPane, BorderLayout.CENTER);
	this.add(panel, BorderLayout.CENTER);
	}
	
	private static void doNothing()
	{
		
	}
}
