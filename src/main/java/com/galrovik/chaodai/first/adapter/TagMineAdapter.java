/*
 * Lays one tag marker over an image for each TagInfo row. It turns the tag's fractional x and y
 * into pixels using the image width and height passed in, places a TagViewLeft there with margins,
 * and writes those margins back into the TagInfo. Before each bind it removes children added by
 * the earlier bind, counted against the layout's own child count taken at inflation, so recycled
 * rows do not pile up markers.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.TagViewLeft;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.camera.util.Constant;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TagMineAdapter extends CommonAdapter<TagInfo>{
	int width;
	private int height;
	private float pm_width;
	/**
	 * This constructor leaves width and height at 0, so every point works out to 0 and each row
	 * gets the empty placeholder instead of a tag.
	 */
	public TagMineAdapter(Context context, List<TagInfo> list) {
		super(context, list);
	}
	public TagMineAdapter(Context context, List<TagInfo> list,int width,int imageHight) {
		super(context, list);
		height = imageHight;
		pm_width = Constant.displayWidth;
		this.width = width;
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {

		//创建viewholder
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tags_mine_adapter, null);
			ViewUtils.inject(holder,convertView);
			// Counted once, right after inflation, as the number of children that belong to the
			// layout itself.
			holder.baseChildCount = holder.rela_tag_mine_a.getChildCount();
			convertView.setTag(holder);
		}else {
			holder = (Holder)convertView.getTag();
		}
		
		final TagInfo tagInfo = list.get(position);
		
		// For example, a layout with 1 base child that gained one view in its last bind has 2
		// children, so 1 view is removed from index 1.
		int addedCount = holder.rela_tag_mine_a.getChildCount() - holder.baseChildCount;
		if (addedCount > 0) {
			holder.rela_tag_mine_a.removeViews(holder.baseChildCount, addedCount);
		}
		
		final List<TagView> tagViews = new ArrayList<TagView>();
		
		//按x和y百分比换算坐标
		final double pointX = tagInfo.xaxis * width;
		final double pointY = tagInfo.yaxis * height;
		// If either coordinate is 0, an empty RelativeLayout is added instead; it is still one
		// extra child, so the next bind removes it like a tag.
		if ((pointX!=0)&&(pointY!=0)) {
			final TagView tagView = new TagViewLeft(mContext, null,tagInfo.lclass);
			// The marker is shifted 15*Constant.scale pixels left and up (30 px at scale 2). The
			// margins are stored in the shared TagInfo as well as in the params.
			tagInfo.leftMargin = (int) (pointX-15*Constant.scale);
			tagInfo.topMargin = (int)(pointY-15*Constant.scale);
			tagInfo.rightMargin = 0;
			tagInfo.bottomMargin = 0;
			tagView.setData(tagInfo);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin, tagInfo.bottomMargin);
			holder.rela_tag_mine_a.addView(tagView, params);
			tagViews.add(tagView);
		}else {
			RelativeLayout rl = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			holder.rela_tag_mine_a.addView(rl,par);
		}
		
		return convertView;
	}
	
	public class Holder{
		@ViewInject(R.id.rela_tag_mine_a)
		public RelativeLayout rela_tag_mine_a;
		int baseChildCount;
	}

}
