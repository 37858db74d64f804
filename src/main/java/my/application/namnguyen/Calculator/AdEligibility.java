package my.application.namnguyen.Calculator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unit.converter.calculator.conversion.R;

/**
 * Answers whether a screen may set up its banner: an ad unit id must be configured, and the device
 * must have a connected network to load an ad over.
 */
public class AdEligibility {

    /**
     * An empty ad_unit_id turns banners off. Only resources are read here, not the network.
     */
    public boolean canShowAds(Context context) {
        return !context.getResources().getString(R.string.ad_unit_id).isEmpty();
    }

    public boolean canLoadAds(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
