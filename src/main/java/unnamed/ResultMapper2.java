/*
 * Single-method interface that turns a Source2 into a result object.
 */
package unnamed;

public interface ResultMapper2 {
	Object map(Source2 source);
}
