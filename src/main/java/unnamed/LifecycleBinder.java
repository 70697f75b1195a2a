/*
 * Joins c02 and d02 into one type and adds no members.
 */
package unnamed;

public interface LifecycleBinder extends c02, d02 {
}
