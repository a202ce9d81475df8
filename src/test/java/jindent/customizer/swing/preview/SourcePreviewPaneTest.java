/*
 * SourcePreviewPane is driven only through CustomizerData events and its own methods, and the
 * formatted text is read from its editor's source pane after each step. An event naming the
 * java.whiteSpaces page brings up that page's sample. A later event with id 0 and no page
 * reformats it after a settings change. updateExternalPreview then switches the pane to formatting
 * a file from disk with the same settings.
 */
package jindent.customizer.swing.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.xml.CustomizerDataFactory;

/**
 * The preview formats the sample of the selected page with the settings being edited, again on each
 * change, and a file the user added.
 */
public class SourcePreviewPaneTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void followsTheEditedSettingsAndFormatsAnAddedFile() throws Exception {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        SourcePreviewPane pane = new SourcePreviewPane(data, true);
        data.getEventHandler().fireEvent(new CustomizerEvent(this, 1, "java.whiteSpaces"));
        String text = pane.getEditor().getSourcePane().getText();
        // Under the starting settings, the sample's call has a space after its comma.
        assertTrue(text, text.contains("process(names, count * LIMIT + 1"));

        data.getConnectedSettings().setBoolean("java.spaceAfterCommas", false);
        // After spaceAfterCommas is turned off and this event is fired, the same call appears
        // without the space. This shows the preview was redone with the connected settings.
        data.getEventHandler().fireEvent(new CustomizerEvent(this, 0, null));
        text = pane.getEditor().getSourcePane().getText();
        assertTrue(text, text.contains("process(names,count * LIMIT + 1"));

        File file = folder.newFile("Mine.java");
        // The file is written with no formatting so that braces and indentation in the result must
        // come from the pane.
        Files.write(file.toPath(), "class Mine{int a(int x,int y){return x;}}".getBytes("UTF-8"));
        pane.updateExternalPreview(file.getPath());
        // Loading an external file sets preview mode 2. The class brace gets a space and the
        // method a four-space indent, while "int x,int y" keeps no space because spaceAfterCommas
        // is still false.
        assertEquals(2, pane.getPreviewMode());
        text = pane.getEditor().getSourcePane().getText();
        assertTrue(text, text.startsWith("class Mine {") && text.contains("    int a(int x,int y) {"));
        pane.dispose();
    }
}
