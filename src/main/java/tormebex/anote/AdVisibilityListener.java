package tormebex.anote;

import android.widget.LinearLayout;

/**
 * The no-argument callback shows the layout. The int callback hides it with GONE, so it takes no
 * space.
 */
class AdVisibilityListener extends com.google.android.gms.ads.a_2
{
	final ActivityBlackboard blackboard;
	final LinearLayout layout;
	
	AdVisibilityListener(ActivityBlackboard blackboard, LinearLayout layout){
		super();
		this.blackboard = blackboard;
		this.layout = layout;
	}
	
	@Override
	public void a() {
		super.a();
		this.layout.setVisibility(LinearLayout.VISIBLE);
	}
	
	@Override
	public void a(int arg0) {
		super.a(arg0);
		this.layout.setVisibility(LinearLayout.GONE);
	}
}
