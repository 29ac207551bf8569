/*
 * Builds the app's main window: a tab bar with five tabs, each hosting one activity, under a
 * custom title bar whose action buttons the hosted activities show or hide through the static
 * instance. On first run it opens the configuration tab and records that the app is installed. Tab
 * changes go through an animation listener. Touches on the tab indicators let a tap on the already
 * selected home tab be run through that listener again with animation turned off.
 */
package com.lorrero.munip;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorrero.munip.clases.ActivityHelper;
import com.lorrero.munip.clases.TabHostAnimationListener;
import com.lorrero.munip.clases.Utils;

public class MainActivity extends TabActivity implements View.OnTouchListener{

  private TabHost tabHost; 
  /**
   * Assigned first thing in onCreate, before setTabs creates the hosted activities, so they can
   * reach the title bar through it.
   */
  public static TabActivity instance;
  
  
  //add a custom tabwidget listener to play your animation
  TabHostAnimationListener tabListener = null;
  
  /** Called when the activity is first created. */
  @SuppressWarnings("deprecation")
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      instance = this;
      overridePendingTransition(android.R.anim.fade_in,0);
      ActivityHelper.initialize(this);
      // The custom title feature must be requested before setContentView, and its layout set
      // after; Android rejects requestWindowFeature once content exists.
      requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
      setContentView(R.layout.activity_main);
      getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_titlebar); 
      setTabs();
      
  }
  private void setTabs()
  {
	  tabHost = getTabHost();
	  // Tabs whose content is an activity need the local activity manager passed to setup.
	  tabHost.setup(getLocalActivityManager());
	  
      addTab("TAB_HOME", 		getString(R.string.tab1), 
    		  R.drawable.home, HomeActivity.class);
      
      addTab("TAB_PROMOCIONS", 	getString(R.string.tab2), 
    		  R.drawable.promociones, BuscaPromocionesActivity.class);
      
      addTab("TAB_FAVORITES", 	getString(R.string.tab3), 
    		  R.drawable.favorites, FavoritesActivity.class);
      
      addTab("TAB_ALERTS", 		getString(R.string.tab4), 
    		  R.drawable.alerts, AlertsActivity.class);
      
      addTab("TAB_CONFIG", 		getString(R.string.tab5), 
    		  R.drawable.config, ConfigActivity.class);

      
      /***Como primer paso llamara a la tab configuracion**/
      if(!Utils.getIsInstalled(this)){
    	  tabHost.setCurrentTabByTag("TAB_CONFIG");
    	  // The flag is written straight away, so later launches stay on the first tab added,
    	  // TAB_HOME.
    	  Utils.setIsInstalled(this, true);
      }
      
      
      tabListener = new TabHostAnimationListener(tabHost);
      tabHost.setOnTabChangedListener(tabListener);
      // Every indicator gets this class as its touch listener, so onTouch sees taps even on the
      // tab that is already selected.
      for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
      {
    	  View v = tabHost.getTabWidget().getChildAt(i);
    	  v.setOnTouchListener(this);
          
      }

  }
  
  private void addTab(String tabname, String des, int drawableId, Class cls)
  {

      Intent intent = new Intent(this, cls);
      TabHost.TabSpec spec = tabHost.newTabSpec(tabname);

      // Inflated against the tab widget without attaching it, so the widget's layout parameters
      // apply; the tag set next is what onTouch reads to identify the tab.
      View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
      tabIndicator.setTag(tabname);
      ImageView icon = (ImageView) tabIndicator.findViewById(R.id.image);
      icon.setImageResource(drawableId);
      TextView text = (TextView) tabIndicator.findViewById(R.id.text);
      text.setText(des);
      spec.setIndicator(tabIndicator);
      
      
      
      
      // The tab's content is the activity started from this intent, created inside the host
      // window.
      spec.setContent(intent);
      tabHost.addTab(spec);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      return true;
  }
@Override
public boolean onTouch(View v, MotionEvent event) {
    // Acts only on ACTION_UP, when Home is tapped while Home is selected. The host then jumps to
    // index 3 (TAB_ALERTS, the fourth tab added) and back, with doAnimation false for the round
    // trip and true again afterwards. Returning false leaves the touch unconsumed, so the widget
    // still handles it.
    if(event.getAction()==MotionEvent.ACTION_UP)
    {
        String currentSelectedTag = tabHost.getCurrentTabTag();
        String currentTag = (String) v.getTag();
        if(currentTag.equalsIgnoreCase("TAB_HOME") && currentSelectedTag.equalsIgnoreCase("TAB_HOME")) {
            tabListener.doAnimation = false;
            tabHost.setCurrentTab(3);
            tabHost.setCurrentTabByTag(currentTag);
            tabListener.doAnimation = true;
        }
    }
    return false;
}
}
