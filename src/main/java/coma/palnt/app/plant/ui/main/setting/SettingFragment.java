/*
 * Settings tab in which each public layout method is the action of one row and turns a string
 * resource into an Intent. Outside pages open in whichever app handles ACTION_VIEW. About, terms
 * and policy instead open inside WebViewActivity through its "web_url" extra. Share and rate both
 * use the store link, built from the store URL string plus this package name.
 */
package coma.palnt.app.plant.ui.main.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;

import coma.palnt.app.plant.R;

/**
 * The settings tab: social pages, sharing, rating, feedback, the app's pages and restoring
 * purchases.
 */
public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void layoutFace() {
        openPage(getString(R.string.facebook_url));
    }

    public void layoutInstagram() {
        openPage(getString(R.string.instagram_url));
    }

    public void layoutShare() {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + storeLink());
        // A chooser asks the user to pick the target app each time.
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    public void layoutRate() {
        openPage(storeLink());
    }

    public void layoutFeedback() {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. startActivity throws
        // ActivityNotFoundException if no such app is installed.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject)));
    }

    public void layoutAbout() {
        openWebView(getString(R.string.about_url));
    }

    public void layoutTerm() {
        openWebView(getString(R.string.term_url));
    }

    public void layoutPolicy() {
        openWebView(getString(R.string.policy_url));
    }

    public void layoutRestore() {
        // Only reports whether any purchase came back as a toast; nothing here acts on the
        // purchases themselves.
        boolean restored = !new BillingClient(getContext()).queryPurchases().isEmpty();
        Toast.makeText(getContext(), restored ? R.string.restore_done : R.string.restore_nothing, Toast.LENGTH_LONG).show();
    }

    private String storeLink() {
        // The package name is appended straight to the store URL string, so that string has to end
        // exactly where a package id belongs.
        return getString(R.string.store_url) + getContext().getPackageName();
    }

    private void openPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openWebView(String url) {
        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("web_url", url));
    }
}
