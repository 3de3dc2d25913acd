/*
 * Supplies a ViewPager with one ImageView per drawable id in the given list, cropped to fill the
 * page. Each page is built on demand, added to the container and returned as its own key object.
 * This lets isViewFromObject be a plain identity test, and lets destroyItem remove that same view.
 */
package com.calriza.freevpn.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per drawable id, each showing that image.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Integer> images;

    public CustomPagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images.get(position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The pager expects instantiateItem to attach the view itself; returning it without adding
        // it would leave the page blank.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
