/*
 * Binds system-message rows: each row shows a picture, the message text with a trailing clickable
 * "more" link, and a relative time. getConvertView builds the text, then setkeyworkClickSpan finds
 * the link phrase with the nick pattern, and setClickTextView attaches the span and enables link
 * clicks. A click on the link calls initIntent, which picks an activity from the message's sclass
 * and qclass and passes websrc as its extra. Inherited mContext and list are shared by every
 * method.
 */
package com.galrovik.chaodai.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.base.SystemContent;
import com.galrovik.chaodai.community.util.WeiboClickSpan;
import com.galrovik.chaodai.first.AdActiveActivity;
import com.galrovik.chaodai.first.AdPriseActivity;
import com.galrovik.chaodai.first.BeautyActivity;
import com.galrovik.chaodai.first.TipBagsActivity;
import com.galrovik.chaodai.found.ActiveWebActivity;
import com.galrovik.chaodai.found.RecommendListActivity;
import com.galrovik.chaodai.found.TagActivity;
import com.galrovik.chaodai.util.CircleImageView;
import com.galrovik.chaodai.util.StringUtils;
import com.galrovik.chaodai.util.customer.CommonAdapter;
import com.galrovik.chaodai.util.customer.MyApplication;
import com.galrovik.chaodai.util.customer.UrlPath;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The list of SystemContent comes from CommonAdapter and can be swapped through bindData.
 */
public class SystemMessageAdapter extends CommonAdapter<SystemContent> {

		public SystemMessageAdapter(Context context, List<SystemContent> list) {
		super(context, list);
	}

