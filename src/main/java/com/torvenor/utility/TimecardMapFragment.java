/*
 * Map fragment that reports when the user touches the map. onCreateView lays a transparent,
 * full-size FrameLayout over the map's own view. That overlay is offered each touch first, calls
 * the registered listener on press and release, and then passes the event on unchanged so map
 * gestures keep working. The listener is optional and can be set or replaced at any time.
 */
package com.torvenor.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class TimecardMapFragment extends SupportMapFragment {

    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * Null until setListener is called; touches before then are not reported.
     */
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // The overlay is added as the last, full-size child so it sits above the map and is
        // offered touches before it. That cast assumes the map's view is a ViewGroup.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    // Transparent overlay that reports touches on the map to the listener
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            try {
                int action = event.getAction();
                // Only press and release call the listener, so a tap reports twice and a drag once
                // at each end. Move events never report.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (mListener != null)
                        mListener.onTouch();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The event continues through normal dispatch whether or not the listener threw.
            return super.dispatchTouchEvent(event);
        }

    }
}
