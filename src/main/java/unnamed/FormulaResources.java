package unnamed;

/**
 * Holds the loader the formula engine reads its fonts and tables through. Set once by the first
 * view that renders a formula.
 */
public class FormulaResources {

    public static AssetResourceLoader loader;
}
