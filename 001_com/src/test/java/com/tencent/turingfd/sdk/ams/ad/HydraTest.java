/*
 * Robolectric tests for Hydra.a. Each test first stores the application through else_, then calls
 * a on a VendorIdBinder and checks what the binder holds afterwards or what it throws. JUnit
 * builds a new test instance for each test, so every test starts with a fresh binder from the
 * field initializer.
 */
package com.tencent.turingfd.sdk.ams.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class HydraTest {
	private Application app;
	private VendorIdBinder binder = new VendorIdBinder();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		else_.set(app);
	}

	@Test
	public void sendsPackageAndSignatureSha1AndReturnsTheId() throws Exception {
		byte[] cert = {0x0A, 0x01, (byte) 0xFF, 0x30};
		PackageManager pm = app.getPackageManager();
		PackageInfo info = pm.getPackageInfo(app.getPackageName(), 0);
		// Installs exactly one signature built from known bytes, so the expected hash below can be
		// computed from the same array.
		info.signatures = new Signature[] {new Signature(cert)};
		shadowOf(pm).installPackage(info);

		String id = new Hydra().a(binder);

		// The expected value is the SHA-1 of the certificate bytes as lowercase two-digit hex,
		// which is 40 characters for the 20-byte digest.
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
			hex.append(String.format("%02x", b));
		}
		assertEquals(app.getPackageName(), binder.packageName);
		assertEquals(hex.toString(), binder.signatureSha1);
		// The extra argument must be the value that const_.get returns for const_.pa at the time
		// of the check.
		assertEquals(const_.get(const_.pa), binder.extraArgument);
		assertNotNull(id);
	}

	@Test
	public void noSignatureSendsNullHash() throws Exception {
		// No signature is installed here, so the binder is expected to receive a null hash rather
		// than a digest of nothing.
		new Hydra().a(binder);
		assertNull(binder.signatureSha1);
	}

	@Test(expected = SecurityException.class)
	public void exceptionInReplyIsThrown() throws Exception {
		// An error placed on the binder must come out of a with the same exception type.
		binder.error = new SecurityException("denied");
		new Hydra().a(binder);
	}
}