		@SuppressLint("NewApi")
		@Override
		public View getConvertView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new view is inflated and its Holder stored as the tag only when
		// convertView is null, otherwise the stored Holder is reused.
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
							R.layout.system_message_adapter, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String urls = list.get(position).getSimg();
		// A null or empty simg shows the bundled company logo; otherwise simg is appended to the
		// picture base path and loaded asynchronously.
		if(urls==null||TextUtils.isEmpty(urls)){
			holder.system_detail_pictrue.setImageResource(R.drawable.img_compny_logo);
		}else{
			loadImge(UrlPath.mineSystemPictrue + list.get(position).getSimg(), holder.system_detail_pictrue, R.drawable.img_defalut_head);
		}
		final SystemContent syscontent = list.get(position);
		String time = syscontent.getC_time();
		// Concatenating the Spanned from Html.fromHtml calls its toString, so HTML styling is
		// dropped and only plain text stays, padded in front and followed by the link phrase.
		String content = "    "+Html.fromHtml(syscontent.getContent())+"  点击查看更多>>";
		holder.system_detail_pl.setText(content);
	    // A SpannableString copy of the shown text is needed because spans can only be set on a
	    // spannable, not on the plain String.
	    SpannableString ss = new SpannableString(holder.system_detail_pl.getText());
	    // The callbacks recolor the link text without an underline and, on click, route through
	    // initIntent using this row's fields, captured through the final syscontent.
	    setkeyworkClickSpan(holder.system_detail_pl, ss, nick, new WeiboClickSpan(new OntextViewClickLins() {
			
			@Override
			public void setStyle(TextPaint ds) {
				ds.setColor(mContext.getResources().getColor(R.color.sys_more));
				ds.setUnderlineText(false);
			}
			
			@Override
			public void clickTextView() {
				initIntent(syscontent.getSclass(),syscontent.getWebsrc(),syscontent.getQclass());
			}
		}));
		// A null time shows fixed "just now" text; a time that compareTime cannot handle throws
		// and leaves the time view empty.
		if(time==null){
			holder.system_detail_time.setText("刚刚");
		}else{
			try {
				holder.system_detail_time.setText(StringUtils.compareTime(time)+"");
			} catch (Exception e) {
				holder.system_detail_time.setText("");
			}
		}
		return convertView;
	}
		
		public class Holder {
			@ViewInject(R.id.system_detail_pictrue)
			private CircleImageView system_detail_pictrue;
			@ViewInject(R.id.system_detail_pl)
			private TextView system_detail_pl;
			@ViewInject(R.id.system_detail_time)
			private TextView system_detail_time;
		}

		/**
		 * Replaces the backing list and returns it; it does not notify the view of the change.
		 */
		public List<SystemContent> bindData(List<SystemContent> list) {
			this.list = list;
			return list;
		}
		
		private void loadImge(String url, ImageView imageView,int img_id) {
			ImageLoader.getInstance().displayImage(
							url, imageView, MyApplication.getInstance().getOptions(img_id),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
								}
	
							});
		}
		
	 /**
	  * Every match of the pattern in the text gets the same span, and each match re-sets the text.
	  */
	 private   void setkeyworkClickSpan(TextView textView,
				SpannableString ssb,Pattern mpattern,  ClickableSpan clickableSpan) {
			Matcher matcher = mpattern.matcher(ssb.toString());
			while (matcher.find()) {
				int start = matcher.start();
				int end = matcher.end();
				setClickTextView(textView, ssb, start, end,
						clickableSpan);
			}
		}
	 
	 	/**
	 	 * Matches the literal phrase appended to each message in getConvertView.
	 	 */
	 	static final Pattern nick = Pattern.compile("点击查看更多>>");
		private void setClickTextView(TextView textView,
				SpannableString ssb, int start, int end, ClickableSpan clickableSpan) {
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
			// LinkMovementMethod is required for a ClickableSpan to receive touches.
			ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(ssb);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	    
	    public interface OntextViewClickLins{
	    	void clickTextView();
	    	void setStyle(TextPaint ds);
	    }
	    
	    /**
	     * A null or unrecognized sclass starts nothing. For example, sclass "album" with qclass
	     * "3" opens TipBagsActivity with websrc as "id".
	     */
	    private void initIntent(String sclass, String websrc, String qclass){
	    	if(sclass!=null){
	    		if(sclass.equals("act")){
	    			Intent intent = new Intent(mContext,TagActivity.class);
					intent.putExtra("lab_id", websrc);
					mContext.startActivity(intent);
	    		}else if(sclass.equals("web")){
	    			Intent intent = new Intent(mContext,ActiveWebActivity.class);
	    			intent.putExtra("url",websrc);
	    			intent.putExtra("title","消息");
	    			mContext.startActivity(intent);
	    		}else if(sclass.equals("qgood")){
	    			// Only qclass "2" and "4" start an activity here; "4" passes a fixed id rather
	    			// than websrc.
	    			if(!TextUtils.isEmpty(qclass)){
	    				if(qclass.equals("2")){
	    					Intent intent = new Intent(mContext,AdPriseActivity.class);
	    					intent.putExtra("id", websrc);
	    					mContext.startActivity(intent);
	    				}else if(qclass.equals("4")){
	    					Intent intent = new Intent(mContext,AdActiveActivity.class);
	    					intent.putExtra("id", "13");
	    					mContext.startActivity(intent);
	    				}
	    			}
	    		}else if(sclass.equals("album")){
	    			if("2".equals(qclass)){
	    				Intent intent = new Intent (mContext,BeautyActivity.class);
	    				intent.putExtra("id", websrc);
	    				mContext.startActivity(intent);
	    			}else if("3".equals(qclass)){
	    				Intent intent = new Intent(mContext,TipBagsActivity.class);
	    				intent.putExtra("id",websrc );
	    				mContext.startActivity(intent);
	    			}
	    		}else if(sclass.equals("mjjx")){
	    			Intent intent =new Intent(mContext,RecommendListActivity.class);
	    			intent.putExtra("id", websrc);
	    			mContext.startActivity(intent);
	    		}
	    		
	    	}
	    }
	    
}
