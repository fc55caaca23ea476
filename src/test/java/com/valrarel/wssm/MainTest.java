/*
 * Checks on Robolectric with SDK 34 that the app's launcher intent names Main, and that Main,
 * built from that intent and run through setup(), ends resumed.
 */
package com.valrarel.wssm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class MainTest
{
	@Test
	public void launcherStartsMainResumed()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
		// With no launcher entry the intent is null and this line throws.
		assertEquals(Main.class.getName(), launch.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(Main.class, launch).setup().get().isResumed());
	}
}
