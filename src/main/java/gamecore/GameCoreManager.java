/*
 * Describes, records and installs one of two game runtime cores, chosen by mode, as the concrete
 * CoreLoader. getConfig rebuilds a PackageConfig from the JSON info kept in the callback's target,
 * cast to SharedPreferences, or returns null when nothing valid is stored. createInfo and saveInfo
 * produce and persist that JSON. install copies runtime files from under rootDir/dynamic_load into
 * targetDir and marks them read-only; rootDir and targetDir come from the base class. Mode 0 keeps
 * only a version, while other modes also keep a URL, a name hash and file sizes for a dex jar and
 * a native library.
 */
package gamecore;

import app.security.StrBuilderFactory;

import app.log.LogUtil;

import app.soldadex.PackageConfig;
import app.soldadex.SoldaDexType;

import app.media.effect.ActivityShareBinding;

import app.opening.ads.ChannelStats;

import app.flags.SharedHolder;

import component.PhotoWallRawLineComponent;

import coreconfig.CoreConfig;

import app.util.FileSizeUtils;

import app.util.FileCopier;

import login2.CaptchaResultCallback;

import preferences.SpManager;

import sudcore.SudCoreInfo;

import loader.CoreLoader;

import android.content.SharedPreferences;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameCoreManager extends CoreLoader {
	// 0: UT game core, anything else: Sud game core (dex jar plus native library)
	public final int mode;

	public GameCoreManager(CaptchaResultCallback callback, int mode) {
		super(callback);
		this.mode = mode;
	}

	/**
	 * A missing or empty stored string yields null, and so does a JSONException from bad syntax or
	 * a missing key; the exception is swallowed.
	 */
	@Override
	public final PackageConfig getConfig(String key) {
		switch (this.mode) {
			case 0: {
				String infoJson = ((SharedPreferences) this.callback.target).getString("sudrt_game_ut_core_info", "");
				PackageConfig conf = null;
				CoreVersionInfo coreInfo;
				if (infoJson != null && !infoJson.isEmpty()) {
					try {
						JSONObject json = new JSONObject(infoJson);
						coreInfo = new CoreVersionInfo();
						coreInfo.version = json.getString("version");
					} catch (JSONException e) {
						coreInfo = null;
					}
				} else {
					coreInfo = null;
				}

				if (coreInfo != null) {
					conf = new PackageConfig();
					conf.loadType = SoldaDexType.LoadMGPackageCore;
					conf.name = key;
					conf.version = coreInfo.version;
					conf.path = this.targetDir;
				}
				return conf;
			}
			default: {
				String infoJson = ((SharedPreferences) this.callback.target).getString("sudrt_game_core_info", "");
				PackageConfig conf = null;
				SudCoreInfo coreInfo;
				if (infoJson != null && !infoJson.isEmpty()) {
					try {
						JSONObject json = new JSONObject(infoJson);
						coreInfo = new SudCoreInfo();
						coreInfo.version = json.getString("version");
						coreInfo.url = json.getString("url");
						coreInfo.fNameMd5 = json.getString("fNameMd5");
						// Every key must be present, or the whole record is discarded and
						// getConfig returns null.
						coreInfo.fTotalSize = json.getInt("fTotalSize");
						coreInfo.fTotalSizeSudDexJar = json.getInt("fTotalSizeSudDexJar");
						coreInfo.fTotalSizeLibSudSo = json.getInt("fTotalSizeLibSudSo");
					} catch (JSONException e) {
						coreInfo = null;
					}
				} else {
					coreInfo = null;
				}

				if (coreInfo != null) {
					conf = new PackageConfig();
					conf.loadType = SoldaDexType.LoadMGPackageCore;
					conf.name = key;
					conf.version = coreInfo.version;
					// The two file sizes come from the values recorded at the last saveInfo.
					conf.path = this.targetDir;
					conf.dexFileName = "sud-dex.jar";
					conf.dexFileSize = coreInfo.fTotalSizeSudDexJar;
					conf.soFileName = "libsud.so";
					conf.soFileSize = coreInfo.fTotalSizeLibSudSo;
				}
				return conf;
			}
		}
	}

	/**
	 * Builds the info type for this mode from a version, and mode 0 ignores nameMd5; saveInfo
	 * later casts this object, so it must come from an instance with the same mode.
	 */
	@Override
	public final Object createInfo(String version, String nameMd5) {
		switch (this.mode) {
			case 0: {
				CoreVersionInfo info = new CoreVersionInfo();
				info.version = version;
				return info;
			}
			default: {
				SudCoreInfo info = new SudCoreInfo();
				info.version = version;
				info.fNameMd5 = nameMd5;
				return info;
			}
		}
	}

	/**
	 * Casts infoObject to this mode's type, so an object of the other type throws
	 * ClassCastException; isInfo can check first. Mode 0 ignores totalSize.
	 */
	@Override
	public final void saveInfo(long totalSize, Object infoObject) {
		switch (this.mode) {
			case 0: {
				CoreVersionInfo info = (CoreVersionInfo) infoObject;
				CaptchaResultCallback callback = this.callback;
				String json;
				if (info != null) {
					try {
						JSONObject object = new JSONObject();
						object.put("version", info.version);
						json = object.toString();
					} catch (JSONException e) {
						json = null;
					}
				} else {
					json = null;
				}

				SharedPreferences.Editor editor = ((SharedPreferences) callback.target).edit();
				// A null info or failed serialization removes the key instead of leaving older
				// data, so the next getConfig returns null.
				if (json != null && !json.isEmpty()) {
					editor.putString("sudrt_game_ut_core_info", json);
				} else {
					editor.remove("sudrt_game_ut_core_info");
				}
				editor.apply();
				return;
			}
			default: {
				SudCoreInfo info = (SudCoreInfo) infoObject;
				// The dex and library sizes are measured from the files in targetDir at save time,
				// not taken from the caller.
				info.fTotalSize = totalSize;
				long dexSize = FileSizeUtils.getSize(new File(androidx.privacysandbox.ads.adservices.java.internal.a_2.f(
						new StringBuilder(), this.targetDir, "/sud-dex.jar")));
				long soSize = FileSizeUtils.getSize(new File(androidx.privacysandbox.ads.adservices.java.internal.a_2.f(
						new StringBuilder(), this.targetDir, "/libsud.so")));
				info.fTotalSizeSudDexJar = dexSize;
				info.fTotalSizeLibSudSo = soSize;
				CaptchaResultCallback callback = this.callback;
				String json = null;
				try {
					JSONObject object = new JSONObject();
					object.put("version", info.version);
					object.put("url", info.url);
					object.put("fNameMd5", info.fNameMd5);
					object.put("fTotalSize", info.fTotalSize);
					object.put("fTotalSizeSudDexJar", info.fTotalSizeSudDexJar);
					object.put("fTotalSizeLibSudSo", info.fTotalSizeLibSudSo);
					json = object.toString();
				} catch (JSONException e) {
				}

				SharedPreferences.Editor editor = ((SharedPreferences) callback.target).edit();
				if (json != null && !json.isEmpty()) {
					editor.putString("sudrt_game_core_info", json);
				} else {
					editor.remove("sudrt_game_core_info");
				}
				editor.apply();
				return;
			}
		}
	}

	@Override
	public final boolean isInfo(Object info) {
		switch (this.mode) {
			case 0:
				return info instanceof CoreVersionInfo;
			default:
				return info instanceof SudCoreInfo;
		}
	}

	/**
	 * Reads the binding from the shared config at call time; returns null when the config or its
	 * core config is not set.
	 */
	@Override
	public final ActivityShareBinding getBinding() {
		switch (this.mode) {
			case 0: {
				PhotoWallRawLineComponent component = SharedHolder.config;
				if (component != null) {
					CoreConfig config = (CoreConfig) component.coreConfig;
					if (config != null) {
						return config.utBinding;
					}
				}
				return null;
			}
			default: {
				PhotoWallRawLineComponent component = SharedHolder.config;
				if (component != null) {
					CoreConfig config = (CoreConfig) component.coreConfig;
					if (config != null) {
						return config.sudBinding;
					}
				}
				return null;
			}
		}
	}

	/**
	 * Returns a ChannelStats with code 0 on success. A non-zero code comes from FileCopier, or in
	 * mode 0 is -10401 when the runtime directory is missing or empty, since listFiles returns
	 * null or an empty array.
	 */
	@Override
	public final ChannelStats install() {
		switch (this.mode) {
			case 0: {
				// Mode 0 wipes and recreates targetDir first, so no files from an earlier install
				// remain.
				FileSizeUtils.clearDir(this.targetDir);
				FileSizeUtils.makeDir(this.targetDir);
				String runtimeDir = FileCopier.runtimeDirName();
				File sourceDir = new File(this.rootDir,
						androidx.privacysandbox.ads.adservices.java.internal.a_2.f(StrBuilderFactory.newBuilder("dynamic_load"),
								File.separator, runtimeDir));
				File destDir = new File(this.targetDir);
				File[] files = sourceDir.listFiles();
				ChannelStats result;
				if (files != null && files.length != 0) {
					// Copy every runtime file and mark the copy read-only
					for (File source : files) {
						File dest = new File(destDir, source.getName());
						result = FileCopier.copy(source.getAbsolutePath(), dest.getAbsolutePath());
						// Stops at the first failed copy and leaves the files copied so far in
						// place.
						if (result.code != 0) {
							return result;
						}
						LogUtil.info("UTRealBelmeNexCoreManager",
								"setReadOnlyResult:" + dest.setReadOnly() + " path:" + dest.getAbsolutePath());
					}
					result = new ChannelStats(2);
					result.code = 0;
					// This flag is set only after every file has been copied.
					SpManager.get("TechLorraDorGlobal.sp").preferences.edit()
							.putBoolean("key_fix_android14_read_only_unity", true).apply();
					return result;
				}
				result = new ChannelStats(2);
				result.code = -10401;
				result.message = "The source directory when the copy runtime is empty";
				return result;
			}
			default: {
				// Other modes copy exactly two files, and targetDir is not cleared first.
				String runtimeDir = FileCopier.runtimeDirName();
				String rootDir = this.rootDir;
				String separator = File.separator;
				String sourceDir = rootDir + "/dynamic_load" + separator;
				String destDir = androidx.privacysandbox.ads.adservices.java.internal.a_2.f(new StringBuilder(),
						this.targetDir, separator);
				String soPath = android.support.v4.media.session.a_2.b(destDir, "libsud.so");
				// With rootDir R and runtime directory D, the sources are
				// R/dynamic_load/D/libsud.so and R/dynamic_load/sud-dex.jar.
				ChannelStats result = FileCopier.copy(sourceDir + runtimeDir + "/libsud.so", soPath);
				if (result.code == 0) {
					LogUtil.info("SUDRealBelmeNexCoreManager",
							"setReadOnlyResult:" + new File(soPath).setReadOnly() + " path:" + soPath);
					String dexPath = androidx.privacysandbox.ads.adservices.java.internal.a_2.f(new StringBuilder(),
							destDir, "sud-dex.jar");
					result = FileCopier.copy(sourceDir + "sud-dex.jar", dexPath);
					if (result.code == 0) {
						LogUtil.info("SUDRealBelmeNexCoreManager",
								"setReadOnlyResult:" + new File(dexPath).setReadOnly() + " path:" + dexPath);
						SpManager.get("TechLorraDorGlobal.sp").preferences.edit()
								.putBoolean("key_fix_android14_read_only_cocos", true).apply();
					}
				}
				// Returns the first failing copy's result, or the dex copy's result when both
				// succeed; the read-only flag is set only in that case.
				return result;
			}
		}
	}

}
