/*
 * Binds each Album to a recycled list row and wires three kinds of click. Text and images are
 * filled by getConvertView. The cover is resized once it loads, and zero to two extra pictures are
 * laid out by count. A click on the cover or the detail icon opens the item's detail page through
 * the Alibaba TradeService and posts the album id to UrlPath.zj_searchview. A click on an extra
 * picture opens GoodsPreviewActivity with that row's picture URLs and the tapped index.
 */
package com.galrovik.chaodai.first.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.AImage;
import com.galrovik.chaodai.base.Album;
import com.galrovik.chaodai.first.GoodsPreviewActivity;
import com.galrovik.chaodai.util.ActivityUtils;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.galrovik.chaodai.camera.util.DensityUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds one Album per row: 1-based index, title, text, price, cover image and zero to two extra
 * pictures. Rows with more than two pictures hide both picture views.
 */
public class BeautyAdapter extends CommonAdapter<Album> {

	/**
	 * Used as the host for the trade detail page; the constructor casts the context, so the
	 * adapter must be built with an Activity or the cast throws ClassCastException.
	 */
	private Activity activity;
	/**
	 * Pixel height of the beauty_goods_go bar, converted once from 136dp (with pictures) and 65dp
	 * (without) so each bind only picks one.
	 */
	private int barHeightWithPictures = 0;
	private int barHeightNoPictures = 0;

	public BeautyAdapter(Context context, List<Album> list) {
		super(context, list);
		activity = (Activity) mContext;
		barHeightWithPictures = DensityUtil.dip2px(mContext, 136);
		barHeightNoPictures = DensityUtil.dip2px(mContext, 65);
	}

