/*
 * Holds the app's shared fixed values in one class of public static final fields: int result
 * codes, two request codes, workflow operation codes and small selector numbers, plus many string
 * keys and tags. Nothing here runs; other code reads the fields, so the values themselves are the
 * contract, and a comparison, switch or lookup matches only the exact int or string. Several int
 * families reuse the same small numbers, and a few string fields share one value, so a value alone
 * does not always show which constant produced it. Every field is a compile-time constant, so the
 * Java compiler copies each value into the classes that read it.
 */
package com.sellavo.client.app;

/**
 * The class declares no constructor and no methods, so it gets only the implicit public
 * no-argument constructor, and nothing in it needs an instance. Because every field is a static
 * final primitive or String set from a literal, readers in other classes hold a copy of the value
 * rather than a reference to this field. After changing a value, recompile every class that uses
 * it, or old copies keep the previous number or text.
 */
public class AppConstant {
    /**
     * The result codes 0, 200, 201, 500, 501, 502, 530 and 600 are all distinct, so they can be
     * case labels in one switch without a duplicate-label compile error. UNDEFINED_ERROR is 0,
     * which is also the default of an int field that was never assigned. An unset code field
     * therefore reads as this constant rather than as some other code.
     */
    public static final int UNDEFINED_ERROR = 0;//未知错误
    public static final int PARAMS_ERROR = 500;//参数错误
    public static final int UNAUTHORIZED_APPLY = 501;//未授权的申请"功能"
    public static final int AUTHORIZED_ERROR = 502;//验证信息错误
    public static final int NOT_FOUND = 201;//未找到资源
    public static final int SUCCESS = 200;//成功
    public static final int NOT_LOGIN = 530;//未登录
    /**
     * SYSTEM_ERROR has no note of its own; its only defining property here is the value 600, which
     * no other result code in this group uses.
     */
    public static final int SYSTEM_ERROR = 600;

    /**
     * The two request codes differ by one (257 and 258), so a single result handler can tell them
     * apart by exact comparison. Any other request code issued from the same place must avoid both
     * numbers, or its results would be taken for one of these.
     */
    public static final int REQUEST_CODE_TAKE_IMAGE = 257;
    public static final int REQUEST_CODE_BROWSER_IMAGE = 258;

    /**
     * The value of each key is the same text as its field name. They are string keys, not page
     * numbers or sizes; the actual numbers travel under these keys.
     */
    public static final String PAGE_NO = "PAGE_NO";
    public static final String PAGE_SIZE = "PAGE_SIZE";

    /**
     * The ten SP_ keys each equal their own field name, so no two of them collide. Any lookup
     * keyed by these strings finds an entry only under the exact text. Changing one of these
     * values separates it from entries written earlier under the old string.
     */
    public static final String SP_USER_ID = "SP_USER_ID";
    public static final String SP_LOGIN_ACCOUNT = "SP_LOGIN_ACCOUNT";
    public static final String SP_LOGIN_PASSWORD = "SP_LOGIN_PASSWORD";
    public static final String SP_USER_NAME = "SP_USER_NAME";
    public static final String SP_HEAD_IMG = "SP_HEAD_IMG";
    public static final String SP_USER_TYPE = "SP_USER_TYPE";
    public static final String SP_AGENT_NAME = "SP_AGENT_NAME";
    public static final String SP_USER_CONTACT = "SP_USER_CONTACT";
    public static final String SP_USER_SUPERVISOR = "SP_USER_SUPERVISOR";
    public static final String SP_USER_TELEPHONE = "SP_USER_TELEPHONE";

    /**
     * Both values equal their field names, so a listener comparing against the field and one
     * comparing against the literal text agree.
     */
    public static final String USER_INFO_UPDATE = "USER_INFO_UPDATE";
    public static final String USER_ICON_INFO = "USER_ICON_INFO";

    /**
     * NOTICE_READED keeps this spelling in both its name and its value, so code that matches the
     * literal must use the same spelling.
     */
    public static final String NOTICE_READED = "NOTICE_READED";

    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";

    /**
     * The nine HOME_, CROSS_ and DO_ tags each equal their field name and are pairwise distinct,
     * so an equals check picks out exactly one of them. AGENT_NOTIFY below breaks this pattern
     * with a mixed-case value.
     */
    public static final String HOME_COMPACT_SUCCESS = "HOME_COMPACT_SUCCESS";
    public static final String CROSS_OPERATE_SUCCESS = "CROSS_OPERATE_SUCCESS";
    public static final String HOME_CROSS_SUCCESS = "HOME_CROSS_SUCCESS";
    public static final String DO_COMPACT_SUCCESS = "DO_COMPACT_SUCCESS";
    public static final String DO_CROSS_SUCCESS = "DO_CROSS_SUCCESS";
    public static final String DO_SIGN_COMPACT_SUCCESS = "DO_SIGN_COMPACT_SUCCESS";
    public static final String DO_SIGN_CROSS_SUCCESS = "DO_SIGN_CROSS_SUCCESS";
    public static final String DO_UNDO_COMPACT_SUCCESS = "DO_UNDO_COMPACT_SUCCESS";
    public static final String DO_UNDO_CROSS_SUCCESS = "DO_UNDO_CROSS_SUCCESS";
    /**
     * The value "AgentNotify" is unrelated in text to UCODE_AGENT_NOTIFY further down, so the two
     * cannot be used in place of each other when matching.
     */
    public static final String AGENT_NOTIFY = "AgentNotify";

