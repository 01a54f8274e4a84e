/*
 * Runs a five-page swipeable guide with a dot indicator and Next/Skip buttons. The layouts array
 * drives everything: MyViewPagerAdapter inflates one page per entry, addBottomDots draws one dot
 * per entry, and the page-change listener changes the Next label and Skip visibility on the last
 * index. Next moves forward one page at a time until it would pass the end, and then
 * launchHomeScreen shows an interstitial whose close callback finishes the activity. Skip and the
 * back key also finish from an ad close callback. layouts must be assigned before addBottomDots
 * and the adapter run, since both read its length.
 */
package com.syvavex.callingwifi.Activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvavex.callingwifi.AdsModule.ads.FB_BackInterAds;
import com.syvavex.callingwifi.AdsModule.ads.FB_InterAds;
import com.syvavex.callingwifi.R;
import com.syvavex.callingwifi.Utils.Session;
import com.preference.PowerPreference;

public class WcImageGuideActivity extends AppCompatActivity {
    private ViewPager viewPager;
    MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    private Button btnNext;
    private Session session;
    TextView btnSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_activity_image_guide);
        session = new Session(this);


        // This second call replaces the layout set above, so the view lookups that follow resolve
        // against wc_activity_text_guide.
        setContentView(R.layout.wc_activity_text_guide);

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);

        layouts = new int[]{
                R.layout.wc_image_slide1,
                R.layout.wc_image_slide2,
                R.layout.wc_image_slide3,
                R.layout.wc_image_slide4,
                R.layout.wc_image_slide5};

        // Draws the indicator for page 0 up front, because the listener only fires on later page
        // changes.
        addBottomDots(0);

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FB_InterAds().showInterAds(WcImageGuideActivity.this, new FB_InterAds.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItem(1) is the index one past the current page. On page 3 it gives 4, which
                // is below 5, so the pager moves; on page 4 it gives 5 and the guide ends.
                int current = getItem(1);
                if (current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });

    }

    /**
     * Rebuilds every dot from scratch on each call instead of recoloring the existing ones.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];
        Log.e("TAG", "addBottomDots: "+dots);

        // Both color arrays are indexed by the page number, so each needs at least layouts.length
        // entries. On any one page, all inactive dots share a single color.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Example: on page 2 every dot first takes colorsInactive[2], and the step below then
            // gives dot 2 colorsActive[2].
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the highlight for an empty layouts array, where index currentPage would be out of
        // range.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);

            // With five slides the last index is 4. There the button shows the start string and
            // Skip is hidden; any other page restores the next string and shows Skip.
            if (position == layouts.length - 1) {
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private void launchHomeScreen() {
        new FB_InterAds().showInterAds(WcImageGuideActivity.this, new FB_InterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Each inflated page view is also the key object the ViewPager tracks. That is why
     * isViewFromObject compares by identity and destroyItem casts the object back to a View to
     * remove it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched from the activity on each call. inflate passes attachToRoot
            // false, so the explicit addView below is what places the page in the container.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            //noinspection ConstantConditions
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PowerPreference.getDefaultFile().getBoolean("FullScreenOnOff", true))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    public void onBackPressed() {
        new FB_BackInterAds().showInterAds(WcImageGuideActivity.this, new FB_BackInterAds.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

    }
}
