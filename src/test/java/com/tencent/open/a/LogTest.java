/*
 * Checks that, after f.c, f.a and f.b run, the file under filesDir/tencent/logs/<package> holds
 * the info line and not the verbose one.
 */
package com.tencent.open.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sellario.umengsocial.UmangsocialShare;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	@Test
	public void linesAtLevelsInTheMaskReachTheLogFile() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UmangsocialShare().configPlatforms(activity); // the QQ handlers start the QQ SDK with the context
		f.c("tag", "info line");
		f.a("tag", "verbose line");
		f.b();
		// listFiles gives null when the folder is missing, and the test then fails on files[0];
		// otherwise it reads the first file found.
		File[] files = new File(activity.getFilesDir(), c.h + File.separator + activity.getPackageName()).listFiles();
		String log = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
		assertTrue(log.contains("tag: info line"));
		assertFalse(log.contains("verbose line"));
	}
}
