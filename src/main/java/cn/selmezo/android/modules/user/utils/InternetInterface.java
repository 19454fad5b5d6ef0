/*
 * Holds endpoint addresses as string constants. Most are BASE_DIANPING_URL plus a path, some hang
 * off BASE_CMS_URL, and a few are full literals. Callers take a constant and, where it ends in '='
 * or '?', append the value or query text themselves; the paging fragments at the end supply
 * '&offset=', '&page=' and '&size=' for that appending. All are static final Strings built only
 * from literals and other such constants, so each is a compile-time constant inlined into the code
 * that reads it.
 */
package cn.selmezo.android.modules.user.utils;

import cn.selmezo.android.common.entity.model.PlaceholderEntity;

/**
 * Extends PlaceholderEntity but declares only static constants, with no instance state of its own.
 */
public class InternetInterface extends PlaceholderEntity {
    /**
     * Every main-API constant below is built by prefixing BASE_DIANPING_URL, so a change to it
     * moves all of them at once.
     */
    public static final String BASE_URL = "http://api.bizportal.example", BASE_DIANPING_URL = "http://api.bizportal.example/main_api";

    public static final String UNINSTALL_URL = BASE_DIANPING_URL + "/unloadback/unload";
    public static final String AUTH_URL = BASE_DIANPING_URL + "/api/v1/authCode";
    public static final String LOGIN_URL = BASE_DIANPING_URL + "/api/v1/my/login";
    /**
     * UPDATE_CHECK_URL and CHECK_UPDATE_URL resolve to the same string, so either name reaches the
     * same path.
     */
    public static final String UPDATE_CHECK_URL = BASE_DIANPING_URL + "/version";
    public static final String CHECK_UPDATE_URL = BASE_DIANPING_URL + "/version";
    /**
     * Ends at 'userid=' so the caller appends the id; PROJECT_MYCOMMENT_TOPIC below has no query
     * part at all.
     */
    public static final String PROJECT_MYCOMMENT_PROJECT = BASE_DIANPING_URL + "/api/v1/replay/listForMyProject?userid=";
    public static final String PROJECT_MYCOMMENT_ARTICLE = BASE_DIANPING_URL + "/api/v1/articlecomment/myArticleComments?userid=";
    public static final String PROJECT_MYCOMMENT_TOPIC = BASE_DIANPING_URL + "/api/v1/bbsnote/myBBSNoteByUserId";

