/*
 * Checks that MessageList tells plain messages, warnings and errors apart, selects messages by
 * line, and keeps copies and clones apart from the originals. A message's line is its token's
 * begin line plus its line offset; an error built from an exception takes the exception's line and
 * column. Copies keep their class, line and column but hold their own offset, and a clone keeps
 * its entries after the source list is cleared.
 */
package jindent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jindent.formatter.Token;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.util.Utils;

public class MessageListTest {

    @Test
    public void containsTellsTheKindsApart() {
        MessageList list = new MessageList();
        assertFalse(list.containsMessage());
        // Each kind is checked as absent before it is added, so each contains query is seen to
        // react only to its own kind.
        list.addMessage(new Message("Java", "Created header", 3));
        assertTrue(list.containsMessage());
        assertFalse(list.containsWarningMessage());
        list.addMessage(new WarningMessage("Java", "Missing @return tag", 4, token(7, 3)));
        assertTrue(list.containsWarningMessage());
        assertFalse(list.containsErrorMessage());
        list.addMessage(Utils.jindentExceptionToErrorMessage("Copy", new JindentException("Cannot copy")));
        assertTrue(list.containsErrorMessage());
    }

    @Test
    public void messagesAreFoundByLineAndMovedByTheirLineOffset() {
        MessageList list = new MessageList();
        Message inserted = new Message("Java", "Inserted missing @return tag", 4, token(12, 5), 1);
        list.addMessage(new Message("Java", "Created header", 3));
        list.addMessage(inserted);
        list.addMessage(Utils.jindentExceptionToErrorMessage("Java", new JindentException("Encountered", 9, 13)));
        list.addMessage(new Message("Java", "Deleted block comment", 3, token(14, 1)));

        MessageList line13 = list.getMessagesByLineNumber(13);
        assertEquals(2, line13.countMessages());
        assertSame(inserted, line13.getMessageAt(0));
        assertEquals(9, line13.getMessageAt(1).getColumn());
        assertEquals(0, list.getMessagesByLineNumber(0).countMessages());

        // a copy keeps class, line and column; moving its offset moves its line
        Message copy = line13.getMessageAt(0).copyWithoutReferences();
        assertEquals(13, copy.getLine());
        assertEquals(5, copy.getColumn());
        // Offset 1 becomes 1 - 12 + 1 = -10, so the line is 12 + (-10) = 2, while the original
        // stays on 13.
        copy.setLineOffset(copy.getLineOffset() - 12 + 1);
        assertEquals(2, copy.getLine());
        assertEquals(13, inserted.getLine());
        WarningMessage warning = new WarningMessage("C", "Missing", 3, token(2, 2));
        assertTrue(warning.copyWithoutReferences() instanceof WarningMessage);

        // Clearing the original afterwards still leaves all four entries in the clone.
        MessageList clone = (MessageList) list.clone();
        list.clear();
        assertEquals(4, clone.countMessages());
    }

    /**
     * Builds a token that carries only the begin line and column, the position these messages
     * read.
     */
    private static Token token(int line, int column) {
        Token token = new Token();
        token.beginLine = line;
        token.beginColumn = column;
        return token;
    }
}
