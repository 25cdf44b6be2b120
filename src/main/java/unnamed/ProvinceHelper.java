/*
 * Looks up province names in string-array resources. matchProvince finds a high-school province
 * that contains a given place. getProvinceByLbs finds the first junior-high province named in the
 * saved location's "addr" field.
 */
package unnamed;

import android.text.TextUtils;

import com.telvivia.apptifen2016.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ProvinceHelper {
    /**
     * Arrays.asList returns a fixed-size list backed by the array, so calling add or remove on it
     * throws.
     */
    public static List<String> getHighSchoolProvinces() {
        String[] provinces = AppSettings.getAppContext().getResources().getStringArray(R.array.provinces_high_school);
        return Arrays.asList(provinces);
    }

    public static List<String> getJuniorHighProvinces() {
        String[] provinces = AppSettings.getAppContext().getResources().getStringArray(R.array.provinces_junior_middle_school);
        return Arrays.asList(provinces);
    }

    /**
     * 目前仅查询高考省份
     */
    public static String matchProvince(String mPlace) {
        String place = mPlace;
        if (!TextUtils.isEmpty(place)) {
            List<String> allProvinces = ProvinceHelper.getHighSchoolProvinces();
            // Returns the first province whose name contains the input, so a partial name yields
            // the full entry. If no province matches, the input comes back unchanged; null or
            // empty input gives "".
            for (String city : allProvinces) {
                if (city.contains(place)) {
                    place = city;
                    break;
                }
            }
        } else {
            place = "";
        }
        return place;
    }

    /**
     * 匹配lbs定位出来的省份，初中、高中通用
     */
    public static String getProvinceByLbs() {
        String message = LbsReporter.getSavedLocation();
        // A null saved location returns null at once. Unparsable text, a value that is not an
        // object, or an "addr" naming no province also ends in null.
        if (message == null) {
            return null;
        }

        List<String> allProvinces = ProvinceHelper.getJuniorHighProvinces();
        try {
            JSONTokener jsonParser = new JSONTokener(message);
            JSONObject jsonObj = (JSONObject) jsonParser
                    .nextValue();

            String locationString = jsonObj
                    .optString("addr", null);

            if (locationString != null) {
                int count = allProvinces.size();
                for (int i = 0; i < count; ++i) {
                    if (locationString.contains(allProvinces.get(i))) {
                        return allProvinces.get(i);
                    }
                }
            }
        } catch (Exception e) {
            EventReporter.logException("[ProvinceHelper] getProvinceByLBS", e);
            e.printStackTrace();
        }
        return null;
    }
}