    /**
     * Ends at 'page=', so the page number is appended directly after it.
     */
    public static final String MAIN_PROJECT_URL2 = BASE_DIANPING_URL + "/api/v1/index?page=";
    public static final String ALL_COMMENT_URL = BASE_DIANPING_URL + "/api/v1/comment/allComments?pageNumber=";
    public static final String PROJECT_WAP_URL = BASE_DIANPING_URL + "/project/info?projectId=";
    public static final String PROJECT_SEARCH_MY_REMARK = BASE_DIANPING_URL + "/api/v1/comment/myComments?userid=";
    public static final String PROJECT_SEARCH_MY_CONSULT = BASE_DIANPING_URL + "/api/v1/consult/myConsults?userid=";
    /**
     * Unlike the neighbours that end at 'userid=', this one already carries a complete userid
     * value of 100 in its query.
     */
    public static final String PROJECT_SEARCH_MY_COMMENT_PROJECT = BASE_DIANPING_URL + "/api/v1/comment/myComments?userid=100";
    public static final String PROJECT_SEARCH_MY_SHAER = BASE_DIANPING_URL + "/api/v1/share/myShares?userid=";
    //user
    public static final String USER_ICON_URL = BASE_DIANPING_URL + "/custom/protrait/source/";
    /**
     * 'uuid' is a literal last segment here, as in MODIFY_PHONE2 and UPLOAD_INFO_URL; nothing in
     * this class substitutes it.
     */
    public static final String UPLOAD_NICK_PASS_URL = BASE_DIANPING_URL + "/api/v1/my/profile/uuid";
    //project icon
    public static final String PROJECT_ICON_URL = BASE_DIANPING_URL + "/api/v1/logo?id=";
    //project search
    public static final String PROJECT_SEARCH_CATAGORY2 = BASE_DIANPING_URL + "/api/v1/category/list?type=cate&categoryId=";
    /**
     * The category-list constants share one path and differ only in the type query value, each
     * leaving categoryId open for the caller.
     */
    public static final String PROJECT_SEARCH_MONEY2 = BASE_DIANPING_URL + "/api/v1/category/list?type=money&categoryId=";
    public static final String PROJECT_SEARCH_PEOPLE2 = BASE_DIANPING_URL + "/api/v1/category/list?type=people&categoryId=";
    /**
     * The caller appends the keyword after 'search_LIKE_itemName='; nothing here encodes it.
     */
    public static final String PROJECT_SEARCH_KEY2 = BASE_DIANPING_URL + "/api/v1/search?search_LIKE_itemName=";
    /**
     * Ends in '?', so the caller supplies the whole query string from its first parameter on.
     */
    public static final String CLAIM_PROJECT_SEARCH = BASE_DIANPING_URL + "/api/v1/search/claim?";
    public static final String UNCLAIM_PROJECT_URL = BASE_DIANPING_URL + "/api/v1/project/unclaim/my";
    public static final String UNCLAIM_UPDATEPROJECT_URL = BASE_DIANPING_URL + "/api/v1/project/unclaim/myupdate";
    public static final String UPLOAD_PROJECT_URL = BASE_DIANPING_URL + "/api/v1/project/upload";

    //project consult
    public static final String PROJECT_CONSULT_URL = BASE_DIANPING_URL + "/api/v1/consult";
    public static final String MY_PROJECT = BASE_DIANPING_URL + "/api/v1/project/my/audit";
    public static final String MY_PROJECT_CONSULT = BASE_DIANPING_URL + "/api/v1/consult/toMe?userid=";
    public static final String MY_CLAIMPROJECT = BASE_DIANPING_URL + "/api/v1/project/unclaim";
    public static final String STOREADRESS_ADDNEWADRESS_URL = BASE_DIANPING_URL + "/api/v1/my/shopAddress/save";
    public static final String GET_MYSTORE_ADDRESS = BASE_DIANPING_URL + "/api/v1/my/shopAddress/list";
    public static final String PROJECT_COMMENT_URL = BASE_DIANPING_URL + "/api/v1/comment";
    public static final String FEEDBACK_URL = BASE_DIANPING_URL + "/api/v1/my/feedback";
    public static final String PROJECT_RECALL_URL = BASE_DIANPING_URL + "/api/v1/my/call";
    /**
     * PROJECT_DETAIL_URL goes through the transmit route with r=app/ItemInfo, while
     * PROJECT_DETAIL_URL2 uses the v1 project path; both end ready for an id to be appended.
     */
    public static final String PROJECT_DETAIL_URL = BASE_DIANPING_URL + "/transmit?r=app/ItemInfo&itemid=";
    public static final String PROJECT_DETAIL_URL2 = BASE_DIANPING_URL + "/api/v1/project/detail?id=";
    // collect
    public static final String COLLECT_COUNT_URL = BASE_DIANPING_URL + "/api/v1/collect/count?userid=";
    // integral
    public static final String INTEGRAL_URL = BASE_DIANPING_URL + "/api/v1/my/integral";
    // notice
    public static final String NOTICE_URL = BASE_DIANPING_URL + "/api/v1/notice";

