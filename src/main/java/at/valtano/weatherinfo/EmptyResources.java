/*
 * Declares an empty final class with no members or behaviour.
 */
package at.valtano.weatherinfo;

public final class EmptyResources {
}
