/*
 * Gathers device facts as display strings: Android release names, Dalvik heap properties, storage
 * and memory sizes, CPU details and device identifiers. Property and /proc values are read by
 * running shell commands and collecting their output through readStream. Each such method destroys
 * the process in a finally block and falls back to "unknown" when the command cannot start or
 * yields nothing usable. Storage figures come from StatFs, and identifiers from system services
 * and secure settings.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvivia.apptifen2016.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceInfo {

    /** 得到安卓版本名称 **/
    public static String getAndroidVersionName(int sdkVersion){
        // Maps an SDK level to a release name, e.g. 19 gives "KitKat" and 8 gives "Froyo"; any
        // level above 23 gives "latest version", and zero or a negative level gives "unknown".
        if (sdkVersion == 1)
            return "Apple Pie";
        if (sdkVersion == 2)
            return  "Banana Bread";
        if (sdkVersion == 3)
            return  "Cupcake";
        if (sdkVersion == 4)
            return "Donut";
        if (sdkVersion == 5)
            return "Eclair";
        if (sdkVersion == 6)
            return  "Eclair";
        if (sdkVersion == 7)
            return  "Eclair";
        if (sdkVersion == 8)
            return "Froyo";
        if (sdkVersion == 3)
            return "Cupcake";
        if (sdkVersion == 9)
            return "Gingerbread";
        if (sdkVersion == 10)
            return "Gingerbread";
        if (sdkVersion == 11)
            return "Honeycomb";
        if (sdkVersion == 12)
            return "Honeycomb";
        if (sdkVersion == 13)
            return "Honeycomb";
        if (sdkVersion == 14)
            return "Ice Cream Sandwich";
        if (sdkVersion == 15)
            return "Ice Cream Sandwich";
        if (sdkVersion == 16)
            return "Jelly Bean";
        if (sdkVersion == 17)
            return "Jelly Bean";
        if (sdkVersion == 18)
            return "Jelly Bean";
        if (sdkVersion == 19)
            return "KitKat";
        if (sdkVersion == 20)
            return "KitKat_WATCH";
        if (sdkVersion == 21)
            return "Lollipop";
        if (sdkVersion == 22)
            return "Lollipop";
        if (sdkVersion == 23)
            return "android 6.0";
        if (sdkVersion > 23)
            return "latest version";
        return "unknown";
    }

    /** 得到虚拟机堆最大值 **/
    public static String getVmHeapSize() {
        String vmHeapSize = null;
        Process process = null;
        try {
            // readStream appends a newline to every line, so a value such as 256m comes back as
            // "256m\n"; only output of exactly one empty line counts as missing and yields
            // "unknown".
            process = Runtime.getRuntime().exec("getprop dalvik.vm.heapsize");
            InputStream inputStream = process.getInputStream();
            vmHeapSize = readStream(inputStream);
            if (!vmHeapSize.equals("\n")) {
                return vmHeapSize;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) process.destroy();
        }
        return "unknown";
    }

    /** 得到虚拟机起始堆大小 **/
    public static String getVmHeapStartSize() {
        String VmHeapStartSize = null;
        Process process = null;
        try {
            // Same flow as getVmHeapSize, for the starting heap property; the returned text keeps
            // its trailing newline.
            process = Runtime.getRuntime().exec("getprop dalvik.vm.heapstartsize");
            InputStream inputStream = process.getInputStream();
            VmHeapStartSize = readStream(inputStream);
            if (!VmHeapStartSize.equals("\n")) {
                return VmHeapStartSize;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) process.destroy();
        }
        return "unknown";
    }

    /** 得到虚拟机增长限制大小 **/
    public static String getVmHeapGrowthLimit(){
        String VmHeapGrowthLimit = null;
        Process process = null;
        try {
            // Same flow again, for the heap growth limit property.
            process = Runtime.getRuntime().exec("getprop dalvik.vm.heapgrowthlimit");
            InputStream inputStream = process.getInputStream();
            VmHeapGrowthLimit = readStream(inputStream);
            if (!VmHeapGrowthLimit.equals("\n")) {
                return VmHeapGrowthLimit;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) process.destroy();
        }
        return "unknown";
    }

    /** 得到数据流，读取失败时返回已读到的内容 **/
    private static String readStream(InputStream is) {
        // Collects every line followed by a newline, so "a" then "b" becomes "a\nb\n"; on a read
        // error it keeps what was read so far, and the reader is closed on every path.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /** 判断是否支持外部存储SD卡，返回 "yes"、"no" 或 "unknown" **/
    public static String hasExternalStorage(Context mContext) {
        TypedArray ta;
        // The supported-model list is checked first, so a model named in both lists gives "yes";
        // the TypedArray is recycled before each return and before the second array is obtained.
        ta = mContext.getResources().obtainTypedArray(
                R.array.device_supported_sd);
        for (int i = 0; i < ta.length(); i++) {
            if (Build.MODEL.equals(ta.getString(i))) {
                ta.recycle();// 用完需要释放掉
                return "yes";
            }
        }
        ta.recycle();// 用完需要释放掉
        ta = mContext.getResources().obtainTypedArray(
                R.array.device_not_supported_sd);
        for (int i = 0; i < ta.length(); i++) {
            if (Build.MODEL.equals(ta.getString(i))) {
                ta.recycle();// 用完需要释放掉
                return "no";
            }
        }
        ta.recycle();// 用完需要释放掉
        // 机型列表中都没有时才按系统版本判断
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            // GINGERBREAD is API 9, the level isExternalStorageRemovable needs; below it no answer
            // is derived.
            return android.os.Environment.isExternalStorageRemovable()?"yes":"no";// SD卡是否可以外部移除
        } else {
            return "unknown";
        }
    }

    /**获取手机的totalStorage(API18)**/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // getBlockSizeLong and getBlockCountLong need API 18, hence the TargetApi annotation. The
        // byte total is divided by 1024*1024*1000, so 32,000,000,000 bytes gives about 30.518 and
        // prints as "30.518 GB", using the default locale's decimal mark.
        long totalBytes = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        long unitMb = 1024 * 1024;
        float totalGbBytes = totalBytes / (unitMb * 1.0f * 1000);
        return String.format(Locale.getDefault(), "%.3f GB", totalGbBytes);
    }

    /**如果外部存储和data分区的大小一致或者相差0.1，证明不可用**/
    public static String getFreeStorageSize() {
        StatFs statFs1 = new StatFs(Environment.getDataDirectory().getPath());
        float free_data;
        long unitMb = 1024 * 1024;
        // Both figures use the block count, so they are whole-partition sizes in the same units as
        // getTotalStorage, not free space.
        long BytesData = statFs1.getBlockSizeLong() * statFs1.getBlockCountLong();
        free_data = (float) (BytesData / (unitMb * 1.0f * 1000));
        StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
        float free_external;
        long BytesExternal = statFs2.getBlockSizeLong() * statFs2.getBlockCountLong();
        free_external = (float) (BytesExternal / (unitMb * 1.0f * 1000));
        // 如果外部存储和data分区的大小一致 ，证明不可用
        if (free_data == free_external
                || (Math.abs(free_data - free_external) == 0.1)
                || (free_external == 0.0f)) {
            // Reached when the two sizes are equal, differ by exactly 0.1 as a float, or the
            // external size is 0.
            return "not available";
        }
        return String.format(Locale.getDefault(), "%.3f GB", free_external);
    }

    /**手机的内存(不精确)**/

    public static String getTotalMemory() {
        // Strips the label, spaces and unit from the MemTotal line, e.g. "MemTotal:        3809160
        // kB" becomes "3809160", which divided by 1000 prints "3809.160 MB"; the "unknown"
        // fallback passes through the replacements unchanged.
        String Total_mem_info = getMemTotalLine().
                replace("MemTotal:", "").
                replace(" ", "").
                replace("kB", "");
        if (Total_mem_info.equals("unknown"))
            return "unknown";
        else {
            float mem_m_fl = Float.parseFloat(Total_mem_info);
            float mem_m = mem_m_fl / 1000;
            return String.format("%.3f", mem_m) + " MB";
        }

    }

    /** 获取手机的WIFI MAC地址 **/
    public static String getWifiMacAddress(Context mContext) {
        String macAddress = null;
        WifiManager wifi = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        // The result stays null when the WiFi service is unavailable.
        if (wifi != null) {
            macAddress = wifi.getConnectionInfo().getMacAddress();
        }
        return macAddress;
    }

    /**获取ANDROIDID**/
    public static String getAndroidId(Context ctx) {
        String android_id = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /** 获取手机序列号IMEI **/
    public static String getImei(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the READ_PHONE_STATE permission.
        return tm.getDeviceId();

    }

    /** 获取手机的cpu信息**/
    public static String getCpuInfo() {
        String cpu_info = null;
        Process process = null;
        try {
            // The whole /proc/cpuinfo text is returned, one newline per line; "unknown" comes back
            // only when the command fails to start, since readStream swallows its own read errors.
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStream is = process.getInputStream();
            cpu_info = readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return "unknown";
        } finally {
            if (process != null) process.destroy();
        }
        return cpu_info;
    }

    /** 获取手机的内存信息**/
    public static String getMemTotalLine() {
        String mem_info = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /proc/meminfo");
            InputStream is = pp.getInputStream();
            mem_info = readStream(is);
            //按行分割
            String[] mem_lines = mem_info.split("\n");
            // Returns the first line containing "MemTotal" as is, or "unknown" when no line
            // matches or the command fails; getTotalMemory depends on this exact line form.
            for (int i = 0; i < mem_lines.length; i++) {
                if (mem_lines[i].contains("MemTotal")) {
                    return mem_lines[i];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pp != null) pp.destroy();
        }
        return "unknown";
    }
}
