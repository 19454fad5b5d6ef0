package cn.selmezo.android.modules.project.util;

/**
 * Fetches a company contact's info from the chat gateway (the JSONP wrapper stripped) for the
 * util's info callback.
 */
class ContactInfoRunnable implements Runnable {

	final GetChatDataUtil util;
	private final String idCt;
	private final String cpId;

	ContactInfoRunnable(GetChatDataUtil util, String idCt, String cpId) {
		this.util = util;
		this.idCt = idCt;
		this.cpId = cpId;
	}

	@Override
	public void run() {
		try {
			String raw = UploadUtil.fetchText("http://im-gateway.example//amfphp/getwayxml.php?jsoncallback=jQuery18006827082778422405_1451353585052&id_cpinfo="
					+ cpId + "&id_ct=" + idCt + "&doType=GetAllUserBycpid&_=1451353585637", null, null);
			String data = raw.contains("52(") ? raw.split("52\\(")[1].split("\\);")[0] : raw;
			if (util.infocallback != null) {
				util.infocallback.onInfo(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
