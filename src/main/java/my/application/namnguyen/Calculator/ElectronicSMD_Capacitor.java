/*
 * Shows a tabbed capacitor screen whose pages come from TabPagerAdapter under the key "SMD_Cap",
 * plus a banner ad loaded after a delay. onCreate sets the layout, starts the ad chain, adds three
 * tabs and wires the pager and tab strip to follow each other. Ad setup is staged: initAds starts
 * Audience Network and posts adLoadTask, which runs initMoPubBanner, whose SDK-ready callback
 * calls loadAd. onDestroy removes any still-queued adLoadTask and destroys the banner if it
 * exists.
 */
package my.application.namnguyen.Calculator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import unit.converter.calculator.conversion.R;

public class ElectronicSMD_Capacitor extends AppCompatActivity implements CapacitorTabFragment.CapacitorTabListener, CeramicTabFragment.CeramicTabListener, SmdTabFragment.SmdTabListener, DimensionTabFragment.DimensionTabListener, MoPubView.BannerAdListener {

    AdEligibility adEligibility = new AdEligibility();
    /**
     * Assigned only inside initMoPubBanner, so it stays null when the activity closes before the
     * delay ends.
     */
    MoPubView adView;
    /**
     * Bound to the looper of the constructing thread; it is the only queue adLoadTask is posted
     * to.
     */
    private Handler handler = new Handler();
    /**
     * Held as a field because onDestroy needs the same Runnable reference to cancel it.
     */
    private Runnable adLoadTask = new Runnable() {
        @Override
        public void run() {

            initMoPubBanner();
        }
    };

    private void destroyBanner() {
        if (adView != null) {
            adView.destroy();
        }
    }

    private void initAds() {
        AudienceNetworkAds.initialize(this);
        // The delay comes from R.integer.Ad_pre_delay in milliseconds; a zero value still defers
        // the task until after onCreate returns.
        handler.postDelayed(adLoadTask, getResources().getInteger(R.integer.Ad_pre_delay));
    }

    /**
     * Both the SDK configuration and the view take the same ad_unit_id string resource.
     */
    private void initMoPubBanner() {
        SdkConfiguration config = new SdkConfiguration.Builder(getApplicationContext().getResources().getString(R.string.ad_unit_id)).build();
        // The init callback calls loadAd on adView and can run inside initializeSdk, so adView is
        // looked up first.
        adView = findViewById(R.id.adView);
        adView.setAdUnitId(getApplicationContext().getResources().getString(R.string.ad_unit_id));
        adView.setBannerAdListener(this);
        MoPub.initializeSdk(this, config, createInitListener());

    }

    /**
     * adView must be non-null when onInitializationFinished runs, since it calls loadAd without a
     * check.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

                adView.loadAd();
            }
        };
    }

    /**
     * Matches the public void (View) form Android uses for layout onClick handlers and starts
     * Conversion without calling finish.
     */
    public void Back_to_Conversion(View view) {
        Intent intent = new Intent(this, Conversion.class);
        startActivity(intent);
    }

    /**
     * Like the other banner callbacks, this one logs only and does not touch adView.
     */
    @Override
    public void onBannerClicked(MoPubView banner) {
        Log.e("Mopub Banner ", "Clicked !!!");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.e("Mopub Banner ", "Collapsed !!!");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.e("Mopub Banner ", "Expanded !!!");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("Mopub Banner ", "Failed !!! " + errorCode);
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.e("Mopub Banner ", "Loaded !!!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_electronic_smd_resistor layout, which therefore must contain the
        // pager, tablayout and adView ids this class looks up.
        setContentView(R.layout.activity_electronic_smd_resistor);
        final ViewPager pager = findViewById(R.id.pager);
        initAds();
        // Adding Tabs header before loading fragments
        final TabLayout tabLayout = findViewById(R.id.tablayout);
        // Add order fixes positions 0 Ceramic, 1 Tantalum, 2 Dimension, and onTabSelected forwards
        // those positions unchanged to setCurrentItem.
        tabLayout.addTab(tabLayout.newTab().setText("Ceramic"));
        tabLayout.addTab(tabLayout.newTab().setText("Tantalum"));
        tabLayout.addTab(tabLayout.newTab().setText("Dimension"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Creating TabPagerAdapter adapter
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), "SMD_Cap");
        // The adapter was constructed with the tab count, 3, and the key "SMD_Cap".
        pager.setAdapter(pagerAdapter);

        // Set on Page Change Listener for ViewPager
        pager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Set a Tab Listener to handle a ViewPager when the tabs are clicked
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // onTabSelected moves the pager to the given tab's position; the other two leave the pager alone.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
                Log.e("Tab: ", " " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.e("OnDestroy", "OnDestroy");
        // Cancelling first means a still-queued adLoadTask cannot reach initMoPubBanner after
        // teardown begins.
        handler.removeCallbacks(adLoadTask);
        destroyBanner();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

}
