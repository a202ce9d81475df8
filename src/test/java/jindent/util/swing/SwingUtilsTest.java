package jindent.util.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SwingUtilsTest {

    @Test
    public void imagesAreReadUnderOneBaseAndAMissingOneIsNull() {
        assertEquals("jindent/images/16x16/about.png", SwingUtils.getImageIconPath("16x16/about.png"));
        assertNull(SwingUtils.readImageIcon("16x16/no_such_image.png"));
    }
}
