/*
 * Shows the avatars of users who liked something, and a tap opens MineOthersActivity with that
 * user's uid. Each bind either sets the bundled default head directly or loads UrlPath.findHead
 * plus the stored image name. Rows are reused through a Holder kept in the view tag.
 */
package com.galrovik.chaodai.first.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.ImageHead;
import com.galrovik.chaodai.mine.MineOthersActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 点赞人列表：头像，点击进入他的主页
 */
public class ZanListAdapter extends CommonAdapter<ImageHead> {

	public ZanListAdapter(Context context, List<ImageHead> list) {
		super(context, list);
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.zan_list_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageHead head = list.get(position);
		String imghead = head.getUser_image();
		// An empty or null image name skips the network load, and the default head is set right
		// away.
		if (TextUtils.isEmpty(imghead)) {
			holder.fans_adapter_account_logo.setImageResource(R.drawable.img_defalut_head);
		} else {
			loadImge(UrlPath.findHead + imghead, holder.fans_adapter_account_logo);
		}
		// The listener is replaced on every bind, so a recycled row opens the user it shows now
		// and not the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MineOthersActivity.class);
				intent.putExtra("uid", head.getUid());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private void loadImge(String url, ImageView imageView) {
		// Gives the same img_defalut_head drawable to the display options, matching the empty-name
		// case above.
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_defalut_head));
	}

	public class Holder {
		@ViewInject(R.id.fans_adapter_account_logo)
		private CircleImageView fans_adapter_account_logo;
	}
}
