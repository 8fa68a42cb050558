/*
 * Reads the display width in pixels from the system Resources, without any app Context.
 */
package com.lorlenor.kids.music.songs.teacher.util;

import android.content.res.Resources;

public class ScreenUtil {
	 
	 public static int getScreenWidth() {
	        return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	
}
