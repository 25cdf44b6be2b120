/*
 * Stores the arts/science choice as an int in HashStorage and resolves it against the stage
 * controller and the user's province and year, yielding 0, 1 or 2.
 */
package unnamed;

import android.text.TextUtils;

public class SubjectHelper {

	// 文科/理科
	public static boolean isArts() {
		return getCurrentSubject() == 0;
	}

	public static boolean isScience() {
		return getCurrentSubject() == 1;
	}

	public static boolean isOtherSubject() {
		return getCurrentSubject() == 2;
	}

	/**
	 * Null or empty input writes nothing; text containing 文 stores 0 even if it also contains 理,
	 * text with only 理 stores 1, and other text stores 2.
	 */
	public static void setSubjectByName(String subject) {
		if (!TextUtils.isEmpty(subject)) {
			int s = 2;
			if (subject.contains("文")) {
				s = 0;
			} else if (subject.contains("理")) {
				s = 1;
			}
			saveSubject(s);
		}
	}

	/**
	 * With no stored flag the region rule supplies the value; a stored value other than "true",
	 * ignoring case, reads as false.
	 */
	public static boolean getSubjectFlag() {
		String flag = HashStorage.getHash("user_subject_flag");
		if (null == flag) {
			// 首次时，判断新老高考。预设其逻辑值
			return isNewGaokaoRegion();
		} else {
			return Boolean.valueOf(flag);
		}
	}
	
	public static void saveSubjectFlag(boolean v){
		HashStorage.putHash("user_subject_flag", String.valueOf(v));
	}

	// 0:文科，1:理科，2:不分文理
	public static void saveSubject(int subject) {
		HashStorage.putHash("user_subject", String.valueOf(subject));
	}

	public static String getSubjectName() {
		int curSubject = getCurrentSubject();
		if (curSubject == 0) {
			return "文科";
		} else if (curSubject == 1) {
			return "理科";
		} else {
			return "不分科";
		}

	}

	public static int loadSubject() {
		int subject = HashStorage.getHashInt("user_subject");
		return subject == -1 ? 2 : subject;
	}

	public static int getCurrentSubject() {
		int subject = loadSubject();
		return resolveSubject(subject);
	}

	/**
	 * Gives 2 when the controller disables the choice, or when the user flag, the controller's
	 * enabled answer and the region rule all hold; otherwise the loaded value passes through.
	 */
	private static int resolveSubject(int subject) {
		boolean disableSubject = AppSettings.stageController.isSubjectChoiceDisabled() || subject == -1;
		if (disableSubject) {
			subject = 2;
		} else {
			boolean enableByUser = SubjectHelper.getSubjectFlag();
			boolean enable = enableByUser
					&& AppSettings.stageController.isSubjectChoiceEnabled() && isNewGaokaoRegion();
			if (enable) {
				subject = 2;
			}
		}
		return subject;
	}


	public static boolean isNewGaokaoRegion() {
		int year = Integer.valueOf(UserInfo2.getYearString());
		String province = UserInfo2.getProvince();
		if("江苏".equals(province) || ("上海".equals(province) && year>2016) || ("浙江".equals(province) && year>2016)){
			return true;
		}
		return false;
	}
}
