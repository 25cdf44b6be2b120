package unnamed;

import org.scilab.forge.jlatexmath.TeXIcon;

import ru.noties.jlatexmath.awt.Graphics;

/**
 * One rendered piece of a formula: the box of one top-level atom.
 */
public class FormulaIcon {

    private final TeXIcon icon;

    /**
     * Null unless the atom is a single character.
     */
    private final CharacterAtom atom;

    FormulaIcon(TeXIcon icon, CharacterAtom atom) {
        this.icon = icon;
        this.atom = atom;
    }

    /**
     * @return the character of this piece, or null when it is more than one character
     */
    public CharacterAtom getAtom() {
        return atom;
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    /**
     * Height above plus depth below the baseline.
     */
    public int getIconHeight() {
        return icon.getIconHeight();
    }

    /**
     * Part of the height below the baseline.
     */
    int getIconDepth() {
        return icon.getIconDepth();
    }

    public void setForeground(LatexColor foreground) {
        icon.setForeground(foreground);
    }

    void paint(Graphics graphics, int x, int y) {
        icon.paintIcon(null, graphics, x, y);
    }
}