    // project list
    public static final String FIND_PROJECT_URL = BASE_DIANPING_URL
            + "/transmit?r=app/ItemList&offset=";
    /**
     * Same transmit route as FIND_PROJECT_URL, but with comment=1 fixed before the open offset
     * parameter.
     */
    public static final String MAIN_PROJECT_URL = BASE_DIANPING_URL
            + "/transmit?r=app/ItemList&comment=1&offset=";
    //main banner project
    public static final String BANNER_PROJECT_URL = BASE_DIANPING_URL
            + "/api/v1/banner/get?columnId=1&projectId=6";
    /**
     * Ends in '/', so an image name is appended as the last path segment.
     */
    public static final String BANNER_IMAGE_URL = BASE_DIANPING_URL + "/custom/item-image/";
    /**
     * The image hosts are full literals rather than BASE_DIANPING_URL paths, and these two hold
     * the same value.
     */
    public static final String PROJECT_IMAGE_URL = "http://images.picturehost.example";
    public static final String MAIN_PROJECT_IMAGE_URL = "http://images.picturehost.example";

    //project search
    public static final String PROJECT_SEARCH_KEY = BASE_DIANPING_URL
            + "/transmit?r=app/ItemListSearchByKey&keyword=";
    /**
     * Each transmit search variant names its kind in r=app/... and ends on the single parameter
     * the caller fills.
     */
    public static final String PROJECT_SEARCH_MODEL = BASE_DIANPING_URL
            + "/transmit?r=app/ItemListSearchByModel&model=";
    public static final String PROJECT_SEARCH_CATAGORY = BASE_DIANPING_URL
            + "/transmit?r=app/ItemListSearchBycate&cat=";
    public static final String PROJECT_SEARCH_MONEY = BASE_DIANPING_URL
            + "/transmit?r=app/ItemListSearchByMon&mon=";
    public static final String PROJECT_SEARCH_PEOPLE = BASE_DIANPING_URL
            + "/transmit?r=app/ItemListSearchByPeople&people=";
    // find app
    public static final String FIND_APP_URL = BASE_DIANPING_URL
            + "/api/v1/findAPP";
    /**
     * Ends at 'id=' for appending the id of the entry to fetch.
     */
    public static final String FIND_APP_INFO_URL = BASE_DIANPING_URL
            + "/api/v1/findAPP/getDetail?id=";

    // franchise
    public static final String FRANCHISE_URL = BASE_DIANPING_URL
            + "/transmit?r=app/StoreList&itemid=";

    // phone Info Collect
    public static final String PHONE_INFO_COLLECT_URL = "http://app.bizportal.example/android/shangjibuild.php";
    // tongbao
    public static final String TONGBAO_SECRET = BASE_DIANPING_URL + "/api/v1/tongBao/my/list?";
    /**
     * Both phone constants sit under the authCode path and differ only in their last segments.
     */
    public static final String MODIFY_PHONE = BASE_DIANPING_URL + "/api/v1/authCode/getPhoneAuth";
    public static final String MODIFY_PHONE2 = BASE_DIANPING_URL + "/api/v1/authCode/updatePhoneAuth/uuid";
    //temp
    public static final String TEMP_PASSWORD = BASE_DIANPING_URL + "/api/v1/my/password/temporary/www";
    /**
     * The password constants share the my/password path; TEMP_PASSWORD ends in its own literal
     * last segment.
     */
    public static final String TEMP_PASSWORD_CHECK = BASE_DIANPING_URL + "/api/v1/my/password/temporary/check";
    public static final String UPDATE_PASSWORD = BASE_DIANPING_URL + "/api/v1/my/password/update";
    public static final String UPDATE_TEMP_PASSWORD = BASE_DIANPING_URL + "/api/v1/my/password/update/temporary";


