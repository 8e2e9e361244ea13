/*
 * Opens an email composer addressed to a fixed support mailbox, with a report whose text begins
 * with device and app metadata. getAppVersion supplies the installed version name for that
 * metadata. sendBugReport builds a SENDTO intent, starts it, and shows a toast when no app can
 * handle it.
 */
package com.IxraRex.game.ScratchMe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class BugReportSender {
	private static String getAppVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		// Falls back to 1.0 when the package manager cannot find this app's own package.
		String appVersion = "1.0";
		try {
			PackageInfo info = manager.getPackageInfo(
					context.getPackageName(), 0);
			appVersion = info.versionName;
		} catch (NameNotFoundException e) {
			
		}
		return appVersion;
	}

	public static void sendBugReport(Context context, String title, String body) {		
		List<String> metadata = new ArrayList<String>(10);
		metadata.add("Device model: " + Build.MODEL);
		metadata.add("Firmware version: " + Build.VERSION.RELEASE);
		metadata.add("Brand: " + Build.BRAND);
		metadata.add("App version:" + getAppVersion(context));

		// The metadata items are joined with commas and no spaces, for example "Device model:
		// X,Firmware version: Y,Brand: Z,App version:1.0".
		String metadataString = TextUtils.join(",", metadata);
	
		String customer_support_mail = "bug-report@developer.example";
		final String emailIntentString = "mailto:"
				+ customer_support_mail;
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
				.parse(emailIntentString));

		// NEW_TASK lets startActivity work even when the given context is not an Activity.
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		// A null body sends only the metadata line; otherwise the body follows it on a new line.
		emailIntent.putExtra(Intent.EXTRA_TEXT,
				(body != null) ? metadataString + "\n" + body : metadataString);

		try {
			context.startActivity(emailIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.send_email_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
