/*
 * An empty final class with no members.
 */
package keys;

public final class ClassKey {
}
