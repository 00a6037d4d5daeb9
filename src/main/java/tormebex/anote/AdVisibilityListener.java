package tormebex.anote;

import android.widget.LinearLayout;

/**
 * A loaded ad shows the layout. A failed load hides it with GONE, so it takes no space.
 */
class AdVisibilityListener extends com.google.android.gms.ads.AdListener
{
	final ActivityBlackboard blackboard;
	final LinearLayout layout;
	
	AdVisibilityListener(ActivityBlackboard blackboard, LinearLayout layout){
		super();
		this.blackboard = blackboard;
		this.layout = layout;
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		this.layout.setVisibility(LinearLayout.VISIBLE);
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		this.layout.setVisibility(LinearLayout.GONE);
	}
}
