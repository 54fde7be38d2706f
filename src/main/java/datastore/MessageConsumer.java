/*
 * Marker interface for message consumers; it declares no methods.
 */
package datastore;

public interface MessageConsumer {
}
