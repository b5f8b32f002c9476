package com.tencent.turingfd.sdk.ams.ad;

import android.os.Binder;
import android.os.Parcel;

import java.util.UUID;

/**
 * 占位：设备厂商的标识服务（设备不重建）。校验接口记号，读取包名、签名 SHA-1 和附加参数，
 * 按三者生成标识作答；设了 error 时把异常写进回复。
 */
public class VendorIdBinder extends Binder {
	public String packageName, signatureSha1, extraArgument;
	public RuntimeException error;

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		data.enforceInterface(const_.get(const_.oa));
		packageName = data.readString();
		signatureSha1 = data.readString();
		extraArgument = data.readString();
		if (error != null) {
			reply.writeException(error);
			return true;
		}
		reply.writeNoException();
		reply.writeString(UUID.nameUUIDFromBytes((packageName + "|" + signatureSha1 + "|" + extraArgument).getBytes()).toString());
		return true;
	}
}
