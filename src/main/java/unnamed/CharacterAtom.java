package unnamed;

import org.scilab.forge.jlatexmath.Atom;
import org.scilab.forge.jlatexmath.CharAtom;
import org.scilab.forge.jlatexmath.SymbolAtom;
import org.scilab.forge.jlatexmath.TeXFormula;

import java.util.HashMap;
import java.util.Map;

/**
 * A formula atom that stands for a single character, such as a letter, a digit or a sign like
 * <code>=</code>.
 */
public class CharacterAtom {

    /**
     * Symbol name to the first character mapped to it, e.g. "equals" to '='.
     */
    private static Map<String, Character> symbolChars;

    private final char character;

    CharacterAtom(char character) {
        this.character = character;
    }

    public char getCharacter() {
        return character;
    }

    @Override
    public String toString() {
        return String.valueOf(character);
    }

    /**
     * @return the character atom for a letter, digit or a symbol typed as one character, or null
     */
    static CharacterAtom of(Atom atom) {
        if (atom instanceof CharAtom) {
            return new CharacterAtom(((CharAtom) atom).getCharacter());
        }
        if (atom instanceof SymbolAtom) {
            SymbolAtom symbol = (SymbolAtom) atom;
            if (symbol.getUnicode() != 0) {
                return new CharacterAtom(symbol.getUnicode());
            }
            Character c = getSymbolChars().get(symbol.getName());
            if (c != null) {
                return new CharacterAtom(c);
            }
        }
        return null;
    }

    private static synchronized Map<String, Character> getSymbolChars() {
        if (symbolChars == null) {
            symbolChars = new HashMap<String, Character>();
            String[] mappings = TeXFormula.symbolMappings;
            for (int c = 0; c < mappings.length; c++) {
                if (mappings[c] != null && !symbolChars.containsKey(mappings[c])) {
                    symbolChars.put(mappings[c], (char) c);
                }
            }
        }
        return symbolChars;
    }
}
