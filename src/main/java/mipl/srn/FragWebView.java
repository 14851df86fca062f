package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one of the site's pages, picked by the "WebView" argument: "EyeCareTips" or "Chat".
 */
public class FragWebView extends Fragment {

    static final String SITE = "https://www.eyecare.example/";

    public FragWebView() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Links open inside this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        if ("Chat".equals(getArguments().getString("WebView"))) {
            getActivity().setTitle("Chat");
            webView.loadUrl(SITE + "chat.php");
        } else {
            getActivity().setTitle("Eye Care Tips");
            webView.loadUrl(SITE + "eye-care-tips.php");
        }
        return webView;
    }
}
