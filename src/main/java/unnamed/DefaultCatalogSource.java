package unnamed;

/**
 * Table of the 初中 stage. Its modules have no units, so the table is empty: a module is practised
 * as a whole.
 */
public class DefaultCatalogSource extends ArrayTable {

	@Override
	protected void initialize() {
	}
}
