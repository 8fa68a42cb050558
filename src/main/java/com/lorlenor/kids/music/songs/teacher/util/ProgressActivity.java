/*
 * Base activity holding a single progress dialog. showProgress creates a non-cancelable dialog
 * only when none exists and shows it unless the activity is finishing. dismissProgress dismisses
 * and clears it only while it is showing.
 */
package com.lorlenor.kids.music.songs.teacher.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressActivity extends android.support.v7.app.AppCompatActivity {

	   public ProgressDialog progressDialog;
		
		
		public void showProgress(Activity activity, String message)
		{
			try {
		        // A second call while a dialog exists changes nothing, so the first message stays
		        // on screen.
		        if (progressDialog == null) {
		            progressDialog = new ProgressDialog(activity);
		            progressDialog.setMessage(message);
		            progressDialog.setCancelable(false);
		            if (!activity.isFinishing()) {
		                // A dialog created while the activity is finishing is never shown, yet the
		                // field stays set, so later showProgress and dismissProgress calls both
		                // leave it alone.
		                progressDialog.show();
		            }
		        }
		    } catch (Exception e) {
				    e.printStackTrace();
			  }    
		}  	
		
	public void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
	}
	
}
