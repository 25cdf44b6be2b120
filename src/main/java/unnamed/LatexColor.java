package unnamed;

import ru.noties.jlatexmath.awt.Color;

/**
 * Foreground colour of a formula, from an Android ARGB colour int.
 */
public class LatexColor extends Color {

    public LatexColor(int argb) {
        super(argb);
    }
}
