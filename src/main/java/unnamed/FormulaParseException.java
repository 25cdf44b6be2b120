package unnamed;

/**
 * Thrown when a LaTeX snippet cannot be parsed. Unchecked, like the parser errors it wraps.
 */
public class FormulaParseException extends RuntimeException {

    public FormulaParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
