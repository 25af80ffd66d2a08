package coreconfig;

/** The speech recognition engines' settings: Tencent's (a TccRtssCfg) and Azure's (key b, region c). */
public final class AsrFeeConfig {
	public Object txConfig;
	public Object azureConfig;
}
