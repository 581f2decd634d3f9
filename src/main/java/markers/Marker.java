package markers;

/**
 * Marks a class; it declares no members.
 */
public interface Marker {
}
