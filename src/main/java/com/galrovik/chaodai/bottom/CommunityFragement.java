/*
 * Fragment for the message tab: onCreateView inflates fragment_community, injects its views and
 * click handlers with xUtils, hides the back arrow and sets the title. Two of the three injected
 * rows open MessageDetailActivity and are told apart there only by the "title" extra; the third
 * opens SystemMessageActivity, and a tagged notice row opens NoticeActivity.
 */
package com.galrovik.chaodai.bottom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovik.chaodai.R;
import com.galrovik.chaodai.community.NoticeActivity;
import com.galrovik.chaodai.mine.message.MessageDetailActivity;
import com.galrovik.chaodai.mine.message.SystemMessageActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class CommunityFragement extends Fragment  {
	private View view;
	@ViewInject(R.id.top_back)
	private ImageView top_back;
	@ViewInject(R.id.top_text)
	private TextView top_text;
	
	@ViewInject(R.id.message_img_rl_zan)
	private RelativeLayout message_img_rl_zan;
	@ViewInject(R.id.message_img_rl_pl)
	private RelativeLayout message_img_rl_pl;
	@ViewInject(R.id.message_img_rl_xtxx)
	private RelativeLayout message_img_rl_xtxx;
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_community, null);
		// Injection must run before the next lines, because until then top_back and top_text are
		// still null and calling them would throw.
		ViewUtils.inject(this,view);
		top_back.setVisibility(View.GONE);
		top_text.setText("消息");
		// The newcomer notice row has no id, so it is found by its tag.
		view.findViewWithTag("新人须知").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), NoticeActivity.class));
			}
		});
		return view;
	}

	/**
	 * Wired by the same ViewUtils.inject call, so it works only once onCreateView has run; an id
	 * listed here but missing from the switch falls to default and does nothing.
	 */
	@OnClick({R.id.message_img_rl_zan,R.id.message_img_rl_pl,R.id.message_img_rl_xtxx})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.message_img_rl_zan:
			
			Intent intent=new Intent(getActivity(),MessageDetailActivity.class);
			intent.putExtra("title", "赞");
			startActivity(intent);
			break;
		case R.id.message_img_rl_pl:
			Intent intent2=new Intent(getActivity(),MessageDetailActivity.class);
			intent2.putExtra("title", "评论");
			startActivity(intent2);
			break;
		case R.id.message_img_rl_xtxx:
			Intent intent3=new Intent(getActivity(),SystemMessageActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	
	
}
