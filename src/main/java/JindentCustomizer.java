import javax.swing.UIManager;

import jindent.JindentSettings;
import jindent.customizer.swing.panel.CustomizerFrame;
import jindent.customizer.xml.CustomizerDataFactory;

/**
 *  Main class of the Jindent Customizer which provides a Swing based 
 *  GUI
 */

public class JindentCustomizer  {
    private JindentSettings settings;
    
    /**
     * Constructor for JindentCustomizer
     */
    public JindentCustomizer() {
        // create new frame by using the customizer data factory for swing
        new CustomizerFrame(CustomizerDataFactory.newSwingCustomizerDataInstance(), 1);
    }

    /**
     * Constructor for JindentCustomizer
     * @param   xjsFilename     String containing the name of the file which should be loaded
     */
    public JindentCustomizer(String xjsFilename) {
        // create new frame by using the customizer data factory for swing
        new CustomizerFrame(CustomizerDataFactory.newSwingCustomizerDataInstance(), xjsFilename, 1);
    }

    public static void main(String args[])  {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {
            e.printStackTrace ();
        }
    
        if(args.length > 1)
          System.err.println("ERROR: Too many arguments. Ignoring surplus arguments.");
          
        JindentCustomizer jindentCustomizer;
        if(args.length == 1)
          jindentCustomizer = new JindentCustomizer(args[0]);
        else
          jindentCustomizer = new JindentCustomizer();

    }
}
