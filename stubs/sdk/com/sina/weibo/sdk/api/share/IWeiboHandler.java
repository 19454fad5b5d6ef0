// Stand-in for the Sina Weibo SDK: receivers of Weibo client answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse response);
	}
}
