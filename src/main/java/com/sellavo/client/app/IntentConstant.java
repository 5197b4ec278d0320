/*
 * Holds string key constants, grouped by feature in the doc comments, for passing values between
 * screens. Each key is only a name: senders and receivers must use the same constant, and two
 * constants with the same value would collide. All values here are distinct, though several differ
 * from their field names, e.g. PRODUCT_ID is "product_parent_id" and ACTIVITY_RESULT is
 * "activity_result_class".
 */
package com.sellavo.client.app;

public class IntentConstant {
    /**
     * 图片上传 路径
     */
    public static final String IMAGE_UPLOAD = "image_upload";

    /**
     * 文件类型
     */
    public static final String FILE_TYPE = "file_type";

    /**
     * 图片浏览 Constant
     */
    public static final String IMAGE_BROWSER_LIST = "image_browser_list";
    /**
     * Pairs with IMAGE_BROWSER_LIST; the value lacks the "image_" prefix, so use the constant
     * rather than retyping a string.
     */
    public static final String IMAGE_BROWSER_INIT_INDEX = "browser_init_index";

    /**
     * 产品编辑
     */
    public static final String PRODUCT_DETAIL = "product_detail";
    public static final String PRODUCT_ID = "product_parent_id";
    public static final String PRODUCT_INDEX = "product_index";
    public static final String PRODUCT_UCODE = "product_ucode";
    public static final String PRODUCT_ERP_CODE = "product_erp_code";

    /**
     * 通用内容界面类型
     */
    public static final String FRAGMENT_TYPE = "fragment_type";

    /**
     * 选人类型
     */
    public static final String INTENT_ADMIN_TYPE = "admin_select_type";

    /**
     * 默认通用Intent参数
     */
    public static final String DATA_REFRESH = "activity_refresh";
    /**
     * Generic keys in the DATA_REFRESH group, for screens without a feature-specific key.
     */
    public static final String ACTIVITY_MSG = "activity_msg";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String ACTIVITY_STRING = "activity_string";
    public static final String ACTIVITY_RESULT = "activity_result_class";
    public static final String ACTIVITY_TITLE = "activity_title";

    /**
     * 数量选择 当前值/最大数量
     */
    public static final String CURRENT_NUMBER = "current_number";
    /**
     * Paired with CURRENT_NUMBER for a quantity picker, giving its upper bound.
     */
    public static final String MAX_NUMBER = "max_number";

    /**
     * 本地采购需要的参数
     */
    public static final String LOCAL_DETAIL_ENTITY = "local_detail_entity";

    /**
     * 服务档案修改 传参
     */
    public static final String SERVICE_OBJ = "service_obj";
    public static final String COMPANY_OBJ = "company_obj";
    public static final String USERINFO_OBJ = "userinfo_obj";

    /**
     * 简单编辑传入传出参数
     * 按顺序进行增删
     */
    public static final String EDIT_CONTENT = "edit_content";
    public static final String EDIT_INDEX = "edit_index";
    public static final String EDIT_MUST = "edit_must";
    /**
     * These two values drop the "edit_" prefix that the rest of the group uses.
     */
    public static final String EDIT_INPUT_TYPE = "input_type";
    public static final String EDIT_LENGTH = "input_length";

    /**
     *年度工程/开户信息 是否是编辑
     */
    public static final String OPERATE_TYPE = "operate_type";

    /**
     * 消息通知id
     */
    public static final String NOTICE_ID = "notice_id";
    /**
     * The value is "notice_status", shorter than the field name.
     */
    public static final String NOTICE_READ_STATUS = "notice_status";

    /**
     * 流程通用参数
     */
    public static final String FLOW_ID = "flow_Id";
    /**
     * FLOW_ID's value has an uppercase I, "flow_Id"; keys are case-sensitive, so "flow_id" would
     * not match.
     */
    public static final String FLOW_STATUS = "flow_status";
    public static final String FLOW_PROJECT_ID = "flow_projectId";
    public static final String FLOW_BILLS_NO = "flow_billsNo";

    /**
     * 本地防水审批流程，强制处理意见
     */
    public static final String OVER_OPINION = "overOpinionConfig";
    /**
     * 本地防水审批流程，退回处理意见
     */
    public static final String BACK_OPINION = "backOpinionConfig";
    /**
     * 本地防水审批流程，转交处理意见
     */
    public static final String TRANS_FORWARD_OPINION = "transForwardOpinionConfig";
    /**
     * 本地防水审批流程，转交处理意见
     */
    public static final String FORWARD_OPINION = "forwardOpinionConfig";

    /**
     * 流程状态：T_WFT:流程任务表   T_WFH:流程历史表   wft_Flow_State:流程状态
     */
    public static final String WFT_FLOW_STATE = "wft_Flow_State";

    /**
     * 租债物 有无下个节点的表单
     */
    public static final String HAS_FLOW_STEP = "has_flow_step";


    /**
     * for city chose
     */
    public static final String PROVINCE_ID = "province_id";
    /**
     * City-chooser keys come in id and name pairs, one pair for the province and one for the city.
     */
    public static final String PROVINCE_NAME = "province_name";
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";

    /**
     * geolocationEntity
     */
    public static final String GEOLOCATION_ID = "geolocation_id";
    /**
     * Pairs with GEOLOCATION_ID in the same id and name pattern as the city keys.
     */
    public static final String GEOLOCATION_NAME = "geolocation_name";

    /**
     * 流程审批界面 Orientation
     */
    public static final String NEXT_TASK_DEF_KEY = "next_task_def_key";

    /**
     * 是否到了最后一步
     */
    public static final String TASK_DEF_KEY = "task_def_key";

    /**
     * 案件跟踪 传值
     */
    public static final String FLOW_TYPE = "flow_type";
    /**
     * These continue the case-tracking group begun by FLOW_TYPE.
     */
    public static final String TASK_ID = "task_id";
    public static final String TASK_NAME = "task_name";
    public static final String HAS_OPINION = "has_opinion";
    public static final String FLOW_UPDATE_SIGN = "flow_update_sign";

    /**
     * 判断是否为应收账款申请流程
     */
    public static final String PROJECT_TYPE = "project_type";
    /**
     * Paired with PROJECT_TYPE in the receivables-application group.
     */
    public static final String IS_APPLY_LIST = "is_apply_list";

    /**
     * 判断是否从债务计划过来
     */
    public static final String IS_DEBT_PLAN = "is_debt_plan";
    /**
     * Sent alongside IS_DEBT_PLAN; the value's type is set by the callers, not here, so sender and
     * receiver must agree on it.
     */
    public static final String DEBT_PLAN_IDS = "debt_plan_ids";  // 债务计划ID

    /**
     * 是否为单选
     */
    public static final String IS_SINGLE_CHOICE = "is_single_choice";


    /**
     * 多分公司标记
     */
    public static final String MULTI_BRANCH_FLAG = "multiBranchFlag";

    /**
     * 需要生成的应收账款确认函
     */
    public static final String GENERATE_DEBT_CONFIRM = "generate_debt_confirm";
}
