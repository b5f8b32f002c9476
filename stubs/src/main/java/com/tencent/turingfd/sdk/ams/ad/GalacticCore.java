package com.tencent.turingfd.sdk.ams.ad;

import android.os.IBinder;

/**
 * 占位：广告 SDK 的基类（外部代码，无仓库提供）。子类经 binder 读取设备标识。
 */
public abstract class GalacticCore {
	public abstract String a(IBinder iBinder) throws Exception;
}
