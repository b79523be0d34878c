/*
 * Shows an already loaded app open ad when the observed lifecycle reaches ON_START, hosted in the
 * activity most recently started or resumed. The activity callbacks keep currentActivity current,
 * and onStart reads it together with appOpenAd and the static isShowingAd flag.
 */
package com.synelio.android.quickshortcut.more;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.appopen.AppOpenAd;

import unnamed.AdDismissListener;

public   class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  public AppOpenAd appOpenAd = null;
  public Activity currentActivity;
  public static boolean isShowingAd = false;

  public AppOpenAd.AppOpenAdLoadCallback loadCallback;

  /**
   * LifecycleObserver method that shows the app open ad when the app moves to foreground.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // Both conditions must hold, no ad flagged as showing and an ad object present; otherwise it
    // returns without effect.
    if (!isShowingAd && appOpenAd != null) {

      // The callback is built with this manager and passed along with the host activity to show.
      AdDismissListener fullScreenContentCallback = new AdDismissListener(this);

      appOpenAd.show(currentActivity, fullScreenContentCallback);

    } else {
      // No ad can be shown at this point
      return;
    }

  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityStarted(Activity activity) {
     currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // do nothing.
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // do nothing.
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // do nothing.
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    // do nothing.
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, whichever one is current; the next start or resume
    // sets it again.
    currentActivity = null;
  }

}
