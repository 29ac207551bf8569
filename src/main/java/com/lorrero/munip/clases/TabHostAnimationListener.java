package com.lorrero.munip.clases;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * Slides the new tab's content in from the side of the tab it comes from: from the right when
 * moving to a tab further right, from the left otherwise.
 */
public class TabHostAnimationListener implements TabHost.OnTabChangeListener {

	private static final int ANIMATION_TIME = 250;
	private TabHost tabHost;
	private int currentTab;

	/**
	 * Read on every change, so MainActivity can switch tabs without animation by clearing it
	 * around the change.
	 */
	public boolean doAnimation = true;

	public TabHostAnimationListener(TabHost tabHost) {
		this.tabHost = tabHost;
		// The starting tab is recorded so the first change has something to compare with.
		this.currentTab = tabHost.getCurrentTab();
	}

	@Override
	public void onTabChanged(String tabId) {
		// When the listener runs, this is already the new tab's content.
		View currentView = tabHost.getCurrentView();
		int newTab = tabHost.getCurrentTab();
		if (doAnimation && currentView != null) {
			// 1.0 is one parent width to the right and -1.0 one to the left; going from tab 0 to
			// tab 2 slides in from +100% to 0.
			float fromX = newTab > currentTab ? 1.0f : -1.0f;
			Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
					Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.0f);
			slide.setDuration(ANIMATION_TIME);
			currentView.startAnimation(slide);
		}
		// This is updated even without animation, so the next direction is still right.
		currentTab = newTab;
	}
}
