/*
 * Holds server endpoints as string constants built by concatenation from BASE_URL, so changing
 * that one value moves every endpoint except the two image hosts and the phone info address. Most
 * values are prefixes ending in '=' or '?', to which callers append an id, page, offset or
 * keyword. The three suffix constants at the end add paging parameters to a query that has already
 * started.
 */
package cn.selmezo.android.common;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

/**
 * Extends PlaceholderEntity with no type argument; the annotation silences the raw-type warning
 * this raises.
 */
@SuppressWarnings("rawtypes")
public class InternetInterface extends PlaceholderEntity {

	
	public static final String BASE_URL = "http://api.service.example";
    /**
     * Two sub-roots hang off BASE_URL, one for API paths and one for CMS paths; the college
     * article constants below repeat the CMS prefix inline instead of using BASE_CMS_URL.
     */
    public static final String BASE_DIANPING_URL = BASE_URL + "/78_api";
    public static final String BASE_CMS_URL = BASE_URL + "/cms";
    public static final String AUTH_URL = BASE_DIANPING_URL + "/api/v1/authCode";
	public static final String LOGIN_URL = BASE_DIANPING_URL + "/api/v1/my/login";
	public static final String CHECK_UPDATE_URL = BASE_DIANPING_URL + "/version";
	/**
	 * Ends with 'offset=' so a caller appends the list offset, for example MAIN_PROJECT_URL + 20
	 * ends in '&offset=20'; the r parameter picks the route on the transmit endpoint.
	 */
	public static final String MAIN_PROJECT_URL = BASE_DIANPING_URL + "/transmit?r=app/ItemList&comment=1&offset=";
	/**
	 * Takes the item id appended directly after 'itemid='.
	 */
	public static final String PROJECT_DETAIL_URL = BASE_DIANPING_URL + "/transmit?r=app/ItemInfo&itemid=";
	public static final String PROJECT_WAP_URL = BASE_DIANPING_URL + "/project/info?projectId=";
	/**
	 * Already a full query with fixed column and project values, so nothing is appended.
	 */
	public static final String BANNER_PROJECT_URL = BASE_DIANPING_URL + "/api/v1/banner/get?columnId=1&projectId=6";
	public static final String PROJECT_ICON_URL = BASE_DIANPING_URL + "/api/v1/logo?id=";
	public static final String USER_ICON_URL = BASE_DIANPING_URL + "/custom/protrait/source/";
	public static final String BANNER_IMAGE_URL = BASE_DIANPING_URL + "/custom/item-image/";
	

	/**
	 * Both image constants hold the same host text and do not depend on BASE_URL.
	 */
	public static final String PROJECT_IMAGE_URL = "http://images.gallery.example";
	public static final String MAIN_PROJECT_IMAGE_URL = "http://images.gallery.example";

	public static final String PROJECT_SEARCH_KEY = BASE_DIANPING_URL + "/transmit?r=app/ItemListSearchByKey&keyword=";
	/**
	 * Keyword-search variant on the v1 API; the search term is appended after the last '='.
	 */
	public static final String PROJECT_SEARCH_KEY2 = BASE_DIANPING_URL + "/api/v1/search?version=v1&search_LIKE_itemName=";

	//更多搜索
	public static final String PROJECT_SEARCH_MONEY = BASE_DIANPING_URL + "/transmit?r=app/ItemListSearchByMon&mon=";
	public static final String PROJECT_SEARCH_CATAGORY = BASE_DIANPING_URL + "/transmit?r=app/ItemListSearchBycate&cat=";
	public static final String PROJECT_SEARCH_PEOPLE = BASE_DIANPING_URL + "/transmit?r=app/ItemListSearchByPeople&people=";
	public static final String PROJECT_SEARCH_MODEL = BASE_DIANPING_URL + "/transmit?r=app/ItemListSearchByModel&model=";
	/**
	 * The three category list URLs share one path and differ only in the type value; the category
	 * id is appended.
	 */
	public static final String PROJECT_SEARCH_MONEY2 = BASE_DIANPING_URL + "/api/v1/category/list?type=money&categoryId=";
	public static final String PROJECT_SEARCH_CATAGORY2 = BASE_DIANPING_URL + "/api/v1/category/list?type=cate&categoryId=";
	public static final String PROJECT_SEARCH_PEOPLE2 = BASE_DIANPING_URL + "/api/v1/category/list?type=people&categoryId=";
	
