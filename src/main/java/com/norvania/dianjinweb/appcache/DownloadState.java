package com.norvania.dianjinweb.appcache;

/**
 * Download states for an app entry. Each carries a numeric code, a Chinese status text, a Chinese
 * button label, a button image file name, and whether the button reacts to taps.
 */
public enum DownloadState {
	/** 显示时的状态 */
	DISPLAY(0, "可下载", "下载", "btn_download.png", true),

	/** 已暂停 */
	PAUSE(1, "暂停中", "继续", "btn_continue.png", true),

	/** 下载中 */
	DOWNLOADING(2, "下载中", "暂停", "btn_pause.png", true),

	/** 下载失败 */
	FAILED(3, "失败", "重试", "btn_download.png", true),

	/** 下载完成 */
	COMPLETED(4, "下载成功", "安装", "btn_install.png", true),

	/** 已安装 */
	INSTALLED(5, "已安装", "已安装", "btn_installed.png", false),

	/** 可升级 */
	UPDATEABLE(6, "可更新", "更新", "btn_update.png", true),

	/** 等待中 */
	WAITTING(7, "等待中", "等待中", "btn_download.png", false),

	/** 未知错误 */
	UNKOWN(-1, "错误", "错误", "", false);

	public int code;
	public String stateName;
	public String stateLabel;
	public String drawableRes;
	public boolean clickable;

	private DownloadState(int code, String name, String btnLabel, String res,
			boolean clickable) {
		this.code = code;
		stateName = name;
		stateLabel = btnLabel;
		drawableRes = res;
		this.clickable = clickable;
	}

	/**
	 * Searches the states in order by code. Any code not listed, such as 9, maps to UNKOWN, whose
	 * code is -1.
	 */
	public static DownloadState getEnum(int code) {
		for (DownloadState downloadState : DownloadState.values()) {
			if (downloadState.code == code) {
				return downloadState;
			}
		}
		return UNKOWN;
	}

	@Override
	public final String toString() {
		// Gives, for example, "CODE:2action:暂停" for DOWNLOADING.
		return "CODE:" + code + "action:" + this.stateLabel;
	}

}
