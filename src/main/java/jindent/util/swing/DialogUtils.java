package jindent.util.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import jindent.SettingsVersionException;

/**
 * Message, question and wait dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Show an error message.
     */
    public static void showErrorDialog(final Component parent, final String message) {
        JOptionPane.showMessageDialog(SwingUtils.findWindow(parent), message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Show an information message.
     */
    public static void showInfoDialog(final Component parent, final String message) {
        JOptionPane.showMessageDialog(SwingUtils.findWindow(parent), message, "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Ask a question.
     *
     * @return JOptionPane.OK_OPTION (0) for yes, JOptionPane.CANCEL_OPTION (2) for no or a closed
     *         dialog
     */
    public static int showQuestionDialog(final Component parent, final String question) {
        int result = JOptionPane.showConfirmDialog(SwingUtils.findWindow(parent), question, "Question",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return result == JOptionPane.OK_OPTION ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
    }

    /**
     * Ask whether settings of another version are to be imported.
     *
     * @return JOptionPane.OK_OPTION to import
     */
    public static int showImportDialog(final Component parent, final SettingsVersionException e) {
        return JOptionPane.showConfirmDialog(SwingUtils.findWindow(parent),
                e.getMessage() + "\nFound settings version " + e.getFoundVersion() + ", expected version "
                        + e.getExpectedVersion() + ".\nImport these settings?",
                "Import settings", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Create a dialog telling the user to wait. It does not block: the caller shows it, does the
     * work and disposes it.
     */
    public static Dialog createWaitDialog(final Component parent, final String message) {
        JDialog dialog = new JDialog(SwingUtils.findWindow(parent), "Please wait");
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        JLabel label = new JLabel(message);
        label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        dialog.getContentPane().add(label, BorderLayout.CENTER);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        return dialog;
    }

    /**
     * Tell the user that files were removed from the selection because they no longer exist.
     */
    public static void removedFilesWarning(final File[] files, final Component parent) {
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getPath();
        }
        Arrays.sort(names, new StringComparator());
        StringBuffer message = new StringBuffer("These files no longer exist and were removed from the selection:\n");
        for (int i = 0; i < names.length; i++) {
            message.append(names[i]).append('\n');
        }
        JOptionPane.showMessageDialog(SwingUtils.findWindow(parent), message.toString(), "Warning",
                JOptionPane.WARNING_MESSAGE);
    }
}
