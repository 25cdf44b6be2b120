/*
 * Holds one mutable static switch, forceSplash, initially set to true.
 */
package unnamed;

final class FeatureFlags
{
    static boolean forceSplash = true;
}
