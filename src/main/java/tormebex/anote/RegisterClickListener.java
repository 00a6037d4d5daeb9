/*
 * Opens the registration screen from the sync screen; FLAG_ACTIVITY_CLEAR_TOP removes any
 * activities above an existing ActivityRegister in the task instead of stacking another one.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
	final ActivitySync activity;
	
	RegisterClickListener(ActivitySync activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ActivityRegister.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	this.activity.startActivity(intent);
	}	
}
