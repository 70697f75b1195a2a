/*
 * Abstract Spec base that also implements Serializable; it declares no members of its own.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableSpec implements Spec, Serializable {
}
