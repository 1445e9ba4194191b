/*
 * Feeds an endless ad carousel to a ViewPager. getCount reports Integer.MAX_VALUE, and each
 * position is mapped onto the ad list by modulo, so the pages keep cycling through the ads. Each
 * page is the ImageView carried by its AdBean. It gets the bean's drawable when one is set, and a
 * tap opens AdPriseActivity with the bean's id. notifyImages swaps in a new list and refreshes the
 * pager.
 */
package com.galrovik.chaodai.bottom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrovik.chaodai.bottom.base.AdBean;
import com.galrovik.chaodai.first.AdPriseActivity;

import java.util.List;

/**
 * 广告适配器
 *
 *
 */
public class FirstTopAdapter extends PagerAdapter {
List<AdBean> listADbeans;
    
    public FirstTopAdapter(Context contenxt,List<AdBean> list){
        listADbeans = list;
        this.contenxt=contenxt;
    }
    
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 ads, position 7 uses ad 7 % 3 = 1. The list must not be empty, because
        // the modulo divides by its size.
        final ImageView image = listADbeans.get(position % listADbeans.size()).getmImageView();
         final String id = listADbeans.get(position % listADbeans.size()).getId();
        if (listADbeans.get(position % listADbeans.size()).getImgPath() !=-1) {
            image.setBackgroundResource(listADbeans.get(position % listADbeans.size()).getImgPath());
        }
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same ImageView is reused for every position that shows this ad, so it is detached
        // from any earlier parent before it is added here.
        if (image.getParent() instanceof ViewGroup) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        container.addView(image);
        image.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	if (!TextUtils.isEmpty(id)) {
                        Intent intent = new Intent(contenxt, AdPriseActivity.class) ;
                        intent.putExtra("id", id) ;
                        contenxt.startActivity(intent) ;
                }
                
            }
        });
        return image;
    }
    private Context contenxt;
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public synchronized void notifyImages(List<AdBean> imageList){
        listADbeans=imageList;
        notifyDataSetChanged();
    }

   
}