    /**
     * "CompactRecord" is also the value of UCODE_COMPACT_RECORD. Equal string literals are the
     * same interned object in Java, so neither equals nor == can tell which of the two fields a
     * given value came from.
     */
    public static final String COMPACT_RECORD = "CompactRecord";
    /**
     * COMPANY_TYPE uses lower snake case ("company_type") while its neighbours are upper case. A
     * case-sensitive comparison against "COMPANY_TYPE" would not match it.
     */
    public static final String COMPANY_TYPE = "company_type";
    /**
     * The PROVINCE_ and AGENT_CROSS_ keys here each equal their field name, and none repeats
     * another value in the file. Comparing by value therefore identifies a single constant.
     */
    public static final String AGENT_CROSS_INFO = "AGENT_CROSS_INFO";
    public static final String PROVINCE_ACCOUNT_INFO = "PROVINCE_ACCOUNT_INFO";
    public static final String PROVINCE_EXHIBITION_INFO = "PROVINCE_EXHIBITION_INFO";
    public static final String PROVINCE_JOIN_INFO = "PROVINCE_JOIN_INFO";
    public static final String PROVINCE_LEASE_INFO = "PROVINCE_LEASE_INFO";
    public static final String PROVINCE_FLEEING_INFO = "PROVINCE_FLEEING_INFO";
    public static final String PROVINCE_CROSS_INFO = "PROVINCE_CROSS_INFO";
    public static final String PROVINCE_DEBT_CONF_INFO = "PROVINCE_DEBT_CONF_INFO";
    public static final String PROVINCE_VISIT_INFO = "PROVINCE_VISIT_INFO";
    public static final String PROVINCE_POLYMER_INFO = "PROVINCE_POLYMER_INFO";
    public static final String PROVINCE_LOCAL_CHILD_INFO = "PROVINCE_LOCAL_CHILD_INFO";
    public static final String PROVINCE_LOCAL_INFO = "PROVINCE_LOCAL_INFO";
    public static final String PROVINCE_ENQUIRY_INFO = "PROVINCE_ENQUIRY_INFO";
    public static final String AGENT_CROSS_UN_CHECK = "AGENT_CROSS_UN_CHECK";
    /**
     * From here the values switch to mixed-case words such as "BiddingDemand" instead of the field
     * name. Matching has to use the value, since the field name and the text differ in both case
     * and wording.
     */
    public static final String BIDDING_DEMAND = "BiddingDemand";//投标需求
    public static final String CONTRACT_ASSESSMENT = "ContractReviewAssessment";//合同评估
    public static final String PURCHASE_PLAN = "PurchasePlan";
    public static final String FLEEING_GOODS_COMPLAIN = "FleeingGoodsComplain";//乱货投诉
    public static final String COMPANY_INFO_UPDATE = "COMPANY_INFO_UPDATE";//公司资料更新了
    public static final String APPLICATION_REPORT = "ApplicationReport";//现场报告

    /**
     * "LqxInsurance" keeps the Lqx spelling from the field name, which recurs in the
     * LQX_INSURANCE_ fields further down.
     */
    public static final String LQX_INSURANCE = "LqxInsurance";//保险
    public static final String LOAD_GUIDE = "LOAD_GUIDE";//是否加载引导图片
    /**
     * The value is the lower-case word "notice", which is shorter and differs in case from the
     * field name SERVICE_NOTICE.
     */
    public static final String SERVICE_NOTICE = "notice";//聊天推送消息

    public static final String CREDIT_REQUEST = "CreditRequest";//信用申请
    /**
     * The value "CreditApplication" is identical to CREDIT_APPLICATION further down. A check
     * against either field is true for both, so code cannot use the string to tell the two apart.
     */
    public static final String CREDIT_NEW_REQUEST = "CreditApplication";//新的信用申请
    public static final String QUALITY_COMPLAIN_REQUEST = "QualityComplainRequest";//品质投诉
    public static final String SERVICE_COMPALIN_REQUEST = "ServiceComplainRequest";//服务投诉
    public static final String SPECIAL_PRICE_REQUEST = "SpecialPriceRequest";//专用价申请
    public static final String SPECIAL_PRICE_SETTLE = "SpecialPriceSettle";//专用价格结算
    public static final String SERVICE_REQUEST = "ServiceRequest";//服务申请
    public static final String ENQUIRY_REQUEST = "EnquiryRequest";//询价申请

    /**
     * VISIT_REQUEST follows the same mixed-case pattern ("VisitRequest") as the request tags above
     * it, with no separate note.
     */
    public static final String VISIT_REQUEST = "VisitRequest";

    public static final String POLYMER_ENQUIRY_REQUEST = "PolymerEnquiryRequest";//高分子询价申请
    public static final String EXHIBITION_REQUEST = "ExhibitionRequest";//展会申请
    public static final String PICTURE_SAMPLE_REQUEST = "PictureSampleRequest";//图片样板
    /**
     * The three _FINISH_PROJECT tags equal their field names. This one has the only explaining
     * note; the bidding and contract ones are told apart only by their own text.
     */
    public static final String QUALITY_FINISH_PROJECT = "QUALITY_FINISH_PROJECT";//完成的项目-品质投诉
    public static final String BIDDING_FINISH_PROJECT = "BIDDING_FINISH_PROJECT";
    public static final String CONTRACT_FINISH_PROJECT = "CONTRACT_FINISH_PROJECT";
    /**
     * The _OPERATE_SUCCESS tags in this run each equal their field name, and no two share a value.
     * Each one is distinct from the matching _ADD_SUCCESS tag, such as QUALITY_ADD_SUCCESS just
     * below.
     */
    public static final String SERVICE_OPERATE_SUCCESS = "SERVICE_OPERATE_SUCCESS";
    public static final String SERVICE_REPORT_OPERATE_SUCCESS = "SERVICE_REPORT_OPERATE_SUCCESS";
    public static final String QUALITY_OPERATE_SUCCESS = "QUALITY_OPERATE_SUCCESS";
    public static final String QUALITY_ADD_SUCCESS = "QUALITY_ADD_SUCCESS";
    public static final String CREDIT_OPERATE_SUCCESS = "CREDIT_OPERATE_SUCCESS";
    public static final String CREDIT_NEW_OPERATE_SUCCESS = "CREDIT_NEW_OPERATE_SUCCESS";
    public static final String POLYMER_OPERATE_SUCCESS = "POLYMER_OPERATE_SUCCESS";
    public static final String PICTURE_SAMPLE_OPERATE_SUCCESS = "PICTURE_SAMPLE_OPERATE_SUCCESS";
    public static final String EXHIBITION_OPERATE_SUCCESS = "EXHIBITION_OPERATE_SUCCESS";
    public static final String SPECIAL_REQUEST_OPERATE_SUCCESS = "SPECIAL_REQUEST_OPERATE_SUCCESS";
    public static final String ACCOUNT_OPERATE_SUCCESS = "ACCOUNT_OPERATE_SUCCESS";
    public static final String BIDDING_OPERATE_SUCCESS = "BIDDING_OPERATE_SUCCESS";
    public static final String JOIN_OPERATE_SUCCESS = "JOIN_OPERATE_SUCCESS";

