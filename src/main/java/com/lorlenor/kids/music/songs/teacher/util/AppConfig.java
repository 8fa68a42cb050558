/*
 * Process-wide static state shared by the screens: ad lists and banner URLs, category and app
 * lists, sound settings and ids, screen size and navigation state. Every field is public, mutable
 * and unsynchronized, and values last as long as the process does.
 */
package com.lorlenor.kids.music.songs.teacher.util;

import android.media.SoundPool;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.model.AdModel;
import com.lorlenor.kids.music.songs.teacher.model.AppCategory;
import com.lorlenor.kids.music.songs.teacher.model.AppItem;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {
	
	public static ArrayList<AdModel> fullScreenAds=new ArrayList<AdModel>();
	
	public static String adImageUrl;
	public static String adClickUrl;
	
	public static boolean soundEnabled=false;
	public static ArrayList<AdModel> feedAds=new ArrayList<AdModel>();
	/**
	 * The splash menu opens the home list only if appCenterCategories or homeCategories is non-empty.
	 */
	public static ArrayList<AppCategory> appCenterCategories=new ArrayList<AppCategory>();
	public static ArrayList<AppCategory> homeCategories=new ArrayList<AppCategory>();
	/**
	 * MoreAppLauncher indexes this list with a stored counter, so it must hold at least one entry
	 * when the free button is pressed, or get throws.
	 */
	public static ArrayList<AppItem> moreApps=new ArrayList<AppItem>();
	public static boolean loaded=false;
	/**
	 * A boxed Boolean; unboxing it after it is set to null throws NullPointerException.
	 */
	public static Boolean premium=false;
	public static SoundPool soundPool;
	public static boolean soundLoaded=false;
	/**
	 * Defaults to "HOME"; CategoryFragment logs its value when created.
	 */
	public static String currentScreen="HOME";
	public static int currentIndex=0;
	public static int selectedIndex;
	/**
	 * While false, the splash menu hides its banner and disables the free button.
	 */
	public static boolean adsEnabled=false;
	public static String volumeKey="volume";
	public static String soundTypeKey="sound_type";
	/**
	 * Holds 0 until some code assigns a measured size; the same holds for screenHeight.
	 */
	public static int screenWidth=0;

	public static int screenHeight=0;
	public static HashMap<Integer,Integer> soundIdMap=new HashMap<>();
	// resource id of sound file
	public static int[] keySoundResIds = new int[]{R.raw.key1,R.raw.key2,R.raw.key3,R.raw.key4,R.raw.key5,R.raw.key6,R.raw.key7,R.raw.key8};

}
