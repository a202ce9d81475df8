/*
 * Declares an empty package-private class with no members.
 */
package jindent.cpp.preprocessor;

final class PreprocessorHelper {
}
