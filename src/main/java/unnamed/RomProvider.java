/*
 * Chooses one vendor-specific IRom implementation from the device brand when the class loads, and
 * routes permission checks through it. The choice sits in a static field shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import securitylock.fingerlock.core.rom.impl.IRom;

public class RomProvider {

	public static final RomProvider INSTANCE = new RomProvider();

	public static IRom rom;

	static {
		// Brands are matched by substring in this order, and the first match wins; for example,
		// any brand containing "lg" selects NoOpSubclass. A brand matching none of them gets
		// AutoStartPermissionBase.
		String lowerCase = Build.BRAND.toLowerCase();
		if (lowerCase.contains("htc")) {
			rom = new BaseEncoderConfigImpl();
		} else if (lowerCase.contains("samsung")) {
			rom = new SamsungAutoStartPermission();
		} else if (lowerCase.contains("xiaomi") || lowerCase.contains("redmi")) {
			rom = new XiaomiAutoStartPermission();
		} else if (lowerCase.contains("oppo")) {
			rom = new OppoAutoStartPermission();
		} else if (
			lowerCase.contains("huawei") ||
			lowerCase.contains("honor")
		) {
			rom = new HuaweiAutoStartPermission();
		} else if (lowerCase.contains("vivo")) {
			rom = new VivoAutoStartPermission();
		} else if (lowerCase.contains("lg")) {
			rom = new NoOpSubclass();
		} else if (lowerCase.contains("tecno")) {
			rom = new TecnoAutoStartPermission();
		} else if (lowerCase.contains("letv")) {
			rom = new LetvAutoStartHelper();
		} else if (lowerCase.contains("oneplus")) {
			rom = new OnePlusAutoStartPermission();
		} else if (lowerCase.contains("asus")) {
			rom = new AsusAutoStartPermission();
		} else {
			rom = new AutoStartPermissionBase();
		}
	}

	public static boolean canDrawOverlays(Context context) {
		return rom.canDrawOverlays(context);
	}

	/**
	 * True when the permission wizard would show no row: usage access, drawing over other apps
	 * and the vendor's auto-start are each granted or not needed on this device.
	 */
	public boolean checkPermissionGranted(Context context) {
		// Each clause counts as satisfied when its step does not apply to the device. Example:
		// where isLollipop is false, hasUsageStats is never called. The && operators
		// short-circuit, so once one clause fails, the later rom calls are skipped.
		return (!rom.isLollipop() || rom.hasUsageStats(context))
				&& (!rom.checkNotDrawOverlays(context) || rom.canDrawOverlays(context))
				&& (!rom.isAllowAutoStartPermission() || rom.getPermission(context));
	}
}
