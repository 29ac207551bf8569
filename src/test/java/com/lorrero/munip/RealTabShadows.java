package com.lorrero.munip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's default shadows fake the tabs and activity groups (no tab content ever starts,
 * and an activity's parent is always null); these, listed in robolectric.properties, put the
 * real classes back.
 */
public class RealTabShadows {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Activity.class)
	public static class RealActivity extends ShadowActivity {
		/** The group or tab activity that started this one in its LocalActivityManager. */
		@Implementation
		protected Activity getParent() {
			// mParent is the field the real activity keeps its parent in, so this returns the
			// group or tab activity that holds it.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealActivity {
	}

	/** LocalActivityManager asks it with a null system context on SDK 35; no intent is a sandbox one. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so every intent LocalActivityManager starts is treated as an ordinary
			// activity.
			return false;
		}
	}
}
