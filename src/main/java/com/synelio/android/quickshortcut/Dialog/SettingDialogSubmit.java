/*
 * Single callback that hands a newly chosen theme, as an int, to its implementer.
 */
package com.synelio.android.quickshortcut.Dialog;

public interface SettingDialogSubmit {
    void OnThemeSubmit(int newTheme);
}