    /**
     * The six values differ only in the trailing digit, 1 through 6, and there is no _0. For
     * example, index 3 must produce "creditapplication_attachment_3" to match CREDIT_ATTACHMENT_3
     * exactly.
     */
    public static final String CREDIT_ATTACHMENT_1 = "creditapplication_attachment_1";//信用申请附件上传类型
    public static final String CREDIT_ATTACHMENT_2 = "creditapplication_attachment_2";//信用申请附件上传类型
    public static final String CREDIT_ATTACHMENT_3 = "creditapplication_attachment_3";//信用申请附件上传类型
    public static final String CREDIT_ATTACHMENT_4 = "creditapplication_attachment_4";//信用申请附件上传类型
    public static final String CREDIT_ATTACHMENT_5 = "creditapplication_attachment_5";//信用申请附件上传类型
    public static final String CREDIT_ATTACHMENT_6 = "creditapplication_attachment_6";//信用申请附件上传类型
    /**
     * The value "userInfo_type" mixes camel case and snake case, so it only matches that exact
     * casing.
     */
    public static final String USERINFO_TYPE = "userInfo_type";
    /**
     * ISFISRT_LOGIN keeps this spelling in both the field name and the value. Code that matches
     * the literal text must reproduce the spelling exactly.
     */
    public static final String ISFISRT_LOGIN = "ISFISRT_LOGIN";//是否第一次登陆
    public static final String LOCAL_CHILD_PRODUCT = "local_child_product";//本地经销商Tab页添加标识

    /**
     * "openAccount" is unrelated in text to UCODE_OPEN_ACCOUNT
     * ("crm_agent_servicerequestmg_openaccount"), so the two strings never compare equal.
     */
    public static final String OPEN_ACCOUNT = "openAccount";//零售户开户

