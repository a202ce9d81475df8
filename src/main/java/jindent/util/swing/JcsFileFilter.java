/*
 * Restricts a Swing file chooser to files whose names end in ".jcs", while still listing
 * directories.
 */
package jindent.util.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Select Jindent Commander settings files
 */
final class JcsFileFilter extends FileFilter {

    /**
     * {@inheritDoc}
     */
    public final boolean accept( final File f ) {
        // The suffix check is case sensitive, so "a.JCS" is rejected; directories pass so the user
        // can browse into them.
        return f.getName().endsWith( ".jcs" ) || f.isDirectory();
    }

    /**
     * {@inheritDoc}
     */
    public final String getDescription() {
        return "Jindent Commander settings (*.jcs)";
    }
}
