/*
 * Stand-in for the Facebook wrapper library's permission type (not on Maven Central), over the real
 * Facebook SDK 3.23.1: the kind of permission a login was refused.
 */
package unnamed;

public enum FacebookError {
    READ, PUBLISH
}