    /**
     * The _EMPLOYEE_INFO keys in this block each equal their field name. Later keys in the same
     * family, such as CREDIT_EMPLOYEE_INFO, do not all follow that rule.
     */
    public static final String SERVICE_REPORT_EMPLOYEE_INFO = "SERVICE_REPORT_EMPLOYEE_INFO";
    public static final String CROSS_EMPLOYEE_INFO = "CROSS_EMPLOYEE_INFO";//跨区域报表
    public static final String SERVICE_COMP_EMPLOYEE_INFO = "SERVICE_COMP_EMPLOYEE_INFO";
    public static final String QUALITY_EMPLOYEE_INFO = "QUALITY_EMPLOYEE_INFO";
    public static final String FLEEING_EMPLOYEE_INFO = "FLEEING_EMPLOYEE_INFO";//乱货报表
    public static final String EXHIBITION_EMPLOYEE_INFO = "EXHIBITION_EMPLOYEE_INFO";//展会报表
    public static final String POLYMER_EMPLOYEE_INFO = "POLYMER_EMPLOYEE_INFO";//高分子询价
    public static final String ENQUIRY_EMPLOYEE_INFO = "ENQUIRY_EMPLOYEE_INFO";
    public static final String PICTURE_SAMPLE_EMPLOYEE_INFO = "PICTURE_SAMPLE_EMPLOYEE_INFO";
    public static final String TECHNICAL_EMPLOYEE_INFO = "TECHNICAL_EMPLOYEE_INFO";//技术服务报表
    public static final String ACCOUNT_EMPLOYEE_INFO = "ACCOUNT_EMPLOYEE_INFO";
    public static final String BIDDING_EMPLOYEE_INFO = "BIDDING_EMPLOYEE_INFO";
    public static final String CONTRACT_EMPLOYEE_INFO = "CONTRACT_EMPLOYEE_INFO";
    public static final String JOIN_EMPLOYEE_INFO = "JOIN_EMPLOYEE_INFO";
    public static final String LOCAL_EMPLOYEE_INFO = "LOCAL_EMPLOYEE_INFO";
    /**
     * The two PROVINCE_ keys are distinct from the earlier PROVINCE_..._INFO tags, so matching on
     * the "PROVINCE_" prefix alone would catch all of them.
     */
    public static final String PROVINCE_COMPANY_INFO = "PROVINCE_COMPANY_INFO";//省级公司
    public static final String PROVINCE_USER_INFO = "PROVINCE_USER_INFO";//省级用户
    /**
     * The _PRODUCT_INFO and _MATERIAL_INFO keys here each equal their field name, so an equals
     * check selects exactly one constant.
     */
    public static final String CROSS_PRODUCT_INFO = "CROSS_PRODUCT_INFO";//Cross产品类型和用于
    public static final String LOCAL_PRODUCT_INFO = "LOCAL_PRODUCT_INFO";//Local产品类型和部位
    /**
     * The double underscore appears in both the field name and the value. A literal written with a
     * single underscore would not match it.
     */
    public static final String LOCAL_ITEM_ADD__INFO = "LOCAL_ITEM_ADD__INFO";//增加项目信息
    public static final String FLEEING_PRODUCT_INFO = "FLEEING_PRODUCT_INFO";//Fleeing产品
    public static final String QUALITY_PRODUCT_INFO = "QUALITY_PRODUCT_INFO";//Quality产品
    public static final String ENQUIRY_PRODUCT_INFO = "ENQUIRY_PRODUCT_INFO";//询价产品
    public static final String LEASE_PRODUCT_INFO = "LEASE_PRODUCT_INFO";
    public static final String SPECIAL_REQUEST_PRODUCT_INFO = "SPECIAL_REQUEST_PRODUCT_INFO";
    public static final String DEBT_CONF_PRODUCT_INFO = "DEBT_CONF_PRODUCT_INFO";
    public static final String DEBT_PLAN_PRODUCT_INFO = "DEBT_PLAN_PRODUCT_INFO";
    public static final String PICTURE_SAMPLE_MATERIAL_INFO = "PICTURE_SAMPLE_MATERIAL_INFO";
    /**
     * The value shares the "specialPriceSettle_category_" prefix with SPECIAL_SETTLE_LIST,
     * SPECIAL_SETTLE_VERIFICATION and SPECIAL_SETTLE_CONTRACT further down. A prefix test on that
     * text therefore matches all four.
     */
    public static final String SPECIAL_DELIVERY_NOTE = "specialPriceSettle_category_deliveryNote";//专用结算交货单
    /**
     * The EDIT_ tags in this run each equal their field name. EDIT_NEWS_CHANNEL_CHANGED further
     * down is the exception, so a test on the "EDIT_" prefix of values would miss it.
     */
    public static final String EDIT_ACCOUNT_INFO = "EDIT_ACCOUNT_INFO";//开户编辑修改过了
    public static final String EDIT_FLEEING_INFO = "EDIT_FLEEING_INFO";//乱货编辑修改过了
    public static final String EDIT_JOIN_INFO = "EDIT_JOIN_INFO";//加盟申请编辑修改过了
    public static final String EDIT_LEASE_INFO = "EDIT_LEASE_INFO";//设备租借编辑修改过了
    public static final String EDIT_EXHIBITION_INFO = "EDIT_EXHIBITION_INFO";//展会活动申请编辑修改过了
    public static final String EDIT_DEBT_CONF_INFO = "EDIT_DEBT_CONF_INFO";//入库确认编辑修改过了
    public static final String EDIT_VISIT_INFO = "EDIT_VISIT_INFO";//抽检编辑修改过了
    public static final String EDIT_POLYMER_INFO = "EDIT_POLYMER_INFO";//高分子询价编辑修改过了
    public static final String EDIT_LOCAL_CHILD_INFO = "EDIT_LOCAL_CHILD_INFO";//经销商编辑修改过了
    public static final String EDIT_LOCAL_INFO = "EDIT_LOCAL_INFO";//本地申请编辑修改过了
    public static final String EDIT_ENQUIRY_INFO = "EDIT_ENQUIRY_INFO";//询价申请编辑修改过了
    public static final String EDIT_CROSS_INFO = "EDIT_CROSS_INFO";
    public static final String EDIT_PICTURE_SAMPLE_INFO = "EDIT_PICTURE_SAMPLE_INFO";
    public static final String EDIT_QUALITY_INFO = "EDIT_QUALITY_INFO";
    public static final String EDIT_SERVICE_COMP_INFO = "EDIT_SERVICE_COMP_INFO";
    public static final String EDIT_SERVICE_REPORT_INFO = "EDIT_SERVICE_REPORT_INFO";
    /**
     * The three ATTACH_ tags are distinct from each other and from every _ATTACHMENT_OPERATE key,
     * so they can be told apart by equals.
     */
    public static final String ATTACH_IMAGE = "ATTACH_IMAGE";
    public static final String ATTACH_FILE = "ATTACH_FILE";
    public static final String ATTACH_DELETE = "ATTACH_DELETE";
    /**
     * Each _ATTACHMENT_OPERATE key equals its field name and none repeats. The six
     * CREDIT_NEW_ATTACHMENTn_OPERATE keys carry the same 1 to 6 numbering as CREDIT_ATTACHMENT_1
     * through _6.
     */
    public static final String CREDIT_ATTACHMENT_OPERATE = "CREDIT_ATTACHMENT_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT1_OPERATE = "CREDIT_NEW_ATTACHMENT1_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT2_OPERATE = "CREDIT_NEW_ATTACHMENT2_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT3_OPERATE = "CREDIT_NEW_ATTACHMENT3_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT4_OPERATE = "CREDIT_NEW_ATTACHMENT4_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT5_OPERATE = "CREDIT_NEW_ATTACHMENT5_OPERATE";
    public static final String CREDIT_NEW_ATTACHMENT6_OPERATE = "CREDIT_NEW_ATTACHMENT6_OPERATE";
    public static final String ENQUIRY_ATTACHMENT_OPERATE = "ENQUIRY_ATTACHMENT_OPERATE";
    public static final String QUALITY_ATTACHMENT_OPERATE = "QUALITY_ATTACHMENT_OPERATE";
    public static final String TECHNICAL_ATTACHMENT_OPERATE = "TECHNICAL_ATTACHMENT_OPERATE";
    public static final String CONTRACT_ATTACHMENT_OPERATE = "CONTRACT_ATTACHMENT_OPERATE";//合同
    public static final String ACCOUNT_ATTACHMENT_OPERATE = "ACCOUNT_ATTACHMENT_OPERATE";//开户
    public static final String CROSS_ATTACHMENT_OPERATE = "CROSS_ATTACHMENT_OPERATE";//跨区域
    public static final String BIDDING_ATTACHMENT_OPERATE = "BIDDING_ATTACHMENT_OPERATE";
    public static final String EXHIBITION_ATTACHMENT_OPERATE = "EXHIBITION_ATTACHMENT_OPERATE";
    public static final String LEASE_ATTACHMENT_OPERATE = "LEASE_ATTACHMENT_OPERATE";
    public static final String PICTURE_SAMPLE_ATTACHMENT_OPERATE = "PICTURE_SAMPLE_ATTACHMENT_OPERATE";
    public static final String POLYMER_ATTACHMENT_OPERATE = "POLYMER_ATTACHMENT_OPERATE";
    public static final String LQX_INSURANCE_ATTACHMENT_OPERATE = "LQX_INSURANCE_ATTACHMENT_OPERATE";//保险
    public static final String LOCAL_ATTACHMENT_OPERATE = "LOCAL_ATTACHMENT_OPERATE";//本地申请
    public static final String LOCAL_PRODUCT_OPERATE = "LOCAL_PRODUCT_OPERATE";//本地申请产品
    public static final String LOCAL_CHILD_PRODUCT_OPERATE = "LOCAL_CHILD_PRODUCT_OPERATE";
    public static final String CROSS_PRODUCT_OPERATE = "CROSS_PRODUCT_OPERATE";
    public static final String LEASE_PRODUCT_OPERATE = "LEASE_PRODUCT_OPERATE";//租借
    public static final String SERVICE_REPORT_ATTACHMENT_OPERATE = "SERVICE_REPORT_ATTACHMENT_OPERATE";
    /**
     * The LQX_INSURANCE_ success, employee and finish tags use the same LQX_INSURANCE_ stem as
     * LQX_INSURANCE_ATTACHMENT_OPERATE above. Their values are not the "LqxInsurance" tag, so
     * comparing against one does not match the other.
     */
    public static final String LQX_INSURANCE_OPERATE_SUCCESS = "LQX_INSURANCE_OPERATE_SUCCESS";//保险
    public static final String LQX_INSURANCE_EMPLOYEE_INFO = "LQX_INSURANCE_EMPLOYEE_INFO";
    public static final String LQX_INSURANCE_FINISH_PROJECT = "LQX_INSURANCE_FINISH_PROJECT";
    public static final String SERVICE_COMP_OPERATE_SUCCESS = "SERVICE_COMP_OPERATE_SUCCESS";
    public static final String LOCAL_OPERATE_SUCCESS = "LOCAL_OPERATE_SUCCESS";
    public static final String LOCAL_ADD_SUCCESS = "LOCAL_ADD_SUCCESS";//添加项目
    public static final String LEASE_OPERATE_SUCCESS = "LEASE_OPERATE_SUCCESS";//租借成功
    public static final String LEASE_ADD_SUCCESS = "LEASE_ADD_SUCCESS";//租借添加
    /**
     * The fleeing product, success and add tags are three distinct strings.
     * FLEEING_ATTACHMENT_OPERATE further down completes the same family.
     */
    public static final String FLEEING_PRODUCT_OPERATE = "FLEEING_PRODUCT_OPERATE";//乱货申请产品列表操作
    public static final String FLEEING_OPERATE_SUCCESS = "FLEEING_OPERATE_SUCCESS";//乱货申请成功
    public static final String FLEEING_ADD_SUCCESS = "FLEEING_ADD_SUCCESS";//乱货申请添加
    public static final String VISIT_EMPLOYEE_INFO = "VISIT_EMPLOYEE_INFO";
    public static final String VISIT_OPERATE_SUCCESS = "VISIT_OPERATE_SUCCESS";
    public static final String FLEEING_ATTACHMENT_OPERATE = "FLEEING_ATTACHMENT_OPERATE";
    /**
     * "TechnicalServices" is a mixed-case tag, while the TECHNICAL_ keys next to it are upper
     * case. The two styles never compare equal.
     */
    public static final String TECHNICAL_SERVICES = "TechnicalServices";//技术服务
    public static final String SERVICE_REPORT_TYPE_INFO = "SERVICE_REPORT_TYPE_INFO";//技术服务报告
    public static final String TECHNICAL_OPERATE_SUCCESS = "TECHNICAL_OPERATE_SUCCESS";
    public static final String TECHNICAL_ADD_SUCCESS = "TECHNICAL_ADD_SUCCESS";
    public static final String SERVICE_EMPLOYEE_INFO = "SERVICE_EMPLOYEE_INFO";
    public static final String ENQUIRY_OPERATE_SUCCESS = "ENQUIRY_OPERATE_SUCCESS";
    public static final String VISIT_ATTACHMENT_OPERATE = "VISIT_ATTACHMENT_OPERATE";
    public static final String SERVICE_ATTACHMENT_OPERATE = "SERVICE_ATTACHMENT_OPERATE";
    /**
     * This value is the same string as CREDIT_NEW_REQUEST, so a match on one of them is also a
     * match on the other.
     */
    public static final String CREDIT_APPLICATION = "CreditApplication";//信用申请
    public static final String SPECIAL_REQUEST_PRODUCT_OPERATE = "SPECIAL_REQUEST_PRODUCT_OPERATE";
    public static final String DEBT_CONF_PRODUCT_OPERATE = "DEBT_CONF_PRODUCT_OPERATE";
    /**
     * This value spells "catagory", while the two keys below use "category". A check for the
     * prefix "specialPriceRequest_category_" matches the quotation and contract keys but not this
     * one.
     */
    public static final String SPECIAL_REQUEST_TENDER = "specialPriceRequest_catagory_tender";//专用报价单标书
    public static final String SPECIAL_REQUEST_QUOTATION = "specialPriceRequest_category_quotation";//专用报价单专用报价
    public static final String SPECIAL_REQUEST_CONTRACT = "specialPriceRequest_category_signedContract";//专用报价单签订合同
    /**
     * The three SPECIAL_..._ATTACHMENT_OPERATE keys follow the same tender, quotation and contract
     * order as the three category values just above.
     */
    public static final String SPECIAL_TENDER_ATTACHMENT_OPERATE = "SPECIAL_TENDER_ATTACHMENT_OPERATE";//专用报价单标书
    public static final String SPECIAL_QUOTATION_ATTACHMENT_OPERATE = "SPECIAL_QUOTATION_ATTACHMENT_OPERATE";//专用报价单专用报价
    public static final String SPECIAL_CONTRACT_ATTACHMENT_OPERATE = "SPECIAL_CONTRACT_ATTACHMENT_OPERATE";//专用报价单签订合同
    public static final String SERVICE_COMP_ATTACHMENT_OPERATE = "SERVICE_COMP_ATTACHMENT_OPERATE";
    /**
     * The _ADD_SUCCESS, _FINISH_INFO and _FINISH tags here each equal their field name and do not
     * repeat anywhere else in the file.
     */
    public static final String SPECIAL_REQUEST_ADD_SUCCESS = "SPECIAL_REQUEST_ADD_SUCCESS";//专用报价单添加
    public static final String SPECIAL_REQUEST_FINISH_INFO = "SPECIAL_REQUEST_FINISH_INFO";//专用报价单完成
    public static final String SETTLE_REQUEST_FINISH_INFO = "SETTLE_REQUEST_FINISH_INFO";//专用结算完成
    public static final String SETTLE_REQUEST_SERVICE_FINISH = "SETTLE_REQUEST_SERVICE_FINISH";//专用结算完成跳转首页
    public static final String PRICE_REQUEST_EMPLOYEE_INFO = "PRICE_REQUEST_EMPLOYEE_INFO";//专用报价
    public static final String PRICE_SETTLE_EMPLOYEE_INFO = "PRICE_SETTLE_EMPLOYEE_INFO";//专用结算
    public static final String CROSS_ADD_SUCCESS = "CROSS_ADD_SUCCESS";//跨区域添加成功
    public static final String EDIT_CREDIT_INFO = "EDIT_CREDIT_INFO";//信用申请编辑修改过了
    public static final String EDIT_SERVICE_INFO = "EDIT_SERVICE_INFO";//服务申请编辑修改过了
    /**
     * The value is "NEWS_CHANNEL_CHANGED", without the EDIT_ prefix of the field name. Code must
     * compare against this text, not against the name.
     */
    public static final String EDIT_NEWS_CHANNEL_CHANGED = "NEWS_CHANNEL_CHANGED";//频道有变化
    public static final String EDIT_CROSS_OPINION = "EDIT_CROSS_OPINION";//跨区域意见
    public static final String EDIT_CREDIT_NEW_INFO = "EDIT_CREDIT_NEW_INFO";//新信用
    public static final String EDIT_COMPANY_INFO = "EDIT_COMPANY_INFO";//公司情况
    public static final String EDIT_SETTLE_INFO = "EDIT_SETTLE_INFO";//专用结算编辑修改过了
    public static final String CONTRACT_OPERATE_SUCCESS = "CONTRACT_OPERATE_SUCCESS";
    public static final String EDIT_COMPACT_OPINION = "EDIT_COMPACT_OPINION";
    public static final String QUALITY_PRODUCT_OPERATE = "QUALITY_PRODUCT_OPERATE";//品质添加产品操作
    /**
     * The three SETTLE_..._ATTACHMENT_OPERATE keys go with the settle category strings below by
     * their list, delivery and contract wording only. Nothing in this class links them.
     */
    public static final String SETTLE_LIST_ATTACHMENT_OPERATE = "SETTLE_LIST_ATTACHMENT_OPERATE";
    public static final String SETTLE_DELIVERY_ATTACHMENT_OPERATE = "SETTLE_DELIVERY_ATTACHMENT_OPERATE";
    public static final String SETTLE_CONTRACT_ATTACHMENT_OPERATE = "SETTLE_CONTRACT_ATTACHMENT_OPERATE";
    public static final String SETTLE_OPERATE_SUCCESS = "SETTLE_OPERATE_SUCCESS";
    public static final String SPECIAL_SETTLE_LIST = "specialPriceSettle_category_settleList";//专用结算清单
    public static final String SPECIAL_SETTLE_VERIFICATION = "specialPriceSettle_category_verification";//专用结算核对
    public static final String SPECIAL_SETTLE_CONTRACT = "specialPriceSettle_category_contract";//专用结算合同
    /**
     * "debtPlan" starts with a lower-case letter, unlike the mixed-case tags such as
     * "DebtConfirmation". So a comparison that ignores neither case nor spelling treats them as
     * unrelated.
     */
    public static final String DEBT_PLAN = "debtPlan";
    public static final String DEBT_PLAN_USE_PRODUCT = "DEBT_PLAN_USE_PRODUCT";//使用产品列表
    public static final String DEBT_PLAN_ATTACHMENT_OPERATE = "DEBT_PLAN_ATTACHMENT_OPERATE";
    public static final String DEBT_PLAN_EMPLOYEE_INFO = "DEBT_PLAN_EMPLOYEE_INFO";
    public static final String DEBT_PLAN_OPERATE_SUCCESS = "DEBT_PLAN_OPERATE_SUCCESS";
    public static final String DEBT_PLAN_ADD_SUCCESS = "DEBT_PLAN_ADD_SUCCESS";
    public static final String DEBT_PLAN_PRODUCT_OPERATE = "DEBT_PLAN_PRODUCT_OPERATE";
    public static final String DEBT_PLAN_PRODUCT_UPDATE = "DEBT_PLAN_PRODUCT_UPDATE";
    public static final String DEBT_PLAN_FINISH_PROJECT = "DEBT_PLAN_FINISH_PROJECT";//完成申请
    /**
     * The field name keeps the WATRER spelling, while its value spells "LocalWaterproofProject".
     * Code that refers to it must use the field name exactly as written.
     */
    public static final String LOCAL_WATRER_PROOF_PROJECT = "LocalWaterproofProject";
    public static final String CROSS_WATER_PROOF_PROJECT = "CrossWaterproofProject";
    /**
     * The DEBT_CONF_ keys in this block each equal their field name, while DEBT_CONFIRMATION
     * itself is the mixed-case "DebtConfirmation".
     */
    public static final String DEBT_CONFIRMATION = "DebtConfirmation";
    public static final String CONTACT_LETTER = "ContactLetter";
    public static final String DEBT_CONF_FINISH_PROJECT = "DEBT_CONF_FINISH_PROJECT";//入库确认表完成申请
    public static final String DEBT_CONF_ATTACHMENT_OPERATE = "DEBT_CONF_ATTACHMENT_OPERATE";
    public static final String DEBT_CONF_EMPLOYEE_INFO = "DEBT_CONF_EMPLOYEE_INFO";
    public static final String DEBT_CONF_OPERATE_SUCCESS = "DEBT_CONF_OPERATE_SUCCESS";
    public static final String DEBT_CONF_ADD_SUCCESS = "DEBT_CONF_ADD_SUCCESS";
    public static final String DEBT_CONF_OPERATE_UNIT = "DEBT_CONF_OPERATE_UNIT";
    public static final String DEBT_CONF_OWNER_INFO = "DEBT_CONF_OWNER_INFO";
    /**
     * Every FLOW_ value begins with the lower-case "flow_" prefix, so a prefix test on "flow_"
     * picks out exactly these nine among the strings in this class.
     */
    public static final String FLOW_EQIPMENT_LEASE = "flow_equipmentLease";//租借
    public static final String FLOW_REPAIR_RECORD_AUDIT = "flow_repair_record_audit";//维修记录审批
    public static final String FLOW_LEASE_FEEDBACK = "flow_leaseFeedback";//租借设备反馈
    public static final String FLOW_JOIN_APPLY_AUDIT = "flow_join_apply_audit";//加盟申请审批
    public static final String FLOW_QUESTION_GOVERN_KEY = "flow_question_govern_key";//问题治理审批
    public static final String FLOW_PRODUCT_QIHUA = "flow_product_qihua";//产品企划立项审批
    public static final String FLOW_PRODUCT_ZONGGONG = "flow_product_zonggong";//产品总工提交审批
    public static final String FLOW_PRODUCT_CHANPIN = "flow_product_chanpin";//新产品开发申请
    public static final String FLOW_LEAVE_EX = "flow_leave_ex";//请假
    /**
     * The six upper-case attachment keys here and the six lower-case "joinapply_category_" values
     * below list the same subjects in the same order. They run ensure person, business, org code,
     * tax registration, legal person, supervisor.
     */
    public static final String JOIN_ENSURE_PERSON_ATTACHMENT = "JOIN_ENSURE_PERSON_ATTACHMENT";//加盟担保人资料附件
    public static final String JOIN_BUSSINESS_ATTACHMENT = "JOIN_BUSSINESS_ATTACHMENT";//加盟申请营业执照附件
    public static final String JOIN_ORG_CODE_ATTACHMENT = "JOIN_ORG_CODE_ATTACHMENT";//加盟申请组织机构代码附件
    public static final String JOIN_TAX_REG_ATTACHMENT = "JOIN_TAX_REG_ATTACHMENT";//加盟申请税务附件
    public static final String JOIN_LEGAL_PERSON_ATTACHMENT = "JOIN_LEGAL_PERSON_ATTACHMENT";//加盟申请法人资料附件
    public static final String JOIN_SUPERVISOR_ATTACHMENT = "JOIN_SUPERVISOR_ATTACHMENT";//加盟申请监督人资料附件
    /**
     * All six values share the "joinapply_category_" prefix, so a prefix test matches exactly this
     * group.
     */
    public static final String JOIN_ENSURE_PERSON_ID = "joinapply_category_ensureperson_idcard";//加盟担保人身份证
    public static final String JOIN_BUSSINESS_LINCENSE = "joinapply_category_bussiness_license";//加盟申请营业执照
    public static final String JOIN_ORG_CODE_LINCENSE = "joinapply_category_orgcode_license";//加盟申请组织机构登记证
    public static final String JOIN_TAX_REG_LINCENSE = "joinapply_category_tax_reg_license";//加盟申请税务登记证
    public static final String JOIN_LEGAL_PERSON_ID = "joinapply_category_legalperson_idcard";//加盟申请法人身份证
    public static final String JOIN_SUPERVISOR_ID = "joinapply_category_supervisor_idcard";//监督人身份证

