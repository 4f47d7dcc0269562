/*
 * Declares UpdateApkActivity as an empty class that extends nothing and has no members.
 */
package com.veldazo.juma001.ui.activitys;

public class UpdateApkActivity {
}
