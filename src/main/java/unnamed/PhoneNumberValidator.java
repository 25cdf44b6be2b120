/*
 * Regex checks for phone numbers. The two named checks return false for null, while matchesPattern
 * throws on null.
 */
package unnamed;

public class PhoneNumberValidator {
    public static boolean matchesPattern(String phoneNumber, String pattern) {
        return phoneNumber.matches(pattern);
    }

    public static boolean isMobileNumber(String phoneNumber) {
        // Accepts an optional 86, 086 or +86 prefix and one optional space or hyphen, then 11
        // digits starting with 13, 14, 15 except 154, 17 or 18.
        return matchesNullSafe(phoneNumber, "^([0+]?86)?[\\s-]?((13[0-9])|(14[0-9])|(15[0-35-9])|(17[0-9])|(18[0-9]))\\d{8}$");
    }

    private static boolean matchesNullSafe(String phoneNumber, String pattern) {
        return phoneNumber != null && phoneNumber.matches(pattern);
    }

    /**
     * 校验电话 + 86开头
     */
    public static boolean isElevenDigitPhone(String phoneNumber) {
        return matchesNullSafe(phoneNumber, "^([0+]?86)?[\\s-]?\\d{11}$");
    }
}
