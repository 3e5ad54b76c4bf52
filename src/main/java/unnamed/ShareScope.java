/*
 * Share scope with two values, NONE and SINGLE.
 */
package unnamed;

public enum ShareScope {
	NONE,
	SINGLE,
}