	/**
	 * Paged by page number rather than offset, unlike MAIN_PROJECT_URL.
	 */
	public static final String MAIN_PROJECT_URL2 = BASE_DIANPING_URL + "/api/v1/index?version=v1&page=";
	public static final String PROJECT_DETAIL_URL2 = BASE_DIANPING_URL + "/api/v1/project/detail?id=";
	public static final String MODIFY_PHONE = BASE_DIANPING_URL + "/api/v1/authCode/getPhoneAuth";
	public static final String MODIFY_PHONE2 = BASE_DIANPING_URL + "/api/v1/authCode/updatePhoneAuth";

	public static final String NOTICE_URL = BASE_DIANPING_URL + "/api/v1/notice";

	public static final String PROJECT_COMMENT_URL = BASE_DIANPING_URL + "/api/v1/comment";
	//下面是我的活动
	
	public static final String PROJECT_MYCOMMENT_TOPIC = BASE_DIANPING_URL + "/api/v1/bbsnote/myBBSNoteByUserId";
	/**
	 * Takes a user id appended after 'userid='.
	 */
	public static final String PROJECT_MYCOMMENT_PROJECT = BASE_DIANPING_URL + "/api/v1/replay/listForMyProject?userid=";
	
	//文章 （评论）
	public static final String PROJECT_MYCOMMENT_ARTICLE = BASE_DIANPING_URL + "/api/v1/articlecomment/myArticleComments?userid=";

	public static final String PROJECT_CONSULT_URL = BASE_DIANPING_URL + "/api/v1/consult";
	/**
	 * The page number is appended after 'pageNumber='.
	 */
	public static final String ALL_COMMENT_URL = BASE_DIANPING_URL + "/api/v1/comment/allComments?pageNumber=";
	public static final String PROJECT_RECALL_URL = BASE_DIANPING_URL + "/api/v1/my/call";

	public static final String INTEGRAL_URL = BASE_DIANPING_URL + "/api/v1/my/integral";
	/**
	 * Ends with '?' so name=value pairs can follow directly; UPLOAD_ANONY_PASS_URL further down
	 * holds the same path.
	 */
	public static final String UPLOAD_INFO_URL = BASE_DIANPING_URL + "/api/v1/my/detail/upload?";
	public static final String FEEDBACK_URL = BASE_DIANPING_URL + "/api/v1/my/feedback";
	/**
	 * These user lists build BASE_URL plus '/78_api' inline, which gives the same prefix as
	 * BASE_DIANPING_URL.
	 */
	public static final String PROJECT_SEARCH_MY_CONSULT = BASE_URL + "/78_api/api/v1/consult/myConsults?userid=";
	public static final String PROJECT_SEARCH_MY_SHAER = BASE_URL + "/78_api/api/v1/share/myShares?userid=";
	public static final String PROJECT_SEARCH_MY_REMARK = BASE_URL + "/78_api/api/v1/comment/myComments?userid=";
	/**
	 * Same path as PROJECT_SEARCH_MY_REMARK but with the userid value already fixed, so no id is
	 * appended.
	 */
	public static final String PROJECT_SEARCH_MY_COMMENT_PROJECT = BASE_URL + "/78_api/api/v1/comment/myComments?userid=100";

	public static final String FRANCHISE_URL = BASE_URL + "/78_api/transmit?r=app/StoreList&itemid=";
	public static final String FIND_PROJECT_URL = BASE_URL + "/78_api/transmit?r=app/ItemList&offset=";
	public static final String MYMESSAGE_ISCOME = BASE_URL+"/78_api/api/v1/my/myMessage/count";
	
	public static final String COLLEGE_ARTICLE_LIST = BASE_URL+"/cms/admin/article/listByFolderId.json";
	public static final String COLLEGE_ARTICLE_ADD_COMMENT  = BASE_URL+"/cms/admin/comment/addComment.json";
	public static final String COLLEGE_ARTICLE_COMMENTS_LIST = BASE_URL+"/cms/admin/comment/listByArticleId.json";
	public static final String COLLEGE_ARTICLE_SUPPORT = BASE_URL+"/cms/admin/support/addsupport.json";
	public static final String COLLEGE_ARTICLE_COLLECTED = BASE_URL+"/78_api/api/v1/collect/article/save";
	
