package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.content.pm.PackageManager;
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
		Signature[] signatures = null;
		try {
			// Any lookup failure leaves signatures null, so a null hash is sent rather than an
			// exception thrown.
			signatures = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
		} catch (Throwable th) {
		}
		String signatureSha1;
		if (signatures != null && signatures.length > 0) {
			byte[] certificate = signatures[0].toByteArray();
			try {
				MessageDigest sha1 = MessageDigest.getInstance("SHA1");
				if (sha1 != null) {
					byte[] digest = sha1.digest(certificate);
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
			// Flags 0 make a blocking call; readException rethrows any remote error before the
			// reply string is read.
			iBinder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			// Recycled in finally so both parcels return to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}
}