    /**
     * These selectors reuse small numbers: OPTION_TYPE_UNLOCK and NATIVE_LIST_TYPE are both 0, and
     * OPTION_TYPE_BACK and CROSS_LIST_TYPE are both 1. Since all are plain ints, a method taking
     * one family's int will also accept the other's without any error. FIRST_TASK_FLAG is 8, the
     * one number missing from the operation codes below.
     */
    public static final int FIRST_TASK_FLAG = 8;
    public static final int OPTION_TYPE_UNLOCK = 0;
    public static final int OPTION_TYPE_BACK = 1;
    public static final int NATIVE_LIST_TYPE = 0;
    public static final int CROSS_LIST_TYPE = 1;

    public static final String CONTACT_FINISH_PROJECT_INFO = "CONTACT_FINISH_PROJECT_INFO";//联络函完成审批
    public static final String AGENT_FLEEING_INFO = "AGENT_FLEEING_INFO";//乱货申请
    public static final String CONTACT_LETTER_EMPLOYEE_INFO = "CONTACT_LETTER_EMPLOYEE_INFO";//联络函审批
    public static final String VIDEO_TYPE = "VIDEO_TYPE";//视频使用类型
    public static final String EDIT_SPECIAL_REQUEST_INFO = "EDIT_SPECIAL_REQUEST_INFO";//专用报价单编辑修改过了
    public static final String EDIT_BIDDING_INFO = "EDIT_BIDDING_INFO";//投标需求编辑修改过了
    public static final String EDIT_CONTRACT_INFO = "EDIT_CONTRACT_INFO";//合同评估编辑修改过了
    public static final String EDIT_CONTACT_LETTER_INFO = "EDIT_CONTACT_LETTER_INFO";//联络函编辑修改过了
    public static final String CONTACT_LETTER_ATTACHMENT_OPERATE = "CONTACT_LETTER_ATTACHMENT_OPERATE";
    /**
     * The value is "PROVINCE_EMPLOYEE_INFO", not the field name, and no other field in this class
     * uses that text. Searches and comparisons must use the value.
     */
    public static final String CREDIT_EMPLOYEE_INFO = "PROVINCE_EMPLOYEE_INFO";
    public static final String CREDIT_NEW_EMPLOYEE_INFO = "CREDIT_NEW_EMPLOYEE_INFO";
    public static final String LEASE_EMPLOYEE_INFO = "LEASE_EMPLOYEE_INFO";
    public static final String CONTACT_LETTER_OPERATE_SUCCESS = "CONTACT_LETTER_OPERATE_SUCCESS";
    /**
     * The operation codes cover 1 to 7 and 9 to 12 with no repeats, so each can be its own case
     * label. They are listed out of numeric order: FEED_BACK_OPTION is 10 and UNDO_OPERATE is 9.
     * Their values also overlap the 0 and 1 selectors above.
     */
    public static final int FEED_BACK_OPTION = 10;
    public static final int UNDO_OPERATE = 9;
    public static final int REPORT_OPERATE = 1;
    public static final int SIGN_OPERATE = 2;
    public static final int FORWARD_OPERATE = 3;
    public static final int TRANS_FORWARD_OPERATE = 4;
    public static final int BACK_OPERATE = 5;
    public static final int FINISH_OPERATE = 6;
    public static final int OVER_OPERATE = 7;
    public static final int SPECIFY_REPORT_OPERATE = 11;
    public static final int SPECIFY_FORWARD_OPERATE = 12;

