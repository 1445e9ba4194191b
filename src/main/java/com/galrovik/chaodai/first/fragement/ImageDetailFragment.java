/*
 * One page of the picture preview: it shows a picture from a URL, lays its tags over it, and can
 * save the loaded picture to external storage. The tag JSON is parsed in onActivityCreated before
 * loading starts; when loading completes, the bitmap is kept and the tags are placed from its
 * proportions. download() writes the bitmap on a worker thread, which leaves the outcome in
 * mSaveMessage and mFileName and posts to messageHandler; the handler then broadcasts a media scan
 * and shows a toast. Tapping a tag opens TagActivity unless the tag has no class or its class is
 * "dz".
 */
package com.galrovik.chaodai.first.fragement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.camera.TagViewLeft;
import com.galrovik.chaodai.camera.TagViewRight;
import com.galrovik.chaodai.camera.tagview.TagInfo;
import com.galrovik.chaodai.camera.tagview.TagView;
import com.galrovik.chaodai.first.util.DownLoadInter;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.util.ToastUtil;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片预览的一页：大图和图上的标签；download() 把这张图保存到手机
 */
public class ImageDetailFragment extends Fragment implements DownLoadInter,
		TagView.TagViewListener {

	private String mImageUrl;
	private String mTagInfo;
	private ImageView mImageView;
	private RelativeLayout mTagLayout;
	/**
	 * Set only when loading completes and null until then, which is what download() checks.
	 */
	private Bitmap mBitmap;
	private List<TagInfo> tagInfoList = new ArrayList<TagInfo>();

	/**
	 * Save directory under the external storage root. File paths are built by appending the file
	 * name directly, which is why the path ends in a slash.
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory() + "/chaodai/";

	/**
	 * Written by the save thread and read by messageHandler after the message that thread posts.
	 */
	private String mSaveMessage;
	private String mFileName;

	public static ImageDetailFragment newInstance(String imageUrl, String tagInfo) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("tagInfo", tagInfo);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mImageUrl = getArguments().getString("url");
			mTagInfo = getArguments().getString("tagInfo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.beauty_detail_img);
		mTagLayout = (RelativeLayout) v.findViewById(R.id.beauty_detail_tag_layout);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		parseInfoData(mTagInfo);
		ImageLoader.getInstance().displayImage(mImageUrl, mImageView,
				MyApplication.getInstance().getOptions(R.drawable.img_default_hor),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						mBitmap = loadedImage;
						addTagView(loadedImage);
					}
				});
	}

	/** 解析这张图的标签 */
	private void parseInfoData(String infoStr) {
		// Cleared first so a repeated call never keeps tags from an earlier parse. An empty or
		// null string leaves no tags. A JSON error stops parsing but keeps the tags added before
		// it.
		tagInfoList.clear();
		if (TextUtils.isEmpty(infoStr)) {
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(infoStr);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject infoObject = jsonArray.getJSONObject(i);
				TagInfo tagInfo = new TagInfo().getInstance(infoObject);
				tagInfoList.add(tagInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 图片铺满屏宽，标签按宽度的比例放到图上 */
	private void addTagView(Bitmap bitmap) {
		if (getActivity() == null || bitmap == null) {
			return;
		}
		// Worked example: a screen width of 1080 px and an 800x600 bitmap give an image height of
		// 1080 * 600 / 800 = 810 px, so the picture fills the width and keeps its proportions.
		float pm_width = getResources().getDisplayMetrics().widthPixels;
		float scale = getResources().getDisplayMetrics().density;
		float a = pm_width * bitmap.getHeight() / bitmap.getWidth();
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				(int) pm_width, (int) a);
		mImageView.setLayoutParams(imageParams);

		// Removes the tags of an earlier call so they are not stacked twice.
		mTagLayout.removeAllViews();
		for (TagInfo tagInfo : tagInfoList) {
			// Both coordinates are fractions multiplied by the screen width, including the y one.
			// A tag whose x or y comes out as 0 is not shown.
			double pointX = tagInfo.xaxis * (pm_width);
			double pointY = tagInfo.yaxis * (pm_width);
			if (pointX != 0 && pointY != 0) {
				TagView tagView = null;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				if ((TextUtils.isEmpty(tagInfo.direct) || tagInfo.direct.equals("left"))) {
					tagView = new TagViewLeft(getActivity(), null, tagInfo.lclass);
					// The offset of 15 * density shifts the view so its anchor sits on the point.
					// With x = 0.5, width 1080 and density 3, leftMargin is 540 - 45 = 495.
					tagInfo.leftMargin = (int) (pointX - 15 * scale);
					tagInfo.topMargin = (int) (pointY - 15 * scale);
					tagInfo.rightMargin = 0;
					tagInfo.bottomMargin = 0;
				} else {
					tagView = new TagViewRight(getActivity(), null, tagInfo.lclass);
					// 右向标签从右边量起
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					tagInfo.leftMargin = 0;
					tagInfo.topMargin = (int) (pointY - 15 * scale);
					// Measured from the right edge; with the same numbers, rightMargin is 1080 -
					// 540 - 45 = 495.
					tagInfo.rightMargin = (int) (pm_width - (int) pointX - (int) (15 * scale));
					tagInfo.bottomMargin = 0;
				}
				tagView.setData(tagInfo);
				tagView.setTagViewListener(this);
				params.setMargins(tagInfo.leftMargin, tagInfo.topMargin, tagInfo.rightMargin,
						tagInfo.bottomMargin);
				mTagLayout.addView(tagView, params);
			}
		}
	}

	@Override
	public void onTagViewClicked(View v, TagInfo tagInfo) {
		String clas = tagInfo.lclass;
		if (!TextUtils.isEmpty(clas) && !clas.equals("dz")) {
			Intent intent = new Intent(getActivity(), TagActivity.class);
			intent.putExtra("lab_id", tagInfo.lid);
			startActivity(intent);
		}
	}

	/**
	 * 保存图片
	 */
	@Override
	public void download() {
		// Without a loaded bitmap there is nothing to write, so the user is told and no thread
		// starts.
		if (mBitmap == null) {
			ToastUtil.TextToast(getActivity(), "图片还没有加载完成");
			return;
		}
		new Thread(saveFileRunnable).start();
	}

	private Runnable saveFileRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				// The file name comes from the current time to the second: "cd" + yyyyMMddHHmmss +
				// ".jpg".
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
				String date = format.format(new Date());
				mFileName = "cd" + date + ".jpg";
				saveFile(mBitmap, mFileName);
				mSaveMessage = "图片已保存到" + ALBUM_PATH + mFileName;
			} catch (IOException e) {
				mSaveMessage = "图片保存失败";
				e.printStackTrace();
			}
			// Posted in both outcomes, so the result toast is always shown.
			messageHandler.sendMessage(messageHandler.obtainMessage());
		}
	};

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The fragment may have been detached while the file was written; in that case the
			// result is dropped.
			if (getActivity() == null) {
				return;
			}
			// A message without "失败" means the write succeeded. The scan broadcast makes the new
			// file visible to gallery apps.
			if (!mSaveMessage.contains("失败")) {
				// 通知相册有新图片
				Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scan.setData(Uri.fromFile(new File(ALBUM_PATH + mFileName)));
				getActivity().sendBroadcast(scan);
			}
			ToastUtil.TextToast(getActivity(), mSaveMessage);
		}
	};

	public void saveFile(Bitmap bm, String fileName) throws IOException {
		// Creates the directory on first use. If it cannot be created, opening the file below
		// throws and the caller reports a failure.
		File dirFile = new File(ALBUM_PATH);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		File myCaptureFile = new File(ALBUM_PATH + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		boolean saved = false;
		try {
			// Writes JPEG at quality 100. If compress, flush or close throws, the finally block
			// closes the stream again, ignores any second error, and deletes the partly written
			// file before the exception reaches the caller.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			saved = true;
		} finally {
			if (!saved) {
				try {
					bos.close();
				} catch (IOException ignored) {
				}
				myCaptureFile.delete();
			}
		}
	}
}
