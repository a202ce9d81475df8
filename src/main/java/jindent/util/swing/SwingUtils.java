package jindent.util.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Helpers shared by the Swing windows: images, window placement, fonts and file choosers.
 * <p>
 * Images are read from the class path under {@link #IMAGE_BASE}, e.g. <code>16x16/about.png</code>
 * is read from <code>/jindent/images/16x16/about.png</code>.
 */
public final class SwingUtils {

    /** Class path folder holding the images, without a leading slash. */
    public static final String IMAGE_BASE = "jindent/images/";

    /** Fixed width font for text such as license keys. */
    public static final Font MONO_FONT = new Font("Monospaced", Font.PLAIN, 12);

    private static JFileChooser openSettingsFileChooser;
    private static JFileChooser saveSettingsFileChooser;
    private static JFileChooser licenseFileChooser;
    private static JFileChooser logFileChooser;

    private SwingUtils() {
    }

    /**
     * @param name image name below the image base, e.g. "16x16/about.png"
     * @return the class path of the image, without a leading slash
     */
    public static String getImageIconPath(final String name) {
        return IMAGE_BASE + name;
    }

    /**
     * @param name image name below the image base, e.g. "16x16/about.png"
     * @return the image, or null if there is no such image
     */
    public static ImageIcon readImageIcon(final String name) {
        URL url = SwingUtils.class.getResource("/" + getImageIconPath(name));
        if (url == null) {
            return null;
        }
        return new ImageIcon(url);
    }

    /**
     * Center a window on the screen.
     */
    public static void centerWindow(final Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        window.setLocation(Math.max(0, (screen.width - size.width) / 2),
                Math.max(0, (screen.height - size.height) / 2));
    }

    /**
     * @return the window holding the component, the component itself if it is a window, or null
     */
    public static Window findWindow(final Component component) {
        if (component == null || component instanceof Window) {
            return (Window) component;
        }
        return SwingUtilities.getWindowAncestor(component);
    }

    /**
     * @return true if the window is shown and lies at least partly on the screen
     */
    public static boolean hasValidPosition(final Window window) {
        if (window == null || !window.isShowing()) {
            return false;
        }
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return window.getBounds().intersects(new Rectangle(0, 0, screen.width, screen.height));
    }

    /**
     * Place a window beside another one: at its right, or at its left if there is no room on the
     * screen at its right.
     *
     * @param window the window to move
     * @param anchor the window it is placed beside
     */
    public static void alignWindows(final Window window, final Window anchor) {
        if (window == null || anchor == null) {
            return;
        }
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        int x = anchor.getX() + anchor.getWidth();
        if (x + window.getWidth() > screen.width) {
            x = Math.max(0, anchor.getX() - window.getWidth());
        }
        window.setLocation(x, anchor.getY());
    }

    /**
     * @return the widest advance of the printable ASCII characters of the font at the given size, in
     *         pixels (the font's maximum advance counts glyphs source code doesn't use)
     */
    public static float getMaxWidthOfFontSize(final Font font, final int size) {
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        FontMetrics metrics = g.getFontMetrics(font.deriveFont((float) size));
        g.dispose();
        int width = 0;
        for (char c = ' '; c <= '~'; c++) {
            width = Math.max(width, metrics.charWidth(c));
        }
        return width;
    }

    /**
     * @return a tree row height that fits the tree font and the 16x16 icons
     */
    public static int getOptimalTreeRowHeight() {
        Font font = UIManager.getFont("Tree.font");
        int height = 0;
        if (font != null) {
            Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
            height = g.getFontMetrics(font).getHeight();
            g.dispose();
        }
        return Math.max(18, height + 2);
    }

    /**
     * @return the chooser for settings files to open (also legacy .jin files)
     */
    public static JFileChooser getOpenSettingsFileChooser() {
        if (openSettingsFileChooser == null) {
            openSettingsFileChooser = new JFileChooser(System.getProperty("user.dir"));
            openSettingsFileChooser.setDialogTitle("Open settings file");
            openSettingsFileChooser.addChoosableFileFilter(new JcsFileFilter());
            openSettingsFileChooser.setFileFilter(
                    new FileNameExtensionFilter("Jindent settings (*.xjs, *.jin)", new String[] {"xjs", "jin"}));
        }
        return openSettingsFileChooser;
    }

    /**
     * @return the chooser for settings files to save
     */
    public static JFileChooser getSaveSettingsFileChooser() {
        if (saveSettingsFileChooser == null) {
            saveSettingsFileChooser = new JFileChooser(System.getProperty("user.dir"));
            saveSettingsFileChooser.setDialogTitle("Save settings file");
            saveSettingsFileChooser.addChoosableFileFilter(new JcsFileFilter());
            saveSettingsFileChooser.setFileFilter(
                    new FileNameExtensionFilter("Jindent settings (*.xjs)", new String[] {"xjs"}));
        }
        return saveSettingsFileChooser;
    }

    /**
     * @return the chooser for license key files
     */
    public static JFileChooser getLicenseFileChooser() {
        if (licenseFileChooser == null) {
            licenseFileChooser = new JFileChooser(System.getProperty("user.dir"));
            licenseFileChooser.setDialogTitle("Select license key file");
        }
        return licenseFileChooser;
    }

    /**
     * @return the chooser for log files
     */
    public static JFileChooser getLogFileChooser() {
        if (logFileChooser == null) {
            logFileChooser = new JFileChooser(System.getProperty("user.dir"));
            logFileChooser.setDialogTitle("Select log file");
            logFileChooser.setFileFilter(new FileNameExtensionFilter("Log files (*.log)", new String[] {"log"}));
        }
        return logFileChooser;
    }
}
