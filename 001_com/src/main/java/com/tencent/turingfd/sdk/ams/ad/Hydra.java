package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hydra extends GalacticCore {

	public static final String rd = const_.get(const_.oa);

	// Sends the package name and the SHA-1 of its first signing certificate over the binder
	@Override
	public String a(IBinder iBinder) throws Exception {
		Context context = else_.get();
		String packageName = context.getPackageName();
		Signature[] allSignature = null;
		try {
			// Flag 64 is PackageManager.GET_SIGNATURES; any lookup failure leaves signatures null,
			// so a null hash is sent rather than an exception thrown.
			allSignature = context.getPackageManager()
					.getPackageInfo(packageName, 64).signatures;
		} catch (Throwable th) {
		}
		String signatureSha1;
		if (allSignature != null && allSignature.length > 0) {
			byte[] byArray = allSignature[0].toByteArray();
			try {
				MessageDigest instance = MessageDigest.getInstance("SHA1");
				if (instance != null) {
					byte[] digest = instance.digest(byArray);
					StringBuilder sb = new StringBuilder();
					for (byte b : digest) {
						// OR-ing 0x100 forces three hex digits so substring(1, 3) yields a
						// zero-padded pair, e.g. byte 0x0A gives "10a", then "0a".
						sb.append(Integer.toHexString((b & 0xFF) | 0x100)
								.substring(1, 3));
					}
					signatureSha1 = sb.toString();
				} else {
					signatureSha1 = null;
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				signatureSha1 = null;
			}
		} else {
			signatureSha1 = null;
		}
		String extraArgument = const_.get(const_.pa);
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(rd);
			data.writeString(packageName);
			data.writeString(signatureSha1);
			data.writeString(extraArgument);
			// Code 1 with flags 0 is a blocking call; readException rethrows any remote error
			// before the reply string is read.
			iBinder.transact(1, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			// Recycled in finally so both parcels return to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}
}
