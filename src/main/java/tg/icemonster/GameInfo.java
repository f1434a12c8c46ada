/*
 * Holds fixed store and game ids and, on store(), fills two static link strings, one for the
 * publisher's listing and one for this app's page, chosen by store_id. For one store it checks
 * whether a client package is installed and then prefers its app-scheme links over web links.
 */
package tg.icemonster;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class GameInfo {
	public static int store_id = 101;
	public static int game_id = 120;
	
	public static String publisherURL= "";
	public static String gameURL="";
	
	/**
	 * Must be called with a Context before the links are read. An id with no matching case leaves
	 * both strings unchanged, which is empty until a case has run. Game links are built from this
	 * app's own package name.
	 */
	public static void store(Context context) {

		switch (store_id) {
		case 101:

			publisherURL = "https://play.google.com/store/apps/developer?id=Example+Publisher";
			gameURL = "https://play.google.com/store/apps/details?id="
					+ context.getPackageName();
			break;
		case 103:

			publisherURL = "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=examplepublisher";
			gameURL = "http://apps.samsung.com/appquery/appDetail.as?appId="+ context.getPackageName();
			break;
		// Picks app-scheme links only when the client package is found installed; otherwise it
		// uses the web links.
		case 104:
			if (isApplicationIstalledByPackageName("com.slideme.sam.manager",
					context)) {
				publisherURL = "sam://search?q=pub:ExamplePublisher";
				gameURL = "sam://details?id=" + context.getPackageName();
			} else {
				publisherURL = "http://slideme.org/user/ExamplePublisher";
				gameURL = "http://slideme.org/app/" + context.getPackageName();
			}
			break;

		}

	}

	/**
	 * Scans the full installed-package list with no extra flags and stops at the first exact name
	 * match. A null name or a null list gives false.
	 */
	public static boolean  isApplicationIstalledByPackageName(String packageName,	Context context) {
		boolean isInstalled = false;
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfoList = packageManager
				.getInstalledPackages(0);

		if (packageInfoList != null) {
			if (packageName != null) {
				for (PackageInfo packageInfo : packageInfoList) {
					if (packageName.equals(packageInfo.packageName)) {
						isInstalled = true;
						break;
					}
				}
			}
		}
		return isInstalled;
	}

}
