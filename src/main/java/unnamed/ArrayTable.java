package unnamed;

import android.util.SparseArray;

/**
 * Fixed table of a stage: for a module or course index, the ordered names of its units (the
 * knowledge points practised one by one). Subclasses fill values in initialize, which runs once
 * when the table is built. An index without an entry has no units.
 */
public abstract class ArrayTable {

	protected final SparseArray<String[]> values = new SparseArray<String[]>();

	public ArrayTable() {
		initialize();
	}

	/**
	 * Puts every entry of the table into values.
	 */
	protected abstract void initialize();

	/**
	 * Unit names of a course, or null when the course has none.
	 */
	public String[] find(int index) {
		return values.get(index);
	}

	/**
	 * Same as find.
	 */
	public String[] getUnitNames(int index) {
		return find(index);
	}

	/**
	 * Same as find: the knowledge points of a module.
	 */
	public String[] getKnowledgePoints(int index) {
		return find(index);
	}
}
