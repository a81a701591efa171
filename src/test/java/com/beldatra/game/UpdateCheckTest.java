package com.beldatra.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import updateserver.UpdateServer;

/** The update check at launch, against the stand-in update server reached through the HTTP proxy setting. */
public class UpdateCheckTest extends GameTest {
	static final File APK = new File("/sdcard/download/zhihuileitai.apk");
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File folder;
	String oldHost, oldPort;
	File madeDir;

	@Before
	public void startServer() throws Exception {
		folder = tmp.newFolder();
		int port = UpdateServer.start(folder, 0);
		oldHost = System.getProperty("http.proxyHost");
		oldPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		// The device's /sdcard, which the game writes to by name; made here when the host lacks it.
		for (File dir = APK.getParentFile(); !dir.exists(); dir = dir.getParentFile())
			madeDir = dir;
		if (madeDir != null) assertTrue(APK.getParentFile().mkdirs());
	}

	@After
	public void stopServer() {
		UpdateServer.stop();
		restore("http.proxyHost", oldHost);
		restore("http.proxyPort", oldPort);
		APK.delete();
		for (File dir = APK.getParentFile(); madeDir != null && dir.delete() && !dir.equals(madeDir); )
			dir = dir.getParentFile();
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		byte[] apk = new byte[70000];
		new Random(7).nextBytes(apk);
		Files.write(new File(folder, "2.apk").toPath(), apk);
		Files.write(new File(folder, "2.txt").toPath(), "版本 2\\n更快".getBytes(StandardCharsets.UTF_8));
		launchToMenu();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("版本 2\n更快", ((TextView) dialog.findViewById(R.id.ver_name)).getText().toString());
		((Button) dialog.findViewById(R.id.btn_update)).performClick();
		assertFalse(dialog.isShowing());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// The download runs on its own thread and reports to the main looper.
		long end = System.currentTimeMillis() + 20000;
		while (progress.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		assertArrayEquals(apk, Files.readAllBytes(APK.toPath()));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(APK.getPath(), install.getData().getPath());
	}

	@Test
	public void noNewerVersionShowsNoDialog() throws Exception {
		Files.write(new File(folder, "1.apk").toPath(), new byte[10]);
		launchToMenu();
		assertNull(ShadowDialog.getLatestDialog());
	}

	static void restore(String key, String value) {
		if (value == null) System.clearProperty(key);
		else System.setProperty(key, value);
	}
}
