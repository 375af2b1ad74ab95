package oblanex;

/**
 * A part of the asset-pack graph that the factories hand on as it is.
 */
public final class PackRequestProvider {
}
