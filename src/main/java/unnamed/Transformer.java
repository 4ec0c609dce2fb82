/*
 * Single-method interface mapping a source object to a result, given a Continuation.
 */
package unnamed;

public interface Transformer {

  Object transform(Object source, Continuation continuation);
}
