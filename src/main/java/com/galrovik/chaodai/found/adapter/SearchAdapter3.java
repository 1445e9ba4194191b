/*
 * Lists album search results, each row showing the album name as plain text and a cover image
 * loaded from UrlPath.zj_tp_find plus the item's img path. The list comes from CommonAdapter and
 * is replaced through bindData without notifying the view.
 */
package com.galrovik.chaodai.found.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ZjSearch;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class SearchAdapter3  extends CommonAdapter<ZjSearch> {


    public SearchAdapter3(Context context, List<ZjSearch> list) {
        super(context, list);
    }

    public List<ZjSearch> bindData(List<ZjSearch> list) {
		this.list = list;
		return list;
	}

    @Override
    public View getConvertView(int position, View view, ViewGroup viewGroup) {
        Holder holder ;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.album_class_adapter, null);
            ViewUtils.inject(holder, view);
            view.setTag(holder);
        } else {
            holder = (Holder)view.getTag();
        }
        String title=list.get(position).getName();
        // The 18-character limit is checked on the raw name before HTML decoding, so markup and
        // entities count toward it. An 18-character name gets 17 sp and a 20-character one gets 15
        // sp. A null name throws here.
        if(title.length()<=18){
        	holder.first_atitle.setTextSize(17);
        	holder.first_atitle.setText(""+Html.fromHtml(title));
        }else{
        	holder.first_atitle.setTextSize(15);
        	holder.first_atitle.setText(""+Html.fromHtml(title));
        }
        loadImge(UrlPath.zj_tp_find + list.get(position).getImg(),holder.imgItem);  //加载图片
        return view;
    }

    /**
     * Cover loads use the horizontal default image as their placeholder.
     */
    private void loadImge( String url, ImageView imageItem) {
        ImageLoader.getInstance().displayImage( url, imageItem,
                MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener(){
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });
    }
    /**
     * Holds one row's cover and title views, filled by ViewUtils.inject.
     */
    private class Holder {
        @ViewInject(R.id.album_cadpter_aimg)
        private ImageView imgItem;
        @ViewInject(R.id.album_cadpter_atitle)
        private TextView first_atitle;
    }
}
