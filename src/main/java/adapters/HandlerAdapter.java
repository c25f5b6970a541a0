/*
 * A concrete HandlerImpl that adds no members of its own.
 */
package adapters;

import handlers.HandlerImpl;

public final class HandlerAdapter extends HandlerImpl {
}
