/*
 * Adapter for a list of CommentNew items. Each row shows the commenter's name, content, relative
 * time and avatar. If the comment's cite list is non-empty, the first cited comment is shown in a
 * quoted block. Tapping the avatar opens MineOthersActivity for that user's uid. setList and
 * setData only swap the list reference, so callers must call notifyDataSetChanged afterwards.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.CommentNew;
import com.galrovik.chaodai.base.CommentNewTwo;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class BeautyDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Stored as a plain Context and used both to inflate rows and to start MineOthersActivity from
	 * avatar clicks.
	 */
	private Context activity;
	private List<CommentNew> list;


	public BeautyDetailAdapter(Context activity, List<CommentNew> list) {
		this.activity = activity;
		this.list = list;
		inflater = LayoutInflater.from(activity);
	}

	public List<CommentNew> getList() {
		return list;
	}

	public void setList(List<CommentNew> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must not be null, since the count is read from it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.beauty_detail_adapter,
					null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		final CommentNew rs = list.get(position);
		viewHolder.b_deatil_username.setText("" + Html.fromHtml(rs.getUser_name()));
		viewHolder.b_deatil_text.setText(""+Html.fromHtml(rs.getContent()));
		String time = rs.getC_time();
		// A null time shows "刚刚". If compareTime throws, the text also falls back to "刚刚".
		if (time == null) {
			viewHolder.index_comment.setText("刚刚");
		} else {
			try {
				viewHolder.index_comment.setText(StringUtils.compareTime(time)
						+ "");
			} catch (Exception e) {
				viewHolder.index_comment.setText("刚刚");
			}
		}
		// With no avatar, any pending image load is cancelled so an earlier row's avatar cannot
		// land on this recycled view; the drawable is cleared and the default head is set as
		// background.
		if (TextUtils.isEmpty(rs.getUser_image())) {
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.b_deatil_iv);
			viewHolder.b_deatil_iv.setImageDrawable(null);
			viewHolder.b_deatil_iv
					.setBackgroundResource(R.drawable.img_defalut_head);
		} else {
			// The avatar URL is UrlPath.findHead followed by the user's image value.
			loadImgeHead(UrlPath.findHead + rs.getUser_image(),
					viewHolder.b_deatil_iv);
		}
		
		List<CommentNewTwo>commentTwos = rs.getCite();
		if (commentTwos==null||commentTwos.size()==0) {
			viewHolder.comm_detail_a_citelay.setVisibility(View.GONE);
		}else {
			viewHolder.comm_detail_a_citelay.setVisibility(View.VISIBLE);
			// Only the first cited comment is shown; any others in the list are ignored.
			String time2 = commentTwos.get(0).getC_time();
			if (time2 == null) {
				viewHolder.comm_detail_a_citetime.setText("刚刚");
			} else {
				try {
					viewHolder.comm_detail_a_citetime.setText(StringUtils.compareTime(time2)
							+ "");
				} catch (Exception e) {
					viewHolder.comm_detail_a_citetime.setText("刚刚");
				}
			}
			final String iddele = commentTwos.get(0).getIs_del();
			// A non-empty is_del other than "2" counts as deleted: for example "1" shows "此评论被删除".
			// A null, empty or "2" value shows the cited name and content.
			if (!TextUtils.isEmpty(iddele)&&!iddele.equals("2")) {
				// Clearing the time here overrides the relative time set just above, so a deleted
				// quote shows no time.
				viewHolder.comm_detail_a_citetime.setText("");
				viewHolder.comm_detail_a_citename.setText("");
				viewHolder.comm_detail_a_citecontent.setText("此评论被删除");
			}else {
				viewHolder.comm_detail_a_citename.setText(""+Html.fromHtml(commentTwos.get(0).getUser_name()));
				viewHolder.comm_detail_a_citecontent.setText(""+Html.fromHtml(commentTwos.get(0).getContent()));
			}
		}
		

		//进入朋友圈头像的点击事件
		viewHolder.b_deatil_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_user_other = new Intent(activity,
						MineOthersActivity.class);
				intent_user_other.putExtra("uid", rs.getUid());
				activity.startActivity(intent_user_other);
			}
		});

		
		// Runs on every bind, so a recycled row's layout never stays clickable.
		viewHolder.lay_b_deatil_adapter.setClickable(false);
		return convertView;
	}

	private class ViewHolder {
		@ViewInject(R.id.b_deatil_text)
		public TextView b_deatil_text;// 评论内容
		@ViewInject(R.id.b_deatil_iv)
		public CircleImageView b_deatil_iv;// 用户头像
		@ViewInject(R.id.b_deatil_username)
		public TextView b_deatil_username;// 用户昵称
		@ViewInject(R.id.index_comment)
		public TextView index_comment;// 评论时间
		@ViewInject(R.id.lay_b_deatil_adapter)
		public LinearLayout lay_b_deatil_adapter;
		
		@ViewInject(R.id.comm_detail_a_citelay)
		private RelativeLayout comm_detail_a_citelay;
		@ViewInject(R.id.comm_detail_a_citename)
		public TextView comm_detail_a_citename;// 引用评论昵称
		@ViewInject(R.id.comm_detail_a_citetime)
		public TextView comm_detail_a_citetime;// 引用评论时间
		@ViewInject(R.id.comm_detail_a_citecontent)
		public TextView comm_detail_a_citecontent;// 引用评论内容
	}

	private void loadImgeHead(String url, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}
	/**
	 * Same effect as setList.
	 */
	public void setData(List<CommentNew> dates) {
		this.list = dates;
	}
}
