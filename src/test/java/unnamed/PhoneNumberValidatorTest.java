/*
 * Checks which phone numbers the mobile-number rule accepts, including a country prefix, and which
 * it refuses.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone number rule that gates sending an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberValidatorTest {
    @Test
    public void acceptsMobileNumbersWithOptionalCountryPrefixOnly() {
        assertTrue(PhoneNumberValidator.isMobileNumber("13812345678"));
        assertTrue(PhoneNumberValidator.isMobileNumber("+86 13812345678"));
        // The second digit matters: numbers starting with 13 pass, while one starting with 12 is
        // refused.
        assertFalse(PhoneNumberValidator.isMobileNumber("12812345678"));
        // Ten digits are refused, so length is checked as well as prefix.
        assertFalse(PhoneNumberValidator.isMobileNumber("1381234567"));
        // A null input gives false rather than an exception.
        assertFalse(PhoneNumberValidator.isMobileNumber(null));
    }
}
