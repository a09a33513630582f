// Stand-in for the unserved com.stx.xhb.xbanner library: a banner holding an androidx ViewPager (its only
// child besides an optional tip line) with one page per model. setData inflates the pages from the
// given layout; the caller's XBannerAdapter fills each page (loadBanner is called once per page, when
// both the data and the adapter are there). startAutoPlay does nothing: no timer is started.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one inflated page per model in a ViewPager, fills them through the caller's adapter
 * whenever the data or the adapter is set, and updates the tip line as pages are selected.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final TextView tipView;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private XBannerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(Color.parseColor("#66000000"));
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /**
     * The transformer argument is ignored and the plain slide is always used, unlike the XBanner
     * library, which applies the chosen page effect.
     */
    public void setPageTransformer(Transformer transformer) {
        // Default is the ViewPager's own slide
        viewPager.setPageTransformer(false, null);
    }

    public void setData(int layoutResId, List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.models.size(); i++) {
            pages.add(inflater.inflate(layoutResId, viewPager, false));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        fillPages();
        showTip(viewPager.getCurrentItem());
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        fillPages();
    }

    private void fillPages() {
        if (adapter == null) return;
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    private void showTip(int position) {
        if (tips != null && position >= 0 && position < tips.size()) {
            tipView.setText(tips.get(position));
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = listener;
        if (listener != null) viewPager.addOnPageChangeListener(listener);
    }

    public void setBannerCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public void startAutoPlay() {
        // no timer here: the pages change only by swiping or setBannerCurrentItem
    }
}
