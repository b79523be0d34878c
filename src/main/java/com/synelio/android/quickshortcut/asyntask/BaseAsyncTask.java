/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.synelio.android.quickshortcut.asyntask;

public interface BaseAsyncTask {
}
