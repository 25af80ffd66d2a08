/*
 * Sets an activity's status and navigation bar colours and icon flags, choosing a code path by
 * ROM. applyDarkStatusBarIcons detects MIUI or Flyme once, caches the result in the static
 * cachedRomType, then applies flags through vendor reflection or standard system UI visibility
 * flags. readMiuiVersionCode and getFlymeVersion supply the version numbers that detection
 * compares against.
 */
package app.statusbar;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public abstract class StatusBarHelper {

	public static final String[] knownBrands = {"samsung"};

	public static int getFlymeVersion() {
		String buildDisplay = Build.DISPLAY;
		// A null or empty display string, or one without "Flyme", yields 0, which the >= 4 checks
		// treat as not Flyme.
		if (TextUtils.isEmpty(buildDisplay) || !buildDisplay.contains("Flyme")) {
			return 0;
		}
		buildDisplay = buildDisplay.replaceAll("Flyme", "").replaceAll("OS", "").replaceAll(" ", "");
		// Only the first character is kept, so "Flyme OS 8.0.5" becomes "8.0.5" and then "8",
		// returning 8.
		String clip = buildDisplay.substring(0, 1);
		// With one character the pattern matches only a single digit; a lone sign fails because at
		// least one digit is required.
		if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(clip).matches()) {
			return com.luck.picture.lib.utils.ValueOf.toInt(clip);
		}
		return 0;
	}

	public static String readMiuiVersionCode() {
		BufferedReader reader = null;
		Process proc = null;
		String result = null;
		try {
			// Reads the property through a getprop process; a missing property gives an empty line
			// or null, which callers treat as not MIUI via TextUtils.isEmpty.
			proc = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()), 1024);
			result = reader.readLine();
			reader.close();
		} catch (IOException e) {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException closeEx) {
					closeEx.printStackTrace();
				}
			}
			return null;
		} catch (Throwable th) {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException closeEx) {
					closeEx.printStackTrace();
				}
			}
			throw th;
		} finally {
			if (proc != null) {
				proc.destroy();
			}
		}
		try {
			reader.close();
		} catch (IOException closeEx) {
			closeEx.printStackTrace();
		}
		return result;
	}

	public static void setStatusBarColors(Activity activity, int statusBarColor, int navBarColor) {
		try {
			Window window = activity.getWindow();
			// requestFeature must come before the content view is set; if it throws, the catch
			// skips every colour change below.
			window.requestFeature(Window.FEATURE_NO_TITLE);
			// Translucent flags are cleared because they keep the bars translucent and override
			// the colours set below.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// enableInvert is true only for a colour of 0, so a nonzero colour makes the fallback
			// path reset visibility to SYSTEM_UI_FLAG_VISIBLE; darkIcons and invertIcons are
			// always false from here.
			applyDarkStatusBarIcons(activity, false, false, statusBarColor == 0);
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what setStatusBarColor needs to
			// take effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(statusBarColor);
			window.setNavigationBarColor(navBarColor);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void setLightStatusBarFlags(Activity activity, boolean dark, boolean isDarkTheme) {
		// When dark is true and isDarkTheme is false no branch matches and the current visibility
		// flags stay as they are.
		if (dark && isDarkTheme) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else if (!dark && !isDarkTheme) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		} else if (!dark && isDarkTheme) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}

	public static void setFallbackLightFlags(Activity activity, boolean dark, boolean isDarkTheme, boolean enable) {
		try {
			if (enable) {
				Window window = activity.getWindow();
				if (dark && isDarkTheme) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				} else if (!dark && !isDarkTheme) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				} else if (!dark && isDarkTheme) {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			} else {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	public static void applyDarkStatusBarIcons(Activity activity, boolean darkIcons, boolean invertIcons, boolean enableInvert) {
		// ROM type: 1 = MIUI, 2 = Flyme, 3 = other
		Integer cached = cachedRomType;
		int category = cached != null ? cached.intValue() : 0;
		if (category == 0) {
			String miui = readMiuiVersionCode();
			if (!TextUtils.isEmpty(miui)) {
				try {
					int miuiVersion = com.luck.picture.lib.utils.ValueOf.toInt(miui);
					if (miuiVersion >= 4) {
						category = 1;
						cachedRomType = 1;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// If the MIUI code is missing, unparsable or below 4, a Flyme version of 4 or more
			// gives type 2 and anything else type 3.
			if (category != 1) {
				if (getFlymeVersion() >= 4) {
					category = 2;
					cachedRomType = 2;
				} else {
					category = 3;
					cachedRomType = 3;
				}
			}
		}
		switch (category) {
			case 1:
				int miuiCheck = 0;
				String miuiStr = readMiuiVersionCode();
				if (!TextUtils.isEmpty(miuiStr)) {
					try {
						miuiCheck = com.luck.picture.lib.utils.ValueOf.toInt(miuiStr);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// MIUI 7 and later use the standard flags; older versions also set the MIUI extra
				// flag by reflection, falling back to the standard flags if that class, field or
				// method is missing.
				if (miuiCheck >= 7) {
					setFallbackLightFlags(activity, darkIcons, invertIcons, enableInvert);
				} else {
					setLightStatusBarFlags(activity, darkIcons, invertIcons);
					Class<?> windowClass = activity.getWindow().getClass();
					try {
						Class<?> layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
						int flag = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsCls);
						windowClass.getMethod("setExtraFlags", int.class, int.class)
							.invoke(activity.getWindow(), 0, flag);
					} catch (Exception miuiEx) {
						setFallbackLightFlags(activity, darkIcons, invertIcons, enableInvert);
					}
				}
				break;
			case 2:
				setLightStatusBarFlags(activity, darkIcons, invertIcons);
				try {
					WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
					Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
					Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
					darkFlag.setAccessible(true);
					meizuFlags.setAccessible(true);
					// Clears only the dark-icon bit: with the flag bit 4 and meizuFlags 5, ~4 & 5
					// gives 1.
					meizuFlags.setInt(layoutParams, ~darkFlag.getInt(null) & meizuFlags.getInt(layoutParams));
					activity.getWindow().setAttributes(layoutParams);
					// Flyme 7 and later also get the standard flags after the Meizu field is
					// written.
					if (getFlymeVersion() >= 7) {
						setFallbackLightFlags(activity, darkIcons, invertIcons, enableInvert);
					}
				} catch (Exception flymeEx) {
					setFallbackLightFlags(activity, darkIcons, invertIcons, enableInvert);
				}
				break;
			case 3:
				setFallbackLightFlags(activity, darkIcons, invertIcons, enableInvert);
				break;
		}
	}

	/**
	 * Stays null until the first applyDarkStatusBarIcons call, then holds 1, 2 or 3 for the rest
	 * of the process.
	 */
	public static Integer cachedRomType;
}
