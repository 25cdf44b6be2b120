package unnamed;

import org.scilab.forge.jlatexmath.Atom;
import org.scilab.forge.jlatexmath.BreakMarkAtom;
import org.scilab.forge.jlatexmath.TeXFormula;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a formula into one icon per top-level atom, so that the pieces can be laid out one per
 * character of the source text and wrap between lines like words. Style, units and alignment take
 * the engine's TeXConstants values.
 */
public class FormulaIconBuilder {

    private final LatexFormula formula;

    private int style;
    private float size;
    private LatexColor foreground;

    /**
     * -1 while unset.
     */
    private int widthUnit = -1;
    private float width;
    private int align;

    /**
     * -1 while unset.
     */
    private int lineSpacingUnit = -1;
    private float lineSpacing;

    public FormulaIconBuilder(LatexFormula formula) {
        this.formula = formula;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * @param size text size in pixels
     */
    public void setSize(float size) {
        this.size = size;
    }

    public void setForeground(LatexColor foreground) {
        this.foreground = foreground;
    }

    /**
     * A piece wider than this is broken into lines; narrower pieces keep their own width.
     */
    public void setWidth(int unit, float width, int align) {
        this.widthUnit = unit;
        this.width = width;
        this.align = align;
    }

    /**
     * Spacing between the lines of a broken piece; only used together with a width.
     */
    public void setLineSpacing(int unit, float spacing) {
        this.lineSpacingUnit = unit;
        this.lineSpacing = spacing;
    }

    /**
     * @return the icons in formula order; empty for an empty formula. Invisible break marks the
     * parser adds after relations get no icon.
     */
    public FormulaIcon[] build() {
        List<FormulaIcon> icons = new ArrayList<FormulaIcon>();
        for (Atom atom : formula.getAtoms()) {
            if (atom instanceof BreakMarkAtom) {
                continue;
            }
            TeXFormula.TeXIconBuilder builder = new TeXFormula().add(atom).new TeXIconBuilder()
                    .setStyle(style)
                    .setSize(size);
            if (foreground != null) {
                builder.setFGColor(foreground);
            }
            if (widthUnit != -1) {
                builder.setWidth(widthUnit, width, align).setIsMaxWidth(true);
            }
            if (lineSpacingUnit != -1) {
                builder.setInterLineSpacing(lineSpacingUnit, lineSpacing);
            }
            icons.add(new FormulaIcon(builder.build(), CharacterAtom.of(atom)));
        }
        return icons.toArray(new FormulaIcon[icons.size()]);
    }
}