	@SuppressLint("NewApi")
	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.beauty_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Each bind sets every view and listener again, because a recycled convertView still
		// carries the previous album's state.
		final Album album = list.get(position);
		// Numbering is 1-based, so position 0 shows "1".
		holder.beauty_title_num.setText(String.valueOf(position + 1));
		// Html.fromHtml parses any markup in the title and String.valueOf turns the result into
		// plain text.
		holder.beauty_title.setText(String.valueOf(Html
				.fromHtml(album.getTitle())));
		String content = album.getContent();
		// The content goes through StringUtils.ToDBC first, then HTML parsing; the leading "" +
		// turns the parsed Spanned into a String.
		String wclcontent = "" + Html.fromHtml(StringUtils.ToDBC(content));
		holder.beauty_content.setText(wclcontent);
		holder.beauty_prise.setText("￥" + album.getPrice());
		String img = album.getCover1();
		// The cover URL is UrlPath.zj_sptp_find followed by cover1; loadImge resizes the view once
		// the bitmap arrives.
		loadImge(UrlPath.zj_sptp_find + img, holder.beauty_img);
		List<AImage> aimge = album.getPic();
		// A null or empty picture list collapses the whole picture area and gives the bar the
		// shorter 65dp height.
		if (aimge == null || aimge.size() == 0) {
			holder.beauty_liner.setVisibility(View.GONE);
			holder.beauty_goods_go
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, barHeightNoPictures));
		} else {
			holder.beauty_liner.setVisibility(View.VISIBLE);
			// Both branches replace the bar's layout params, so a recycled row never keeps the
			// other case's height.
			holder.beauty_goods_go
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, barHeightWithPictures));
			// One list per row is shared by that row's picture listeners; it is filled after the
			// listeners are set, which works because they read it only when clicked.
			ArrayList<String> url_list = new ArrayList<String>();
			if (aimge.size() == 1) {
				holder.single_topic_imageview1.setVisibility(View.VISIBLE);
				holder.beauty_pt_layout.setVisibility(View.GONE);
				String imgs = aimge.get(0).getImage();
				String urlImg1 = UrlPath.zj_sptp_find + imgs;
				loadImge2(urlImg1, holder.single_topic_imageview1);
				holder.single_topic_imageview1
						.setOnClickListener(new onclick(url_list));
				url_list.add(urlImg1);
			}
			// Two pictures show the paired layout and hide the single view; both images get the
			// same two-URL list, and onclick picks index 0 or 1 from the tapped view's id.
			if (aimge.size() == 2) {
				holder.single_topic_imageview1.setVisibility(View.GONE);
				holder.beauty_pt_layout.setVisibility(View.VISIBLE);
				String imgs = aimge.get(0).getImage();
				String urlImg1 = UrlPath.zj_sptp_find + imgs;
				imgs = aimge.get(1).getImage();
				String urlImg2 = UrlPath.zj_sptp_find + imgs;
				loadImge2(urlImg1, holder.beauty_pt_img1);
				loadImge2(urlImg2, holder.beauty_pt_img2);
				holder.beauty_pt_img2.setOnClickListener(new onclick(url_list));
				holder.beauty_pt_img1.setOnClickListener(new onclick(url_list));
				url_list.add(urlImg1);
				url_list.add(urlImg2);
			}
			// With three or more pictures the area stays visible at 136dp, but neither picture
			// view is filled or shown.
			if (aimge.size() > 2) {
				holder.single_topic_imageview1.setVisibility(View.GONE);
				holder.beauty_pt_layout.setVisibility(View.GONE);
			}
		}

		// The detail icon and the cover run the same two steps: open the detail page, then record
		// the view.
		holder.beauty_goods_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				details_goods(album.getGoods_id(), album.getGurl());
				jiluTask(album.getId());
			}
		});

		holder.beauty_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				details_goods(album.getGoods_id(), album.getGurl());
				jiluTask(album.getId());
			}
		});
		return convertView;
	}

	/**
	 * Opens the goods id as an ItemDetailPage with itemDetailViewType set to taobaoNative; both
	 * trade callbacks are empty, so failure and payment results are ignored here.
	 */
	private void details_goods(String goods_id, String url) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("itemDetailViewType", "taobaoNative");
		ItemDetailPage itemDetailPage = new ItemDetailPage(goods_id, exParams);
		tradeService.show(itemDetailPage, null, activity, null,
				new TradeProcessCallback() {
					@Override
					public void onFailure(int code, String msg) {
					}

					@Override
					public void onPaySuccess(TradeResult tradeResult) {
					}
				});
	}

	/**
	 * Maps the tapped view to a start index: single_topic_imageview1 and beauty_pt_img1 give 0,
	 * beauty_pt_img2 gives 1, and any other id does nothing.
	 */
	class onclick implements View.OnClickListener {
		private ArrayList<String> url_list;

		public onclick(ArrayList<String> url_list) {
			this.url_list = url_list;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.single_topic_imageview1:
				intentActive(0, url_list);
				break;
			case R.id.beauty_pt_img1:
				intentActive(0, url_list);
				break;
			case R.id.beauty_pt_img2:
				intentActive(1, url_list);
				break;
			}
		}

	}

	/** 传递去图片浏览 */
	private void intentActive(int page_num, ArrayList<String> url_list) {
		// The preview screen receives the whole URL list plus the index to open at, for example
		// index 1 of two URLs for the second picture.
		Intent intent = new Intent(mContext, GoodsPreviewActivity.class);
		intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_URLS, url_list);
		intent.putExtra(GoodsPreviewActivity.EXTRA_IMAGE_INDEX, page_num);
		mContext.startActivity(intent);
	}

	public class Holder {
		@ViewInject(R.id.beauty_title)
		private TextView beauty_title;
		@ViewInject(R.id.beauty_img)
		private ImageView beauty_img;
		@ViewInject(R.id.beauty_content)
		private TextView beauty_content;
		@ViewInject(R.id.beauty_prise)
		private TextView beauty_prise;
		@ViewInject(R.id.beauty_title_num)
		private TextView beauty_title_num;
		@ViewInject(R.id.beauty_goods_go)
		private LinearLayout beauty_goods_go;
		@ViewInject(R.id.beauty_goods_detail)
		private ImageView beauty_goods_detail;
		@ViewInject(R.id.beauty_liner)
		private LinearLayout beauty_liner;
		@ViewInject(R.id.beauty_pt_img1)
		private ImageView beauty_pt_img1;
		@ViewInject(R.id.beauty_pt_img2)
		private ImageView beauty_pt_img2;
		@ViewInject(R.id.beauty_pt_layout)
		private LinearLayout beauty_pt_layout;
		@ViewInject(R.id.single_topic_imageview1)
		private ImageView single_topic_imageview1;
	}

	/**
	 * After loading, resizes the view to 32dp narrower while keeping its aspect ratio. For
	 * example, with cons = {1080, 720} and 32dp = 96px, width = 984, scale ≈ 0.911 and height ≈ 656.
	 */
	private void loadImge(String url, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_ver), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// Only the first two values of the returned array are read, as width and
						// height in pixels.
						float[]cons = ActivityUtils.getBitmapConfiguration(
								loadedImage, imageView, 1);
						float width = cons[0] - com.galrovik.chaodai.camera.util.DensityUtil.dip2px(mContext, 32);
						float scale = width / cons[0];
						float height = cons[1] * scale;
						// New layout params replace any earlier ones, so a recycled cover view
						// takes the size of its latest image.
						android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams((int)width,(int) height);
						imageView.setLayoutParams(layoutParams);
					}
				});
	}

	/**
	 * Same loading as loadImge but with the horizontal placeholder and no resize, so the view
	 * keeps its layout size.
	 */
	private void loadImge2(String url, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
					}
				});
	}

	/** 记录任务 */
	private void jiluTask(String gid) {
		// Sends the album id as form field gid in a POST to UrlPath.zj_searchview, using a new
		// HttpUtils per call; each click sends one request, and both response callbacks are empty.
		RequestParams params = new RequestParams();
		params.addBodyParameter("gid", gid);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlPath.zj_searchview, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

}
