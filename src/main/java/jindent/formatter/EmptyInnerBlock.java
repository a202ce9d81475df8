/*
 * Subclass of InnerBlock that marks an empty inner block and prints as a fixed brace text.
 */
package jindent.formatter;

import jindent.java.tree.InnerBlock;

/**
 * Marks an empty inner block.
 */
final class EmptyInnerBlock extends InnerBlock {

    private JavaTokenProducer producer;

    EmptyInnerBlock(JavaTokenProducer producer) {
    }

    @Override
    public final String toString() {
        return "EmptyInnerBlock { ... }";
    }

}
