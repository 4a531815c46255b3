// Stand-in for the KS SDK's content (short video) page (ad service not rebuilt): a plain page whose showing and leaving are reported.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class KsContentPage {
    private final PageFragment fragment = new PageFragment();

    KsContentPage(long posId) {
        fragment.title = "Content page " + posId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener listener) {
        fragment.listener = listener;
    }

    public void tryToRefresh() {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    /** One item of the page. */
    public static class ContentItem {
    }

    /** The page: one text, entered when shown, left when hidden. */
    public static class PageFragment extends Fragment {
        String title = "Content page";
        PageListener listener;
        private final ContentItem item = new ContentItem();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(title);
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (listener != null) listener.onPageEnter(item);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (listener != null) listener.onPageLeave(item);
        }
    }
}
