/*
 * Binds a list of TongBaoUserBean chat messages to list rows. Each row uses one of two layouts,
 * depending on whether the message is the other party's or the user's own, and caches its child
 * views in a ChatViewHolder stored as the row tag. For each row, getView fills in the avatar and a
 * time header built by formatMessageTime from this message's time and the previous one's. It then
 * shows either the text content or a voice bubble whose width grows with the clip's duration. A
 * click on a voice bubble goes to VoicePlayClickListener, which shares the adapter's playingView
 * field with VoiceCompletionListener to track the running bubble animation.
 */
package cn.selmezo.android.modules.project.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selmezo.android.R;
import cn.selmezo.android.common.session.AppPreferences;
import cn.selmezo.android.common.widget.RoundImageView;
import cn.selmezo.android.modules.project.entity.TongBaoUserBean;
import cn.selmezo.android.modules.project.widget.GifTextView;
import cn.selmezo.android.modules.user.utils.AvatarCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
	
	/**
	 * These values double as view types: getViewTypeCount returns 2, so every bean type must be 0
	 * or 1 for the list to recycle rows correctly.
	 */
	public static int TYPE_OTHER = 0; // 来自那个id用户的消息
    public static int TYPE_MINE = 1; // 来自用户自己的消息
    /**
     * Compared against getMessagetype in getView; any value other than MESSAGE_TEXT is drawn as a
     * voice message.
     */
    public static int MESSAGE_TEXT = 0; // 消息类型 文字
    public static int MESSAGE_VOICE = 1; // 消息类型 语音
    private Context context;    
    public Handler handler;
    /**
     * Voice bubble width bounds in pixels, taken once from the screen width at construction.
     */
    private int minBubbleWidth;
    private int maxBubbleWidth;
    /**
     * Starts null; setItems must be called before the list asks for getCount or getView.
     */
    private List items;
    /**
     * Animation view of the last clicked voice bubble, or null; VoicePlayClickListener replaces it
     * on each click and VoiceCompletionListener resets its background when playback ends.
     */
    View playingView;
    public ChatAdapter(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // On a 1080-pixel-wide screen this gives a maximum of 756 and a minimum of 162 pixels.
        maxBubbleWidth = (int)(metrics.widthPixels * 0.7f);
        minBubbleWidth = (int)(metrics.widthPixels * 0.15f);
        // Created without a looper argument, so it binds to the constructing thread; it is passed
        // to setGifText for every text row.
        handler = new Handler();
    }
    
    /**
	 * 获取时间戳（格式：yyyy-MM-dd HH:mm:ss）
	 */
	@SuppressLint("SimpleDateFormat")
	public String currentTimestamp() {
		// Uses the same pattern that formatRelativeDate parses, so the current time round-trips
		// through it at whole-second precision.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return df.format(new Date(System.currentTimeMillis()));// 获取当前时间
	}
    /**
	 * yyyy-MM-dd hh:mm:ss格式 显示的时间
	 */
	@SuppressLint("SimpleDateFormat") 
	public String formatRelativeDate(String time)
	{
		// Returns a date prefix for time, chosen by whole days elapsed until now: the full
		// yyyy-MM-dd part for 365 days or more, only MM-dd for 1 to 364 days, and null for under a
		// day, a future time or an unparseable string.
		String result=null;
		
		 try {
			 String tmptime;
			 tmptime=currentTimestamp();
			   SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			   Date date1 = sf.parse(tmptime);
			   Date date2 = sf.parse(time);
			   long m = date1.getTime() - date2.getTime();
			   // Integer division truncates, so a gap of 23 hours 59 minutes counts as 0 days and
			   // yields no prefix.
			   long diff = m/(24 * 60 * 60 * 1000);
			   if(diff>=365)
			   {
				   // Characters 0 to 9 of the pattern are yyyy-MM-dd; 5 to 9 are MM-dd.
				   result = time.substring(0, 10);
			   }
			   else if(diff>=1&&diff<365)
			   {
				   result =  time.substring(5, 10);
			   }
		 } catch (Exception e) {
			   // Parse failures are only logged and leave result null, so the caller gets no date
			   // prefix.
			   e.printStackTrace();
		 }
		 
		return result;
	}
	/**
	 * yyyy-MM-dd hh:mm:ss格式 显示的时间
	 */
	  @SuppressLint("SimpleDateFormat")
	public String formatMessageTime(String giventime,String lasttime)
	{
		// Builds a row's time label: the HH:mm:ss part when the gap from lasttime qualifies,
		// prefixed by formatRelativeDate's date when that is not null. Returns null when no time
		// part is chosen, and getView then hides the header.
		String hourandminutes=null;
		String yearandmon=null;	
		if(lasttime!=null){
			 try {
				   SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				   Date date1 = sf.parse(giventime);
				   Date date2 = sf.parse(lasttime);
				   long m = date1.getTime() - date2.getTime();
				   long diffday = m/(24 * 60 * 60 * 1000);
				   // diffhour and diffminute are what remains after whole days and whole hours are
				   // removed; a gap of 1 day 2 hours 30 minutes gives diffday 1, diffhour 26 - 24
				   // = 2, and diffminute 1590 - 1440 - 120 = 30.
				   long diffhour = (m / (60 * 60 * 1000) - diffday * 24);				   
				   long diffminute = (m / (60 * 1000) - diffday * 24 * 60 - diffhour * 60);
				   // A gap under one minute, or a parse failure, leaves hourandminutes null.
				   if(diffminute>=1)
				   hourandminutes = giventime.substring(11);
			 } catch (Exception e) {
				   e.printStackTrace();
			 }
		}else{
			// With no previous message the time part is always taken; substring(11) keeps
			// HH:mm:ss.
			hourandminutes = giventime.substring(11);	
		}
		yearandmon=formatRelativeDate(giventime);
		// If only the date part exists, null is still returned, so a date is never shown alone.
		if(hourandminutes!=null&&yearandmon!=null){
			return yearandmon + " "+hourandminutes;
		}else{
			return hourandminutes;
		}
	}
	

    /**
     * Keeps the caller's list itself, so later changes to it show on the next getView.
     */
    public void setItems(List items) {
		this.items = items;
	}
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getViewTypeCount() {
        // Two layouts, matching TYPE_OTHER and TYPE_MINE.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        // Casts every item to TongBaoUserBean, so the list must hold only those.
        return ((TongBaoUserBean)items.get(position)).getType();// 消息来自于用户自己还是对方用户，根据这个值来判断
        // 用于区分列表样式
    }
    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ChatViewHolder holder;
        // The list passes back only recycled views of the same view type, so a row from one layout
        // is never rebound through the other layout's holder fields.
        if (convertview == null) {// convertview==null代表这个view不是从缓存中返回的
            holder = new ChatViewHolder(this);

            if (getItemViewType(position) == TYPE_OTHER) {
                convertview = LayoutInflater.from(context).inflate(R.layout.tongbao_otheruser_list_item, null);
                // 头像
                holder.icon = (RoundImageView)convertview.findViewById(R.id.tb_other_user_icon);

                // 时间
                holder.timeView = (TextView)convertview.findViewById(R.id.chat_time);
                // 内容
                holder.contentView = (GifTextView)convertview.findViewById(R.id.content);
                // 语音
                holder.voiceGroup = (LinearLayout)convertview.findViewById(R.id.voice_group);
                holder.voiceTime = (TextView)convertview.findViewById(R.id.voice_time);
                holder.voiceImage = (FrameLayout)convertview.findViewById(R.id.voice_image);
                

            } else {
                convertview = LayoutInflater.from(context).inflate(R.layout.tongbao_my_list_item, null);
                holder.icon = (RoundImageView)convertview.findViewById(R.id.tb_my_user_icon);
                // 时间
                holder.timeView = (TextView)convertview.findViewById(R.id.mychat_time);
                // 内容
                holder.contentView = (GifTextView)convertview.findViewById(R.id.mycontent);
                // 语音
                holder.voiceGroup = (LinearLayout)convertview.findViewById(R.id.voice_group);
                holder.voiceTime = (TextView)convertview.findViewById(R.id.voice_time);
                holder.voiceImage = (FrameLayout)convertview.findViewById(R.id.voice_image);
                // Only the user's own layout has a send-failure icon; for other rows sendFailImage
                // stays null and is touched only in the TYPE_MINE branch below.
                holder.sendFailImage = (ImageView)convertview.findViewById(R.id.mysend_fail_img);
            }
            convertview.setTag(holder);
        } else {// 缓存中存在，则读取缓存
            holder = (ChatViewHolder)convertview.getTag();
        }
        
        // ------------------以下是数据的显示逻辑，上面的逻辑得出获取的是显示对方还是用户的消息样式--------------
        TongBaoUserBean msgBody = (TongBaoUserBean) items.get(position);
        String imgurl;
        if (msgBody.getType() == TYPE_OTHER) {
	            if (msgBody.getUserHeadIcon()==null) {
	                imgurl = "";
	            } else {
	                imgurl = msgBody.getUserHeadIcon();
	            }
            holder.icon.setBackgroundResource(R.drawable.tongbao_hiv);
 
            if (!imgurl.equals("") && imgurl.startsWith("http://")) {
                holder.icon.displayImage(imgurl);
            }
        } else {
            holder.icon.setBackgroundResource(R.drawable.grzx_tx_s);
  
            // Visibility is set in both branches because a recycled row may carry the previous
            // message's state.
            if(msgBody.isSent()){
            	holder.sendFailImage.setVisibility(View.GONE);	            	
            }else{
            	holder.sendFailImage.setVisibility(View.VISIBLE);
            }
            // Avatar source order: the portrait URL from AppPreferences, then the bitmap from
            // AvatarCache, then the default drawable.
            if(!TextUtils.isEmpty(AppPreferences.getPortrait())){
            	holder.icon.displayImage(AppPreferences.getPortrait());
            }else{
	            Bitmap bitmap = AvatarCache.getAvatar();
	            if (bitmap != null) {
	                holder.icon.setImageBitmap(bitmap);
	            } else {
	                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.grzx_tx_s));
	            }
            }
        }

        
        // The header is compared with the message just above, whoever sent it; the first row has
        // no predecessor and passes null, which always yields a time.
        if (position != 0) {
            String time = formatMessageTime(msgBody.getTime(),((TongBaoUserBean) items.get(position-1)).getTime());
            if (time != null) {// 这里我们做了对聊天时间的优化:只有时间距离上条聊天内容(不管是对方还是用户自己)超过一分钟才显示出来，否则不显示.
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(time);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        } else {
            String date = formatMessageTime(msgBody.getTime(),null);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(date);
        }

        if (msgBody.getMessagetype() == MESSAGE_TEXT) {// 文本消息的显示
            holder.contentView.setVisibility(View.VISIBLE);
            holder.voiceGroup.setVisibility(View.GONE);
            holder.contentView.setGifText(handler, msgBody.getUserContent());
        } else {// 语音消息的显示
            holder.contentView.setVisibility(View.GONE);
            holder.voiceGroup.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, so a recycled bubble plays the message now
            // shown in it.
            holder.voiceGroup.setOnClickListener(new VoicePlayClickListener(ChatAdapter.this,msgBody));
            // Duration is rounded to whole seconds for the label, e.g. 4.6 becomes 5.
            holder.voiceTime.setText(Math.round(msgBody.getUserVoiceTime()) + "\"");
            // 根据语音长度决定该消息两边空出的空间大小，进而缩放imageView
            ViewGroup.LayoutParams lp = holder.voiceImage.getLayoutParams();
            // Width is the minimum plus one sixtieth of the maximum per second; with 162 and 756
            // pixels, a 10-second clip gets 162 + 12.6 × 10 = 288 pixels.
            lp.width = (int)(minBubbleWidth + (maxBubbleWidth / 60.0f) * msgBody.getUserVoiceTime());
            holder.voiceImage.setLayoutParams(lp);

        }

        return convertview;
    }
}
