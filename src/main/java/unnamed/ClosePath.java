/*
 * Empty PathCommand subclass that carries no data of its own.
 */
package unnamed;

public final class ClosePath extends PathCommand {}
