package unnamed;

import org.scilab.forge.jlatexmath.Atom;
import org.scilab.forge.jlatexmath.JMathTeXException;
import org.scilab.forge.jlatexmath.RowAtom;
import org.scilab.forge.jlatexmath.TeXFormula;

import java.util.Collections;
import java.util.List;

/**
 * A parsed LaTeX formula (the text between two <code>$</code>).
 */
public class LatexFormula {

    final TeXFormula formula;

    /**
     * @throws FormulaParseException if the source is not valid LaTeX
     */
    public LatexFormula(String latex) {
        try {
            formula = new TeXFormula(latex);
        } catch (JMathTeXException e) {
            throw new FormulaParseException(latex, e);
        }
    }

    /**
     * The top-level atoms in order: the elements of the root row, the root alone, or none for an
     * empty formula.
     */
    List<Atom> getAtoms() {
        Atom root = formula.root;
        if (root == null) {
            return Collections.emptyList();
        }
        if (root instanceof RowAtom) {
            return new TopLevelRow(root).atoms();
        }
        return Collections.singletonList(root);
    }

    /**
     * A copy of the root row; only a subclass can read the row's element list.
     */
    private static class TopLevelRow extends RowAtom {

        TopLevelRow(Atom row) {
            super(row);
        }

        List<Atom> atoms() {
            return elements;
        }
    }
}
