// Stand-in for the TT content (DP) SDK's widget factory (ad service not rebuilt): a draw widget is a plain page, playing while shown.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class IDPWidgetFactory {
    IDPWidgetFactory() {
    }

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DrawFragment fragment = new DrawFragment();
        fragment.params = params;
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void refresh() {
            }
        };
    }

    public static class DrawFragment extends Fragment {
        DPWidgetDrawParams params;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("Draw videos " + params.adCodeId);
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (params.listener != null) params.listener.onDPVideoPlay(new HashMap<>());
        }

        @Override
        public void onPause() {
            super.onPause();
            if (params.listener != null) params.listener.onDPVideoPause(new HashMap<>());
        }
    }
}