    public static final String UPLOAD_INFO_URL = BASE_DIANPING_URL + "/api/v1/my/detail/upload/uuid";
    public static final String SAVE_THIRD_PARTY = BASE_DIANPING_URL + "/api/v1/my/saveThirdPartyLogin";
    //my message
    public static final String MYMESSAGE_ISCOME = BASE_DIANPING_URL + "/api/v1/my/myMessage/count";
    /**
     * MYMESSAGE_ISCOME and MY_MESSAGE_ISCOME differ only by one underscore in their names but
     * point to different paths, count and all/count.
     */
    public static final String MY_MESSAGE_ISCOME = BASE_DIANPING_URL + "/api/v1/my/myMessage/all/count";
    public static final String MY_MESSAGE_MYPUSHMESS = BASE_DIANPING_URL + "/api/v1/my/myMessage/pushmess";
    /**
     * Ends in '?', so the caller builds the query after it.
     */
    public static final String MY_REDPACKAGE = BASE_DIANPING_URL + "/api/v1/redPacket/my?";
    // 大学
    public static final String BASE_CMS_URL = "http://api.bizportal.example/cms";
    public static final String COLLEGE_ARTICLE_LIST = BASE_CMS_URL
            + "/admin/article/listByFolderId.json";
    /**
     * The collected checks and the article save use the main API base, while the article list,
     * support and comment calls use the CMS base.
     */
    public static final String COLLEGE_INIVATION_ISCOLLECTED = BASE_DIANPING_URL
            + "/api/v1/collect/isCollectTopic";
    public static final String COLLEGE_ARTICLE_ISCOLLECTED = BASE_DIANPING_URL
            + "/api/v1/collect/isCollectArticle";
    public static final String COLLEGE_ARTICLE_SUPPORT = BASE_CMS_URL
            + "/admin/support/addsupport.json";
    public static final String COLLEGE_ARTICLE_COLLECTED = BASE_DIANPING_URL
            + "/api/v1/collect/article/save";
    public static final String COLLEGE_ARTICLE_COMMENTS_LIST = BASE_CMS_URL
            + "/admin/comment/listByArticleId.json";
    public static final String COLLEGE_ARTICLE_ADD_COMMENT = BASE_CMS_URL
            + "/admin/comment/addComment.json";
    public static final String CREATOR_PROJECT_REPLY = BASE_DIANPING_URL
            + "/api/v1/replay/save";
    public static final String COLLEGE_ARTICLE_PROJECT_RECOMMEND = BASE_DIANPING_URL
            + "/api/v1/project/listProjectByCount";
    public static final String COLLEGE_NEWARTICLE = BASE_DIANPING_URL
            + "/api/v1/article/count";

    /**
     * The CREATOR_BBS_ constants all build on BASE_DIANPING_URL and end without a query string.
     */
    public static final String CREATOR_BBS_LIST = BASE_DIANPING_URL
            + "/api/v1/bbsnote";
    public static final String CREATOR_BBS_REPLY_LIST = BASE_DIANPING_URL
            + "/api/v1/replayNote/listByBbsnoteId";
    public static final String CREATOR_BBS_REPLY = BASE_DIANPING_URL
            + "/api/v1/replayNote";
    public static final String CREATOR_BBS_COLLECT = BASE_DIANPING_URL
            + "/api/v1/collect/bbsnote/save";
    public static final String CREATOR_BBS_OTHER_POST = BASE_DIANPING_URL
            + "/api/v1/bbsnote/listByUserId";
    public static final String CREATOR_BBS_OTHER_JOIN = BASE_DIANPING_URL
            + "/api/v1/replayNote/listByUserId";
    public static final String CREATOR_BBS_CREATE = BASE_DIANPING_URL
            + "/api/v1/bbsnote/create";
    public static final String CREATOR_BBS_TOPIC_LIST = BASE_DIANPING_URL
            + "/api/v1/bbsnote/listByTopicName";
    public static final String CREATOR_BBS_TOPIC_HOT = BASE_DIANPING_URL
            + "/api/v1/topic/hot";
    public static final String CREATOR_BBS_CATA_HOT = BASE_DIANPING_URL
            + "/api/v1/projectInfo/hot";
    public static final String CREATOR_BBS_TOPIC_SEARCH = BASE_DIANPING_URL
            + "/api/v1/topic/search";


    /**
     * 分页使用的url后缀
     */
    public static final String PAGE_SUFFIX_URL = "&offset=",
            PAGE_SUFFIX_PARAM = "&page=", SIZE_SUFFIX_PARAM = "&size=";

}
