package com.tortarex.libs.utils;

import android.Manifest.permission;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class AppUtilold {
	/**
	 * Returns -1 when getPackageInfo failed, so callers can tell a lookup failure from a real
	 * version code.
	 */
	public static int getAppVersionCode(Context context) {
		PackageInfo pi = getPackageInfo(context);
		if (pi != null) {
			return pi.versionCode;
		} else {
			return -1;
		}
	}

	public static String getAppVersionName(Context context) {
		PackageInfo pi = getPackageInfo(context);
		if (pi != null) {
			return pi.versionName;
		} else {
			return null;
		}
	}

	/**
	 * Returns the trimmed text after the first colon of the first line, e.g. "Processor : ARMv7
	 * rev 1" gives "ARMv7 rev 1". A line with no colon makes indexOf return -1, so the whole
	 * trimmed line is returned. A missing file, a read error or an empty file gives null.
	 */
	public static String getCpuInfo() {
		String cpuInfoPath = "/proc/cpuinfo";
		String firstLine = null;
		try {
			FileReader fr = new FileReader(cpuInfoPath);
			if (fr == null) {
				return null;
			}
			try {
				BufferedReader reader = new BufferedReader(fr, 1024);
				// only the first line is read
				firstLine = reader.readLine();
				reader.close();
				fr.close();
			} catch (IOException e) {
			}
		} catch (FileNotFoundException e) {
		}

		if (firstLine == null) {
			return null;
		}

		return firstLine.substring(firstLine.indexOf(':') + 1).trim();
	}

	/**
	 * Returns null if there is no telephony service. Without READ_PHONE_STATE it returns a fixed
	 * literal id and never calls getDeviceId. With the permission, an exception from getDeviceId
	 * leaves that literal in place.
	 */
	public static String getIMEI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return null;
		}
		String id = null;
		try {
			id = "011472001975695";
			if (!hasPermission(ctx, permission.READ_PHONE_STATE)) {
				return id;
			}
			id = tm.getDeviceId();
		} catch (Exception e) {
		}

		return id;
	}

	public static String getMimeType(File file) {
		String suffix = getSuffix(file);
		if (suffix == null) {
			return "*/*";
		}
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				suffix);
		if (!TextUtils.isEmpty(type)) {
			return type;
		}
		return "*/*";
	}

	/**
	 * Any exception, not only NameNotFoundException, yields null.
	 */
	public static PackageInfo getPackageInfo(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
		return pi;
	}

	public static String getPkgName(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi.packageName;
	}

	/**
	 * Returns null for a null, missing or directory file, an empty name, a name ending in a dot,
	 * or a name without any dot. Otherwise it returns the text after the last dot in lower case,
	 * e.g. "Photo.JPG" gives "jpg" and "archive.tar.gz" gives "gz". Locale.US keeps the
	 * lower-casing independent of the device language.
	 */
	private static String getSuffix(File file) {
		if (file == null || !file.exists() || file.isDirectory()) {
			return null;
		}
		String fileName = file.getName();
		if (fileName.equals("") || fileName.endsWith(".")) { // 如果文件名不存在，或者文件名是以"."结尾
			return null;
		}
		int index = fileName.lastIndexOf("."); // 重新获取最后一个"."
		if (index != -1) {
			return fileName.substring(index + 1).toLowerCase(Locale.US); // 返回文件扩展名，并且转换成小写字符
		} else {
			return null;
		}
	}

	/**
	 * Checks the permission against this app's own package; any exception is reported as not
	 * granted.
	 */
	public static boolean hasPermission(Context ctx, String permissionName) {
		PackageManager pm = ctx.getPackageManager();
		try {
			int ret = pm.checkPermission(permissionName, ctx.getPackageName());
			return ret == PackageManager.PERMISSION_GRANTED;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Hands the apk to the system installer. The context may be a service or receiver context,
	 * hence the new task flag. A missing file starts nothing.
	 */
	public static void installApk(Context context, File file) {
		if (!file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * A null or empty name returns false without a lookup; otherwise the result is true only when
	 * the package manager finds the package.
	 */
	public static boolean isInstall(Context context, String aim) {
		if (!TextUtils.isEmpty(aim)) {
			PackageInfo info = null;
			try {
				info = context.getPackageManager().getPackageInfo(aim, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			return info != null;
		}
		return false;
	}

	/**
	 * The NEW_TASK flag lets this be called from a non-activity context. When no installed app
	 * handles the type, a toast is shown instead of the exception propagating.
	 */
	public static void openFileDefault(File file, Context ctx) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			String type = getMimeType(file);
			intent.setDataAndType(uri, type);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastAlone.show(ctx, "系统中没有能够打开此文件的应用");
		}

	}

	/**
	 * Starts the system uninstall request for this app's own package.
	 */
	public static void uninstallApp(Context context) {
		Uri uri = Uri.fromParts("package", getPkgName(context), null);
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		context.startActivity(intent);
	}

	/**
	 * Returns two entries: the connection kind ("Wi-Fi", "2G/3G" or "Unknown") and, for a mobile
	 * connection only, the network subtype name, which otherwise stays "Unknown". Wi-Fi is checked
	 * first, so it wins when both are connected. Without ACCESS_NETWORK_STATE no query is made.
	 */
	public String[] getAccesstype(Context ctx) {
		String[] types = { "Unknown", "Unknown" };
		if (!hasPermission(ctx, permission.ACCESS_NETWORK_STATE)) {
			types[0] = "Unknown";
			return types;
		}
		ConnectivityManager connMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null) {
			types[0] = "Unknown";
			return types;
		}
		// A device without Wi-Fi or a mobile radio has no NetworkInfo for that type.
		NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && wifiInfo.getState() == State.CONNECTED) {
			types[0] = "Wi-Fi";
		} else {
			NetworkInfo info = connMgr
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (info == null || info.getState() != State.CONNECTED) { // 如果GPRS没连接
				return types;
			} else {
				types[0] = "2G/3G";
				types[1] = info.getSubtypeName();
				return types;
			}
		}
		return types;
	}

}
