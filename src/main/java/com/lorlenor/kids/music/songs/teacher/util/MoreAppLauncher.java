package com.lorlenor.kids.music.songs.teacher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class MoreAppLauncher {

	
	 private static String[] urls = new String[0];
	
	// Opens the next entry of moreApps and stores the index to use on the following call
	public static void openMoreApp(Context mContext)
	{
		// Both branches do the same thing. The index advances and wraps, e.g. with 3 apps: 0, 1,
		// 2, 0. moreApps must hold more entries than the stored index, and get throws on an empty
		// list.
		int flag=PrefsUtil.getInt(mContext, "more_app_count");
		Log.e("TAG", "flag1 => "+flag);
		if(flag==0)
		{
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
			// The link to open is the app link that the feed gives.
			intent.setData(Uri.parse(AppConfig.moreApps.get(flag).getAppLink()));
			mContext.startActivity(intent);
					
			
			flag++;
			if(flag==AppConfig.moreApps.size())
			{
				flag=0;
			}
			PrefsUtil.putInt(mContext, "more_app_count", flag);
		}
		else 
		{
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
			intent.setData(Uri.parse(AppConfig.moreApps.get(flag).getAppLink()));		    		
    		mContext.startActivity(intent);
    		
    		flag++;		        			
    		if(flag==AppConfig.moreApps.size())
    		{
    			flag=0;
    		}
			PrefsUtil.putInt(mContext, "more_app_count", flag);
	        
		}
         
	}
	
	
}
