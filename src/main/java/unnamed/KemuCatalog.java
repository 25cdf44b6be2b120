package unnamed;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;

/**
 * Subject (kemu) lookups across both stages. Every subject has an id that is unique over 高中 and
 * 初中 (高中 1, 5, 6, 11–16; 初中 2–4, 7–10, 17, 18), a code the server knows (e.g.
 * "gaozhongshuxue") and a display name (e.g. "数学"). The table is taken from the full subject
 * lists of the two stage configurations.
 */
public class KemuCatalog {

	/**
	 * Name shown when no subject is chosen, e.g. for the forum filter.
	 */
	private static final String ALL = "全部";

	/**
	 * Subject ids in the order of the subject chooser grid. The last entry, 0, is the empty slot
	 * that ChooseSubjectPopup fills itself.
	 */
	private static final int[] PRIMARY_KEMU_IDS = { 1, 11, 12, 5, 6, 16, 13, 15, 14, 0 };
	private static final int[] SECONDARY_KEMU_IDS = { 2, 7, 8, 3, 4, 17, 9, 18, 10, 0 };

	/**
	 * Keyed by subject id.
	 */
	private static final SparseArray<Subject> kemus = new SparseArray<Subject>(18);

	static {
		addAll(new GaokaoAppConfig().getSubjects(true));
		addAll(new SubjectCategories().getSubjects(true));
	}

	private static void addAll(SparseArray<Subject> subjects) {
		for (int i = 0; i < subjects.size(); i++) {
			kemus.put(subjects.keyAt(i), subjects.valueAt(i));
		}
	}

	private static Subject findByCode(String code) {
		if (code != null) {
			for (int i = 0; i < kemus.size(); i++) {
				if (code.equals(kemus.valueAt(i).getCode())) {
					return kemus.valueAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * Subject id of a code, or -1 for an unknown code.
	 */
	public static int getKemuIndex(String code) {
		Subject subject = findByCode(code);
		return subject == null ? -1 : subject.getIndex();
	}

	/**
	 * Code of a subject id; the same as getKemuName(int).
	 */
	public static String getKemuIndex(int index) {
		return getKemuName(index);
	}

	/**
	 * Code of a subject id, e.g. 1 gives "gaozhongshuxue", or null for an unknown id.
	 */
	public static String getKemuName(int index) {
		Subject subject = kemus.get(index);
		return subject == null ? null : subject.getCode();
	}

	/**
	 * Display name of a subject id, e.g. 1 gives "数学", or "" for an unknown id.
	 */
	public static String getKemuLabel(int index) {
		Subject subject = kemus.get(index);
		return subject == null ? "" : subject.getName();
	}

	/**
	 * Display name of a subject code, e.g. "gaozhongshuxue" gives "数学". No code, or one that is
	 * not a subject, gives "全部".
	 */
	public static String getKemuNameByName(String code) {
		Subject subject = findByCode(code);
		return subject == null ? ALL : subject.getName();
	}

	/**
	 * Display name of the forum subject, "全部" when none is chosen.
	 */
	public static String getCurrentKemuName() {
		return getKemuNameByName(AppSettings.getForumKemu());
	}

	/**
	 * 高中 subject ids.
	 */
	public static int[] getPrimaryKemuIds() {
		return PRIMARY_KEMU_IDS;
	}

	/**
	 * 初中 subject ids.
	 */
	public static int[] getSecondaryKemuIds() {
		return SECONDARY_KEMU_IDS;
	}
}
