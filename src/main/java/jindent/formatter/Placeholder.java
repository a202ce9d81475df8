/*
 * Declares an empty package-private class with no members or behaviour.
 */
package jindent.formatter;

final class Placeholder {
}