	public static final String COLLEGE_INIVATION_ISCOLLECTED = BASE_URL + "/78_api/api/v1/collect/isCollectTopic";
	public static final String COLLEGE_ARTICLE_ISCOLLECTED = BASE_URL + "/78_api/api/v1/collect/isCollectArticle";
	public static final String CREATOR_BBS_TOPIC_LIST = BASE_URL + "/78_api/api/v1/bbsnote/listByTopicName";
	public static final String CREATOR_BBS_TOPIC_HOT = BASE_URL + "/78_api/api/v1/topic/hot";
	public static final String CREATOR_BBS_TOPIC_SEARCH = BASE_URL + "/78_api/api/v1/topic/search";
	public static final String CREATOR_PROJECT_REPLY = BASE_URL + "/78_api/api/v1/replay/save";
	public static final String CREATOR_BBS_OTHER_POST   = BASE_URL + "/78_api/api/v1/bbsnote/listByUserId";
	public static final String CREATOR_BBS_OTHER_JOIN   = BASE_URL + "/78_api/api/v1/replayNote/listByUserId";
	public static final String CREATOR_BBS_REPLY         = BASE_URL + "/78_api/api/v1/replayNote";
	public static final String CREATOR_BBS_REPLY_LIST    = BASE_URL + "/78_api/api/v1/replayNote/listByBbsnoteId";
	public static final String CREATOR_BBS_COLLECT       = BASE_URL + "/78_api/api/v1/collect/bbsnote/save";
	public static final String CREATOR_BBS_CREATE        = BASE_URL + "/78_api/api/v1/bbsnote/create";
	public static final String CREATOR_BBS_LIST             = BASE_URL + "/78_api/api/v1/bbsnote";
	public static final String CREATOR_BBS_CATA_HOT  = BASE_URL + "/78_api/api/v1/projectInfo/hot";
	
	public static final String COLLEGE_ARTICLE_PROJECT_RECOMMEND = BASE_URL + "/78_api/api/v1/project/listProjectByCount";
	
	/**
	 * The user id is appended after 'userid='.
	 */
	public static final String COLLECT_COUNT_URL = BASE_URL + "/78_api/api/v1/collect/count?userid=";
	public static final String UPLOAD_NICK_PASS_URL = BASE_URL + "/78_api/api/v1/my/profile";
	public static final String UPLOAD_ANONY_PASS_URL = BASE_URL + "/78_api/api/v1/my/detail/upload?";
	
	
	public static final String UNINSTALL_URL = BASE_URL + "/78_api/unloadback/unload";
	public static final String SAVE_THIRD_PARTY = BASE_URL + "/78_api/api/v1/my/saveThirdPartyLogin";
	/**
	 * Uses its own host, independent of BASE_URL, with a .php path.
	 */
	public static final String PHONE_INFO_COLLECT_URL = "http://app.service.example/android/shangjibuild.php";
	/**
	 * Same text as CHECK_UPDATE_URL, since BASE_URL plus '/78_api' equals BASE_DIANPING_URL.
	 */
	public static final String UPDATE_CHECK_URL = BASE_URL + "/78_api/version";
	public static final String STOREADRESS_ADDNEWADRESS_URL = BASE_URL + "/78_api/api/v1/my/shopAddress/save";
	public static final String GET_MYSTORE_ADDRESS = BASE_URL + "/78_api/api/v1/my/shopAddress/list";
	public static final String TEMP_PASSWORD = BASE_URL + "/78_api/api/v1/my/password/temporary";
	public static final String UPDATE_PASSWORD = BASE_URL + "/78_api/api/v1/my/password/update";
	public static final String UPDATE_TEMP_PASSWORD = BASE_URL + "/78_api/api/v1/my/password/update/temporary";
	/**
	 * These suffixes start with '&', so they need a URL whose query has already begun, e.g.
	 * MAIN_PROJECT_URL2 + 3 + SIZE_SUFFIX_PARAM + 10 ends in '?version=v1&page=3&size=10'.
	 */
	public static final String PAGE_SUFFIX_URL = "&offset=";
	public static final String PAGE_SUFFIX_PARAM = "&page=";
	public static final String SIZE_SUFFIX_PARAM = "&size=";
	
	
	
}
