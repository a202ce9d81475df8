/*
 * Checks that Utils.copyFile creates missing parent directories of the destination, then checks
 * the copied length with Utils.getBytesFromFile.
 */
package jindent.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyFileCreatesMissingDirectories() throws Exception {
        File source = folder.newFile("logo.png");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        // Neither out nor out/res exists under the temporary folder before the copy.
        File destination = new File(folder.getRoot(), "out/res/logo.png");

        Utils.copyFile(source, destination);

        assertEquals(3, Utils.getBytesFromFile(destination).length);
    }
}
