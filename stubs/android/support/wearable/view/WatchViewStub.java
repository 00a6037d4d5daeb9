// Stand-in for the Wearable support library's WatchViewStub, which is not served: a FrameLayout
// that, once attached to its window, inflates the layout given as its rectLayout attribute (the
// one for a rectangular screen) and then calls its OnLayoutInflatedListener.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    private int rectLayout;
    private boolean inflated;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Only rectLayout is read, so round screens get the rectangular layout too. The
            // library's WatchViewStub picks rectLayout or roundLayout by screen shape.
            if ("rectLayout".equals(attrs.getAttributeName(i))) {
                rectLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated && rectLayout != 0) {
            inflated = true;
            LayoutInflater.from(getContext()).inflate(rectLayout, this, true);
            if (listener != null) {
                listener.onLayoutInflated(this);
            }
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }
}