    /**
     * APP_AGENT_TYPE 0 and APP_CHECK_TYPE 1 are the same numbers as the list and option selectors.
     * A bare 0 or 1 therefore does not show which of these families it belongs to.
     */
    public static final int APP_AGENT_TYPE = 0;
    public static final int APP_CHECK_TYPE = 1;

    /**
     * Most UCODE_ values start with "crm_agent_". Four do not: UCODE_COMPACT_RECORD,
     * UCODE_CONTACT_LETTER, UCODE_FLOW_JOIN_APPLY_AUDIT and UCODE_LQX_INSURANCE. So a prefix test
     * on "crm_agent_" misses those four.
     */
    public static final String UCODE_AGENT_NOTIFY = "crm_agent_servicerequestmg_notify";
    public static final String UCODE_AGENT_NOTICE = "crm_agent_notice";
    public static final String UCODE_OPEN_ACCOUNT = "crm_agent_servicerequestmg_openaccount";//零售户开户
    public static final String UCODE_COMPACT_RECORD = "CompactRecord";
    public static final String UCODE_CREDIT_REQUEST = "crm_agent_servicerequestmg_credit";//信用申请
    public static final String UCODE_APPLICATION_REPORT = "crm_agent_servicerequestmg_apply";//现场报告
    public static final String UCODE_QUALITY_COMPLAIN_REQUEST = "crm_agent_complainandsuggest_quality";//品质投诉
    public static final String UCODE_SPECIAL_PRICE_REQUEST = "crm_agent_servicerequestmg_specialprice";//专用价申请
    public static final String UCODE_SPECIAL_PRICE_SETTLE = "crm_agent_servicerequestmg_pricesettle";//专用结算
    public static final String UCODE_SERVICE_REQUEST = "crm_agent_servicerequestmg_service";//服务申请
    public static final String UCODE_SERVICE_COMPALIN_REQUEST = "crm_agent_complainandsuggest_service";//服务投诉
    public static final String UCODE_ENQUIRY_REQUEST = "crm_agent_servicerequestmg_enquiry";//询价申请
    public static final String UCODE_CROSS_WATER_PROOF = "crm_agent_servicerequestmg_crossprojectreport";//跨区域防水项目报备
    /**
     * This value is identical to UCODE_CROSS_WATER_PROOF on the line above. Comparing a code
     * against either field matches both, so the string cannot show which of the two was meant.
     */
    public static final String UCODE_CROSS_WATER_PROOF_CHECK = "crm_agent_servicerequestmg_crossprojectreport";//区县业务员跨区域报备审批
    public static final String UCODE_DEBT_CONFIRMATION = "crm_agent_servicerequestmg_seorder";//入库确认
    public static final String UCODE_CONTACT_LETTER = "crm_servicerequestmg_contactletter";//联络函

