/*
 * An empty base class, extended by HandlerAdapter.
 */
package handlers;

public class HandlerImpl {
}
