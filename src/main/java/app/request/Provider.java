/*
 * A marker interface with no methods, which ProviderImpl implements.
 */
package app.request;

public interface Provider {
}
