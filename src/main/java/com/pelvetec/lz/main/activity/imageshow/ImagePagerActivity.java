/*
 * Builds its layout in code: a black FrameLayout with a ViewPager filling it and a counter
 * TextView pinned bottom-centre. start copies the URL list into the intent, turning a null list
 * into an empty one, and onCreate reads it back. A PagerAdapter creates one ImageView per page on
 * demand, loads each picture with ImageLoader, and removes the view when the pager discards it.
 * The counter is set once for the starting page, then by the page-change listener.
 */
package com.pelvetec.lz.main.activity.imageshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvetec.lz.network.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of pictures (URLs or local paths), opened at the tapped one,
 * with an "n/total" counter. A tap on a picture closes it.
 */
public class ImagePagerActivity extends Activity {

    /**
     * Intent extra keys shared by start and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_POSITION = "image_position";
    private static final String EXTRA_SIZE = "image_size";

    /**
     * Size of the thumbnail that was tapped. It travels with the intent; the full-screen pages
     * are sized by the screen.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static void start(Context context, List<String> urls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copying into a fresh ArrayList lets any List be passed, since putStringArrayListExtra
        // takes an ArrayList.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls == null ? new ArrayList<String>() : urls));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list becomes an empty one, so getCount and the counter logic below never see
        // null.
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS) == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra(EXTRA_URLS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A 24dp margin converted to pixels; at density 3.0 that is 72px.
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the ImageView itself, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page finishes the activity, which is the only way to close it from
                // the pictures.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader.imgLoader(ImagePagerActivity.this, imageView, urls.get(index));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Removes the view the pager no longer keeps, so only pages the pager holds stay
                // in the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Pages are zero-based, so selecting index 2 of 5 shows 3/5.
                indicator.setText((index + 1) + "/" + urls.size());
            }
        });
        // With no pictures the pager has no pages and the counter stays blank.
        if (urls.isEmpty()) {
            indicator.setText("");
        } else {
            // Clamps the requested start into range: position 7 with 5 URLs opens index 4, and -1
            // opens index 0.
            int start = Math.max(0, Math.min(position, urls.size() - 1));
            // Jumps without animation. When start is 0 the pager is already on that page and no
            // onPageSelected follows, so the counter is set directly on the next line.
            pager.setCurrentItem(start, false);
            indicator.setText((start + 1) + "/" + urls.size());
        }
    }
}
