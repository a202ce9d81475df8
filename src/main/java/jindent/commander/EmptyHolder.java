/*
 * Package-private final class that declares no fields, constructors or methods.
 */
package jindent.commander;

final class EmptyHolder
{
}
