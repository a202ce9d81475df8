/*
 * An anonymous Context whose newParser returns null is enough here, because only settings access,
 * the line limit and message handling are exercised. Reads and writes are checked against the
 * fully prefixed keys in the settings object.
 */
package jindent.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jindent.JindentSettings;
import jindent.message.Message;

public class ContextTest {

    @Test
    public void settingsAreReadUnderTheLanguagePrefixAndInitDropsTheMessages() {
        // "java" is the prefix put before each name, so getNumber("indentSize") reads
        // java.indentSize.
        Context context = new Context(1, "Java", "java", 10) {
            public Beautifier newParser() {
                return null;
            }
        };
        context.settings = new JindentSettings();
        context.settings.setNumber("java.indentSize", 4);
        context.settings.setBoolean("java.wrapLines", true);

        assertEquals(4, context.getNumber("indentSize"));
        assertTrue(context.getBoolean("wrapLines"));
        // Writes use the same prefix: jindentNotePosition is stored as java.jindentNotePosition.
        context.setPositionIndex("jindentNotePosition", 1);
        assertEquals(1, context.settings.getPositionIndex("java.jindentNotePosition"));
        // 10 units of 50 lines: the evaluation version formats Java files up to 500 lines
        assertEquals(500, context.maxLines);

        // A message is added first, so a count of zero after init shows that init cleared the
        // list.
        context.addMessage(new Message("Java", "Created header", 3));
        context.init();
        assertEquals(0, context.getMessageList().countMessages());
    }
}
