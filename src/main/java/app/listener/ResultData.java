/*
 * An empty final class with no state or behaviour.
 */
package app.listener;

public final class ResultData {
}