    public static final String UCODE_VISIT_REQUEST = "crm_agent_servicerequestmg_visit";//抽检申请
    public static final String UCODE_POLYMER_ENQUIRY = "crm_agent_servicerequestmg_highenquiry";//高分子询价
    public static final String UCODE_EXHIBITION_REQUEST = "crm_agent_servicerequestmg_exhibition";//展会申请
    public static final String UCODE_PICTURE_SAMPLE_REQUEST = "crm_agent_servicerequestmg_sample";//图片样板
    public static final String UCODE_TECHNICAL_SERVICES = "crm_agent_servicerequestmg_tech";//技术服务
    public static final String UCODE_CREDIT_APPLICATION = "crm_agent_servicerequestmg_newcredit";//新信用
    public static final String UCODE_BIDDING_DEMAND = "crm_agent_servicerequestmg_bidding";//投标需求
    public static final String UCODE_CONTRACT_ASSESSMENT = "crm_agent_servicerequestmg_contractaudit";//合同评估
    public static final String UCODE_FLEEING_GOODS_COMPLAIN = "crm_agent_complainandsuggest_fleeing";//乱货投诉
    public static final String UCODE_FLOW_JOIN_APPLY_AUDIT = "ucode_joinapply";//加盟申请
    public static final String UCODE_DEBT_PLAN = "crm_agent_servicerequestmg_debtplan";
    public static final String UCODE_LOCAL_WATRER_PROOF = "crm_agent_servicerequestmg_localprojectreport";//本地防水项目报备
    public static final String UCODE_FLOW_EQIPMENT_LEASE = "crm_agent_servicerequestmg_equip";//设备租借
    public static final String UCODE_LQX_INSURANCE = "crm_servicerequestmg_lqxinsurance";//保险

    /**
     * The value equals the field name. It is a string key, and the tab position itself is stored
     * under it rather than being this string.
     */
    public static final String HOME_CURRENT_TAB_POSITION = "HOME_CURRENT_TAB_POSITION";//首页当前显示的是哪一项

    //业务员
    public static final String PERSONAL_TYPE = "member";

    /**
     * This value equals its field name and differs from SERVICE_REPORT_OPERATE_SUCCESS and the
     * other service report tags, so an equals check tells them apart.
     */
    public static final String SERVICE_REPORT_FINISH_INFO = "SERVICE_REPORT_FINISH_INFO";//现场服务报备记录申请完成

    /**
     * The file name "CRM.apk" is fixed at compile time. Changing it needs a rebuild of every class
     * that reads it.
     */
    public static final String APK_NAME = "CRM.apk";
}
