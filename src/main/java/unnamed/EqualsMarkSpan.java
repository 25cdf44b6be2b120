package unnamed;

/**
 * Marks where a rendered formula has an equals sign; it changes nothing in how the text looks.
 */
public class EqualsMarkSpan {
}
