/*
 * Declares the Retrofit contract between this client and its server. Each method maps one relative
 * endpoint, an HTTP verb and a request encoding to a result type. Retrofit builds a proxy from the
 * interface and turns every argument into a form field, query parameter, path segment or multipart
 * part. All methods except refreshToken return an rx.Observable, which sends its request when
 * subscribed. Many record kinds repeat a list, detail, delete, add and update set of calls. The
 * workflow calls act on one flow item, named by the pair of a work id and a workflowDefKey.
 */
package com.sellavo.client.api;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.Agent;
import com.sellavo.client.bean.AgentDetail;
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.bean.AppVersion;
import com.sellavo.client.bean.AttachDetail;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.CompactDetail;
import com.sellavo.client.bean.CompactRecord;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.ComplainRequest;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.ContactLetter;
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.bean.CreditNewDetail;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.bean.CrossRequest;
import com.sellavo.client.bean.DataCatalog;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.DebtUseProDetail;
import com.sellavo.client.bean.Employee;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.bean.FindTaskGroup;
import com.sellavo.client.bean.FleeingDetail;
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.FlowOpinion;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.FlowStep;
import com.sellavo.client.bean.FlowTrace;
import com.sellavo.client.bean.FlowVersion;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.InitJoinSave;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.bean.JoinProduct;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.LqxInsurance;
import com.sellavo.client.bean.LqxInsureDetail;
import com.sellavo.client.bean.MemberMenus;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.bean.NoticeDetail;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.bean.OpinionList;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.PolymerEnquiry;
import com.sellavo.client.bean.PriceSettle;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.bean.Product;
import com.sellavo.client.bean.ProductCatalog;
import com.sellavo.client.bean.ProductDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.RegisterInfo;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.bean.SortCatalog;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.bean.TechnicalService;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.bean.VisitDetail;
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.bean.WaterproofProject;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a dynamic proxy, and each method needs exactly one
 * HTTP verb annotation. No path has a leading slash, so each one resolves against the base URL and
 * keeps that URL's path prefix. Every method except refreshToken returns an rx.Observable, so the
 * Retrofit instance needs an RxJava 1 call adapter, or those methods throw when first used. A
 * non-2xx reply reaches the subscriber through onError, not as a parsed bean.
 */
public interface ApiService {

	/**
	 * 登录接口
	 */
	@POST("memberLogin.json")
	@FormUrlEncoded
	Observable<LoginInfo> login(@Field("username") String username, @Field("password") String password);

	@GET("common/dynamic/authcode")
	Observable<ResponseBody> getAuthCode();

	//客户接口

	@POST("user/register.json")
	@FormUrlEncoded
	Observable<RegisterInfo> register(@Field("username") String username,
									  @Field("password") String password,
									  @Field("email") String email,
									  @Field("mobile") String mobile,
									  @Field("authCode") String authCode,
									  @Field("password2") String password2);

	/**
	 * Fields go into the form body in parameter order, so the body starts with authCode even
	 * though username is the last argument. password and password2 are sent as two separate
	 * values, and nothing here checks that they match.
	 */
	@POST("user/member/resetPwd.json")
	@FormUrlEncoded
	Observable<SuccessMsg> resetPsw(@Field("authCode") String authCode,
									  @Field("password") String password,
									  @Field("password2") String password2,
									  @Field("username") String username);

	/**
	 * Sends oldpassword in place of an auth code and sends no username field, so the account must
	 * be known from something other than these fields. Any check that password equals password2 is
	 * left to the caller or the server.
	 */
	@POST("user/updatePwd.json")
	@FormUrlEncoded
	Observable<SuccessMsg> udpatePsw(@Field("oldpassword") String oldpassword, @Field("password") String password,
										@Field("password2") String password2);

	/**
	 * 动态生成表单令牌
	 */
	@GET("admin/token/generateFormToken.json")
	Call<String> refreshToken();
	

	/**
	 * Takes no parameters, so the user whose record comes back is decided outside these arguments,
	 * by whatever the HTTP client attaches to the request.
	 */
	@GET("user/information/initInfo.json")
	Observable<UserInfo> getUserInfo();

	/**
	 * A parameterless GET parsed into DataCatalog. getCitys below is keyed by provinceId and
	 * getCounties by cityId, so each region level takes an id from the level above.
	 */
	@GET("common/dataCatalog/findProvinces.json")
	Observable<DataCatalog> getProvinces();
	/**
	 * provinceId goes into the URL as a query parameter, not into a body. Because it is a
	 * primitive int it is always sent; a 0 goes out literally and cannot be left off.
	 */
	@GET("common/dataCatalog/findCitys.json")
	Observable<DataCatalog> getCitys(@Query("provinceId") int provinceId);
	/**
	 * Unlike getCitys, this level is a form POST, and its result is parsed into DataItem rather
	 * than DataCatalog. County lists therefore use a different bean from province and city lists.
	 */
	@FormUrlEncoded
	@POST("common/dataItem/findCounties.json")
	Observable<DataItem> getCounties(@Field("cityId") int cityId);

	/**
	 * A parameterless GET whose list is parsed into the Gender bean. updateUserInfo sends its
	 * gender choice as an int under the key gendar.id.
	 */
	@GET("common/gender/list.json")
	Observable<Gender> getGender();

	/**
	 * pageNo and pageSize are ints and always go into the form. A null conditionParam, parentId or
	 * parentUcode is left out of the body entirely instead of being sent as an empty value.
	 */
	@FormUrlEncoded
	@POST("common/dataCatalog/findByCondition.json")
	Observable<SortCatalog> getDataCataglog(@Field("conditionParam")String conditionParam,
											@Field("pageNo")int pageNo,
											@Field("pageSize")int pageSize,
											@Field("parentId")String parentId,
											@Field("parentUcode")String parentUcode);
	/**
	 * Posts to the same endpoint as the one-argument getDataItem below, but sends the full filter
	 * set and parses into SortItem. The Java argument id is sent as catalogId and needCheck as
	 * conditionParam, so the wire keys differ from the argument names. split is encoded as the
	 * text true or false.
	 */
	@FormUrlEncoded
	@POST("common/dataItem/findByCondition.json")
	Observable<SortItem> getDataItem(@Field("catalogId")String id,
									 @Field("catalogUcode")String catalogUcode,
									 @Field("conditionParam")String needCheck,
									 @Field("pageNo")int pageNo,
									 @Field("pageSize")int pageSize,
									 @Field("split")boolean split,
									 @Field("status")String status);

	/**
	 * An overload on the same endpoint that sends only catalogUcode and parses into DataItem. No
	 * pageNo or pageSize go out, so paging is left entirely to the server.
	 */
	@FormUrlEncoded
	@POST("common/dataItem/findByCondition.json")
	Observable<DataItem> getDataItem(@Field("catalogUcode")String catalogUcode);

	/**
	 * Dotted keys such as city.id and member.email are sent with the dot kept, exactly as written.
	 * The int fields id, city.id, gendar.id, geolocation.id and identificationType.id are always
	 * sent, so a 0 is posted rather than left out. A null String field is dropped. The gender key
	 * is spelled gendar.id on the wire even though the argument is genderId.
	 */
	@POST("user/information/update.json")
	@FormUrlEncoded
	Observable<SuccessMsg> updateUserInfo(@Field("id") int id,
									 @Field("address") String address,
									 @Field("birthday") String birthday ,
									 @Field("city.id")int cityId,
									 @Field("gendar.id")int genderId,
									 @Field("geolocation.id")int geolocationId,
									 @Field("identification") String identification,
									 @Field("identificationType.id")int identificationTypeId,
									 @Field("member.email")String memberEmail,
									 @Field("member.mobile")String memberMobile,
									 @Field("msn")String msn,
									 @Field("name") String name,
									 @Field("nickname")String nickname,
									 @Field("qq")String qq,
									 @Field("telephone")String telephone
	);
	/**
	 * The result is parsed into Company, the same type that updateCompanyInfo returns, so both
	 * endpoints must produce JSON of that shape.
	 */
	@GET("user/company/initInfo.json")
	Observable<Company> getCompanyInfo();

	/**
	 * Only id and geolocation.id are ints and so are always sent. The other ids
	 * (annualSalesVolume.id, category.id, nature.id and scale.id) are Strings: passing null leaves
	 * that key out of the form instead of posting 0. The reply is parsed back into Company.
	 */
	@POST("user/company/update.json")
	@FormUrlEncoded
	Observable<Company> updateCompanyInfo(@Field("id") int id,
										  @Field("address") String address,
										  @Field("annualSalesVolume.id") String annualSalesVolumeId,
										  @Field("businessScope") String businessScope,
										  @Field("category.id")String categoryId,
										  @Field("email")String email,
										  @Field("fax")String fax,
										  @Field("geolocation.id")int geolocationId,
										  @Field("intro")String intro,
										  @Field("name")String name,
										  @Field("nature.id")String natureId,
										  @Field("postalcode")String postalcode,
										  @Field("primaryProject")String primaryProject,
										  @Field("scale.id")String scaleId,
										  @Field("site")String site,
										  @Field("supervisor")String supervisor,
										  @Field("telephone") String telephone
	);
	//通知
	@FormUrlEncoded
	@POST("agent/notice/initDetail.json")
	Observable<NoticeDetail> getNoticeDetail(@Field("id") String id);
	/**
	 * A plain paged listing with no conditionParam, unlike most list calls in this interface.
	 * getNoticeDetail above fetches one entry, and takes its id as a String rather than an int.
	 */
	@FormUrlEncoded
	@POST("agent/notice/myNoticeList.json")
	Observable<Notice> getNoticeList(@Field("pageNo")int pageNo,
										 @Field("pageSize")int pageSize);
	//产品中心
	@FormUrlEncoded
	@POST("common/product/catalog/select.json")
	Observable<ProductCatalog> getProductCatalog( @Field("parentId")int parentId);
	/**
	 * catalogErpCode, catalogUcode and conditionParam are all Strings, and a null one is left out
	 * of the form, so a caller can send any subset of them. pageNo and pageSize are ints and
	 * always go out.
	 */
	@FormUrlEncoded
	@POST("common/product/prodctlist.json")
	Observable<Product> getProductList(@Field("catalogErpCode")String catalogErpCode,
									   @Field("catalogUcode")String catalogUcode,
									   @Field("conditionParam")String conditionParam,
									   @Field("pageNo")int pageNo,
									   @Field("pageSize")int pageSize);
	/**
	 * The int id is turned into text and put in place of {id}, so an id of 42 requests
	 * common/product/detail/42.json. getProductCatalog above instead sends its int parentId as a
	 * form field.
	 */
	@GET("common/product/detail/{id}.json")
	Observable<ProductDetail> getProductDetail( @Path("id") int id);
	//代理商
	@FormUrlEncoded
	@POST("agent/user/findAgentList.json")
	Observable<Agent> getAgentList(@Field("conditionParam")String conditionParam,
								   @Field("countyId")int countyId,
								   @Field("pageNo")int pageNo,
								   @Field("pageSize")int pageSize,
								   @Field("projectType")String projectType
								   );
	//代理商通知
	@FormUrlEncoded
	@POST("agent/agentnotify/list.json")
	Observable<AgentNotify> getAgentNofifyList(@Field("conditionParam")String conditionParam,
											   @Field("pageNo")int pageNo,
											   @Field("pageSize")int pageSize);
	/**
	 * The id fills the path placeholder, and the reply is parsed into AgentDetail. The method name
	 * getAgentNofifynDeatil must be used exactly as spelled.
	 */
	@GET("agent/agentnotify/detail/{id}.json")
	Observable<AgentDetail> getAgentNofifynDeatil( @Path("id") int id);
	/**
	 * The delete is issued as a GET with the id in the path and answers with a SuccessMsg. Each
	 * subscription to the returned Observable runs the request again, so subscribing twice sends
	 * two deletes.
	 */
	@GET("agent/agentnotify/delete/{id}.json")
	Observable<SuccessMsg> deleteAgentNotify(@Path("id") int id);
	//桌面
	@GET("agent/system/workflow/common/loadUserFlowDesktopTodoInfo.json")
	Observable<FlowDeskTop> getFlowDesktop();

	/**
	 * workId and workflowDefKey together name one flow item. getFlowStep, getFlowVersion and
	 * getFlowPicture below take the same pair and return other views of that item.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/flowTraceList.json")
	Observable<FlowTrace> getFlowTrace(@Field("workId")int workId,
									   @Field("workflowDefKey")String workflowDefKey);
	//附件
	@FormUrlEncoded
	@POST("common/attachment/list.json")
	Observable<Attachment> getAttachmentList(@Field("workId")int workId,
											 @Field("category")String category,
											 @Field("moduleType")String moduleType);
	@Multipart
	@POST("common/attachment/uploadFile.json")
	Observable<AttachDetail> uploadFile(@PartMap Map<String, RequestBody> params);
	/**
	 * ids is a single String, so deleting several attachments means the caller joins their ids
	 * into one value first; this interface does no joining.
	 */
	@FormUrlEncoded
	@POST("common/attachment/delete.json")
	Observable<SuccessMsg> deleteAttachment(@Field("ids") String ids);

	@POST("common/attachment/downloadFile.json")
	@FormUrlEncoded
	Observable<ResponseBody> downloadFile(@Field("id") int id);
	//方案变更
	@FormUrlEncoded
	@POST("agent/system/workflow/common/crmFlowTraceTable.json")
	Observable<FlowStep> getFlowStep(@Field("workId")int workId,
									 @Field("workflowDefKey")String workflowDefKey);
	/**
	 * Sends the same workId and workflowDefKey pair as getFlowStep. Only the endpoint and the
	 * FlowVersion result type differ.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadWorkflowVersionList.json")
	Observable<FlowVersion> getFlowVersion(@Field("workId")int workId,
										   @Field("workflowDefKey")String workflowDefKey);
	//流程
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadByProcessInstance.json")
	Observable<ResponseBody> getFlowPicture(@Field("workId")int workId,
										 @Field("workflowDefKey")String workflowDefKey,
										 @Field("resourceType")String resourceType);

	//notifyService
	@GET("agent/user/loginMemberMenus.json")
	Observable<MemberMenus> getServiceMenus();
	
	//apk
	@FormUrlEncoded
	@POST("common/appversioninfo/newestappversioninfo.json")
	Observable<AppVersion> getApkInfo(@Field("appType") int appType,
									  @Field("platform") int platform);

	/**
	 * Posts the flow pair together with clsName and the int billsRecieve, which is always sent.
	 * doRetrieval below sends the same first three fields but no billsRecieve.
	 */
	@FormUrlEncoded
	@POST("agent/workflow/common/doLock.json")
	Observable<SuccessMsg> doLock(@Field("workId") int workId,
							@Field("workflowDefKey") String workflowDefKey,
							@Field("clsName") String clsName,
							  @Field("billsRecieve") int billsRecieve);

	/**
	 * Carries the same workId, workflowDefKey and clsName as doLock, posts to the doRetrieval
	 * endpoint, and reports the outcome as a SuccessMsg.
	 */
	@FormUrlEncoded
	@POST("agent/workflow/common/doRetrieval.json")
	Observable<SuccessMsg> doRetrieval(@Field("workId") int workId,
							@Field("workflowDefKey") String workflowDefKey,
							@Field("clsName") String clsName);

	//workflow

	@FormUrlEncoded
	@POST("agent/workflow/common/doLockAndSetWftAssigne.json")
	Observable<SuccessMsg> doLockAssist(@Field("workId") int workId,
						@Field("workflowDefKey") String workflowDefKey,
						@Field("wftAssigneId") int wftAssigneId,
						@Field("wftAssigne") String wftAssigne,
								@Field("daoBeanName") String daoBeanName);
	//审核人
	@FormUrlEncoded
	@POST("agent/workflow/common/billReceiverList.json")
	Observable<Employee> getEmployee(@Field("workId") int workId,
									 @Field("workflowDefKey") String workflowDefKey,
									 @Field("name") String name);
	/**
	 * getEmployee above looks people up by a flow item. This variant looks them up by place
	 * instead: flowEntityCityId is an int and always sent, while flowEntityCountyId is a String
	 * and drops out of the form when null. name is sent with both.
	 */
	@FormUrlEncoded
	@POST("agent/workflow/common/joinApplyBillReceiverList.json")
	Observable<Employee> getJoinEmployee(@Field("flowEntityCityId") int flowEntityCityId,
										 @Field("flowEntityCountyId") String flowEntityCountyId,
									 @Field("name") String name);

	/**
	 * Reads an opinion for a workId and flowModule pair, with an int optionType that is always
	 * sent. doFlowOption below posts under the billUpdateSign path and names its record field
	 * serviceId, not workId.
	 */
	@FormUrlEncoded
	@POST("agent/workflow/common/showFlowOpinion.json")
	Observable<FlowOption> getFlowOpinion(@Field("workId") int workId,
										  @Field("flowModule") String flowModule,
										  @Field("optionType") int optionType);

	/**
	 * Writes the flowOption text for a serviceId and flowModule pair. A null flowOption is left
	 * out of the form rather than sent empty, and the result is only a SuccessMsg.
	 */
	@FormUrlEncoded
	@POST("agent/system/billUpdateSign/common/doFlowOption.json")
	Observable<SuccessMsg> doFlowOption(@Field("serviceId") int serviceId,
										  @Field("flowModule") String flowModule,
										  @Field("optionType") int optionType,
										  @Field("flowOption") String flowOption);
	/**
	 * The first getOpinionList overload: it pages with two ints, filters by workflowDefKey and
	 * parses into OpinionList.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/opinionTemplate/list.json")
	Observable<OpinionList> getOpinionList(@Field("pageNo")int pageNo,
										   @Field("pageSize")int pageSize,
										   @Field("workflowDefKey") String workflowDefKey);
	/**
	 * A second overload of the same name. Java tells the two apart only by parameter types, (int,
	 * String, int) here against (int, int, String) above. Reordering the arguments at a call site
	 * can therefore pick the other endpoint and result type without any compile error.
	 */
	@FormUrlEncoded
	@POST("agent/system/billUpdateSign/common/opinionList.json")
	Observable<FlowOpinion> getOpinionList(@Field("serviceId")int serviceId,
											  @Field("flowModule")String flowModule,
										   @Field("optionType")int optionType);
	//concat
	@FormUrlEncoded
	@POST("agent/waterproofproject/workflowList/{workflowType}.json")
	Observable<CrossRequest> getCrossCheck(@Field("conditionParam")String conditionParam,
											 @Field("pageNo")int pageNo,
											 @Field("pageSize")int pageSize,
											 @Path("workflowType") int workflowType);

	/**
	 * A parameterless GET parsed into DataItem, the same bean that getCounties and the
	 * one-argument getDataItem return.
	 */
	@GET("agent/workflow/common/sendDept.json")
	Observable<DataItem> getSendDept();
	/**
	 * The field is named workIds but takes one int, so each request carries exactly one work id.
	 * initFinishOperate below sends the same three fields to the same endpoint.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadNextTaskList.json")
	Observable<FindTask> getForwardTask(@Field("workIds") int workIds,
									   @Field("taskId") String taskId,
									   @Field("workflowDefKey") String workflowDefKey);
	/**
	 * Builds the same form as getForwardTask for the same arguments, sends it to the same endpoint
	 * and parses the same FindTask type, under a second method name.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadNextTaskList.json")
	Observable<FindTask> initFinishOperate(@Field("workIds") int workIds,
										 @Field("taskId") String taskId,
										 @Field("workflowDefKey") String workflowDefKey);
	/**
	 * Pages through candidate users for the next task. userfilter and operateType are ints and
	 * always sent. taskId, taskDefKey, nextTaskDefKey and queryKeyword are Strings and are left
	 * out when null.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadNextTaskUseList.json")
	Observable<FindTaskGroup> getForwardTaskGroup(@Field("pageNo") int pageNo,
									   @Field("pageSize") int pageSize,
									   @Field("workIds") int workIds,
									   @Field("workflowDefKey") String workflowDefKey,
									   @Field("taskId") String taskId,
									   @Field("taskDefKey") String taskDefKey,
									   @Field("nextTaskDefKey") String nextTaskDefKey,
									   @Field("queryKeyword") String queryKeyword,
									   @Field("userfilter") int userfilter,
									   @Field("operateType") int operateType);
	/**
	 * assigneeList is one String, so several assignees must already be joined by the caller.
	 * returnUrl and flowOpinion are optional in the form, since Retrofit drops a null String
	 * field.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doForward.json")
	Observable<SuccessMsg> doForward(@Field("workIds") int workIds,
									 @Field("workflowDefKey") String workflowDefKey,
									 @Field("assigneeList") String assigneeList,
									 @Field("nextTaskDefKey") String nextTaskDefKey,
									 @Field("taskDefKey") String taskDefKey,
									 @Field("returnUrl") String returnUrl,
									 @Field("taskId") String taskId,
									 @Field("flowOpinion") String flowOpinion
									 );
	// 完成操作，与 doForward 使用同一接口
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doForward.json")
	Observable<SuccessMsg> doFinish(@Field("workIds") int workIds,
									 @Field("workflowDefKey") String workflowDefKey,
									 @Field("assigneeList") String assigneeList,
									 @Field("nextTaskDefKey") String nextTaskDefKey,
									 @Field("taskDefKey") String taskDefKey,
									 @Field("returnUrl") String returnUrl,
									 @Field("taskId") String taskId,
									 @Field("flowOpinion") String flowOpinion
									 );

   /**
         * 转办
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doTransForward.json")
	Observable<SuccessMsg> doTransForward(@Field("workIds") int workIds,
							@Field("workflowDefKey") String workflowDefKey,
							@Field("taskId") String taskId,
							@Field("assigneeList") String assigneeList,
							@Field("nextTaskDefKey") String nextTaskDefKey,
							@Field("flowOpinion") String flowOpinion);
	/**
	 * Sends the same three fields as getForwardTask to a separate endpoint. doTransForward above
	 * then takes assigneeList and nextTaskDefKey together with the same workIds, workflowDefKey
	 * and taskId.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadTransForwardTask.json")
	Observable<FindTask> getTransTask(@Field("workIds") int workIds,
										@Field("taskId") String taskId,
										@Field("workflowDefKey") String workflowDefKey);
	/**
	 * Paged like getForwardTaskGroup, but it has no taskDefKey, userfilter or operateType fields.
	 * A null queryKeyword is dropped from the form.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadTransTaskUserList.json")
	Observable<FindTaskGroup> getTransTaskGroup(@Field("pageNo") int pageNo,
															  @Field("pageSize") int pageSize,
															  @Field("workIds") int workIds,
															  @Field("workflowDefKey") String workflowDefKey,
															  @Field("taskId") String taskId,
															  @Field("nextTaskDefKey") String nextTaskDefKey,
															  @Field("queryKeyword") String queryKeyword
															  );
	/**
	 * Sends only workIds and workflowDefKey, with no taskId. doOver below also needs a taskId and
	 * a flowOpinion.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/initFlowOverOperate.json")
	Observable<FindTask> initOverOperate(@Field("workIds") int workIds,
										  @Field("workflowDefKey") String workflowDefKey);
	/**
	 * 完成
	 * "workIds":245,"workflowDefKey":"veri_gath_workflow","taskId":"550",
	 * "flowOpinion":"sdfsd"
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doOver.json")
	Observable<SuccessMsg> doOver(@Field("workIds") int workIds,
								  @Field("workflowDefKey") String workflowDefKey,
								  @Field("taskId") String taskId,
								  @Field("flowOpinion") String flowOpinion);

	/**
	 * 会签
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doReport.json")
	Observable<SuccessMsg> doReport(@Field("workIds") int workIds,
										  @Field("workflowDefKey") String workflowDefKey,
										  @Field("assigneeList") String assigneeList,
										  @Field("multiBranchTask") String multiBranchTask,
										  @Field("flowOpinion") String flowOpinion);

	/**
	 * Undo needs only the work id and the flow key. A non-2xx reply reaches the subscriber as
	 * onError, and any other reply is parsed into a SuccessMsg.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doUndo.json")
	Observable<SuccessMsg> doUndo(@Field("workIds") int workIds,
								  @Field("workflowDefKey") String workflowDefKey);

	/**
	 * Unlike getForwardTask, this lookup sends taskDefKey instead of taskId. doReport above posts
	 * its chosen assigneeList and multiBranchTask for the same work item.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadReportTaskList.json")
	Observable<FindTask> getReportTask(@Field("workIds") int workIds,
									   @Field("taskDefKey") String taskDefKey,
									   @Field("workflowDefKey") String workflowDefKey);
	/**
	 * Has the same paging and filter fields as getForwardTaskGroup except that taskId is absent.
	 * userfilter and operateType are ints and always go into the form.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadNextTaskUseListByReport.json")
	Observable<FindTaskGroup> getReportTaskGroup(@Field("pageNo") int pageNo,
												 @Field("pageSize") int pageSize,
												 @Field("workIds") int workIds,
												 @Field("workflowDefKey") String workflowDefKey,
												 @Field("taskDefKey") String taskDefKey,
												 @Field("nextTaskDefKey") String nextTaskDefKey,
												 @Field("queryKeyword") String queryKeyword,
												 @Field("userfilter") int userfilter,
												 @Field("operateType") int operateType);
	/**
	 * 上签
	 * "workIds":245,"taskId":"560","workflowDefKey":"veri_gath_workflow"
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doSingIn.json")
	Observable<SuccessMsg> doSingIn(@Field("workIds") int workIds,
										@Field("taskId") String taskId,
										@Field("workflowDefKey") String workflowDefKey);

	/**
	 * 驳回
	 * "workIds":245,"workflowDefKey":"veri_gath_workflow","taskId":"550",
	 * "flowOpinion":"aaa","assignee":"","backTaskDefKey":"Task_14
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/doBack.json")
	Observable<SuccessMsg>	doBack(@Field("workIds") int workIds,
								@Field("workflowDefKey") String workflowDefKey,
								@Field("taskId") String taskId,
								@Field("flowOpinion") String flowOpinion,
								@Field("assignee") String assignee,
								@Field("backTaskDefKey") String backTaskDefKey);

	/**
	 * Takes the same three fields as getForwardTask. doBack above then needs a backTaskDefKey and
	 * an assignee String in addition to workIds, workflowDefKey and taskId.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadAbleBackTaskList.json")
	Observable<FindTask> getBackTask(@Field("workIds") int workIds,
									 @Field("taskId") String taskId,
									 @Field("workflowDefKey") String workflowDefKey);

	/**
	 * Sends no pageNo or pageSize, unlike the other task-user lists here. The candidate users are
	 * chosen only by the flow pair, taskId and backTaskDefKey.
	 */
	@FormUrlEncoded
	@POST("agent/system/workflow/common/loadAbleBackTaskUserList.json")
	Observable<FindTaskGroup>	getBackTaskGroup(@Field("workIds") int workIds,
												 @Field("workflowDefKey") String workflowDefKey,
												 @Field("taskId") String taskId,
												 @Field("backTaskDefKey") String backTaskDefKey);
	/**
	 * agentSign is an int and productType a String. addJoinApply below also takes agentSign, and
	 * carries its product type under the key belongProduceType.
	 */
	@FormUrlEncoded
	@POST("user/joinApply/initSave.json")
	Observable<InitJoinSave>	initJoinApply(@Field("agentSign") int agentSign,
										  @Field("productType") String productType);
	/**
	 * A parameterless GET under the user/cms prefix, parsed into JoinProduct.
	 */
	@GET("user/cms/joinApply/productList.json")
	Observable<JoinProduct>	getApplyProduct();
	/**
	 * city.id is an int and always sent, while locality.id is a String that drops out when null.
	 * wftAssigneId and wftAssigne are the same keys doLockAssist posts, so the new application is
	 * saved together with an assignee pair. The reply is parsed into JoinDetail.
	 */
	@FormUrlEncoded
	@POST("user/joinApply/save.json")
	Observable<JoinDetail>	addJoinApply(@Field("attachIds") String attachIds,
												@Field("address") String address,
												@Field("name") String name,
												@Field("mainProject") String mainProject,
												@Field("agentSign") int agentSign,
												@Field("agentUserName") String agentUserName,
												 @Field("phone") String phone,
												 @Field("city.id") int cityId,
												 @Field("locality.id") String localityId,
												 @Field("supervisor") String supervisor,
												 @Field("belongProduceType") String belongProduceType,
												 @Field("wftAssigneId") int wftAssigneId,
												 @Field("wftAssigne") String wftAssigne);



	/**
	 * Sends id and billsNo in place of attachIds, and sends neither wftAssigneId nor wftAssigne.
	 * Only the listed record fields go to the server.
	 */
	@FormUrlEncoded
	@POST("user/joinApply/update.json")
	Observable<JoinDetail>	updateJoinApply(@Field("id") int id,
											@Field("billsNo") String billsNo,
											@Field("address") String address,
											@Field("name") String name,
											@Field("mainProject") String mainProject,
											@Field("agentSign") int agentSign,
											@Field("agentUserName") String agentUserName,
											@Field("phone") String phone,
											@Field("city.id") int cityId,
											@Field("locality.id") String localityId,
											@Field("supervisor") String supervisor,
											@Field("belongProduceType") String belongProduceType);
	/**
	 * Filtered by a ucode String, which Retrofit leaves out of the form when it is null. Paging is
	 * by the two int fields.
	 */
	@FormUrlEncoded
	@POST("user/joinApply/list.json")
	Observable<JoinApply>	getJoinApplyList(@Field("ucode") String ucode,
											  @Field("pageNo") int pageNo,
											  @Field("pageSize") int pageSize);
	/**
	 * Fetches the detail with the id as a form field rather than a path segment. The reply is
	 * parsed into JoinDetail, the type that add and update also return.
	 */
	@FormUrlEncoded
	@POST("user/joinApply/initDetail.json")
	Observable<JoinDetail>	getJoinApplyDetail(@Field("id") int id);
	/**
	 * The int type fills {type} in the path, so different kinds of list share this one method,
	 * while the form carries the filter and paging values.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/list/{type}.json")
	Observable<WaterproofProject>	getProjectList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize,
												   @Path("type") int type);

	/**
	 * Uses the same URL as getLocalDeatil below. Which bean the JSON becomes depends only on which
	 * of the two methods is called.
	 */
	@GET("agent/waterproofproject/detail/{id}.json")
	Observable<WaterproofDetail> getProjectDeatil(@Path("id") int id);

	/**
	 * Reads the same endpoint as getProjectDeatil but maps the body onto LocalDetail, the type
	 * that addLocalRequest and updateLocalRequest also return.
	 */
	@GET("agent/waterproofproject/detail/{id}.json")
	Observable<LocalDetail> getLocalDeatil(@Path("id") int id);
	//delete

	@FormUrlEncoded
	@POST("agent/waterproofproject/delete.json")
	Observable<SuccessMsg> deleteProject(@Field("id") int id);

	/**
	 * The project id goes into the path, and the child entries are parsed into ChildProduct.
	 */
	@GET("agent/waterproofproject/childprojectreportlist/{id}.json")
	Observable<ChildProduct> getChildProduct( @Path("id") int id);

	/**
	 * This endpoint sits under compactrecord but is parsed into DebtConfProduct, the same type as
	 * getDebtConfProduct. Both endpoints must therefore give compatible JSON.
	 */
	@GET("agent/compactrecord/productinfo/{id}.json")
	Observable<DebtConfProduct> getCompactProduct( @Path("id") int id);

	/**
	 * A list of finished reports with a conditionParam and paging, parsed into WaterproofProject
	 * just like getProjectList.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/finishedProjectReport.json")
	Observable<WaterproofProject>	getFinishProject(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);

	@GET("agent/waterproofproject/findProductsByProjectId/{projectId}.json")
	Observable<ProjectProduct> getProjectProduct(@Path("projectId") int projectId);

	/**
	 * The int area flags basementCeiling, basementFlank, basementFloor, kitchenToilet and
	 * outerWall are always sent, while roof is a String and can be left out. The four booleans go
	 * out as the text true or false. Child projects and products each travel as a single *Arr
	 * String that the caller builds.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/addLocalWaterproofProject.json")
	Observable<LocalDetail>	addLocalRequest(@Field("attachIds") String attachIds,
													 @Field("basementCeiling") int basementCeiling,
													 @Field("basementFlank") int basementFlank,
													 @Field("basementFloor") int basementFloor,
													 @Field("childProjectLocationIdArr") String childProjectLocationIdArr,
													 @Field("childProjectNameArr") String childProjectNameArr,
													 @Field("contacter") String contacter,
													 @Field("contractor") String contractor,
													 @Field("contractorContacter") String contractorContacter,
													 @Field("contractorPhone") String contractorPhone,
													 @Field("controler") String controler,
													 @Field("coveredArea") String coveredArea,
													 @Field("designInstitute") String designInstitute,
													 @Field("designInstituteContacter") String designInstituteContacter,
													 @Field("designInstitutePhone") String designInstitutePhone,
													 @Field("developers") String developers,
													 @Field("developersContacter") String developersContacter,
													 @Field("developersPhone") String developersPhone,
													 @Field("direct") boolean direct,
													 @Field("important") boolean important,
													 @Field("kitchenToilet") int kitchenToilet,
													 @Field("locality.id") int localityId,
													 @Field("otherLocation") String otherLocation,
													 @Field("outerWall") int outerWall,
													 @Field("productIdArr") String productIdArr,
													 @Field("productNumberArr") String productNumberArr,
													 @Field("projectAddress") String projectAddress,
													 @Field("projectName") String projectName,
													 @Field("projectSituation") String projectSituation,
													 @Field("roof") String roof,
													 @Field("subcontractor") String subcontractor,
													 @Field("subcontractorContacter") String subcontractorContacter,
													 @Field("subcontractorPhone") String subcontractorPhone,
													 @Field("supervisorContacter") String supervisorContacter,
													 @Field("supervisorPhone") String supervisorPhone,
													 @Field("telephone") String telephone,
												     @Field("waterproofArea") String waterproofArea,
												     @Field("useMaterials") String useMaterials,
												     @Field("otherWaterproofMaterial") String otherWaterproofMaterial,
												     @Field("centerDirectProject") boolean centerDirectProject
													 );
	/**
	 * Here locality.id is a String, whereas the local variant sends it as an int.
	 * prefectureAgent.id is an int and always sent. The five booleans are always posted as true or
	 * false.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/addCrossWaterproofProject.json")
	Observable<WaterproofDetail> addCrossRequest(@Field("attachIds") String attachIds,
												 @Field("contacter") String contacter,
												 @Field("developers") String developers,
												 @Field("direct") boolean direct,
												 @Field("foreignProject") boolean foreignProject,
												 @Field("importantProject") boolean importantProject,
												 @Field("locality.id") String localityId,
												 @Field("prefectureAgent.id") int prefectureAgentId,
												 @Field("productIdArr") String productIdArr,
												 @Field("productNumberArr") String productNumberArr,
												 @Field("projectAddress") String projectAddress,
												 @Field("projectName") String projectName,
												 @Field("projectSituation") String projectSituation,
												 @Field("singleRoofIntegratSystemProject") boolean singleRoofIntegratSystemProject,
												 @Field("telephone") String telephone,
												 @Field("waterproofArea") String waterproofArea,
												 @Field("useMaterials") String useMaterials,
												 @Field("otherWaterproofMaterial") String otherWaterproofMaterial,
												 @Field("centerDirectProject") boolean centerDirectProject
	);
	/**
	 * Mirrors addLocalRequest field for field, except that id replaces attachIds. The argument
	 * list is long and has many String arguments in a row, so swapping two of them still compiles
	 * and posts each value under the wrong key.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/updateLocalWaterproofProject.json")
	Observable<LocalDetail> updateLocalRequest(@Field("id") int id,
											   @Field("basementCeiling") int basementCeiling,
											   @Field("basementFlank") int basementFlank,
											   @Field("basementFloor") int basementFloor,
											   @Field("childProjectLocationIdArr") String childProjectLocationIdArr,
											   @Field("childProjectNameArr") String childProjectNameArr,
											   @Field("contacter") String contacter,
											   @Field("contractor") String contractor,
											   @Field("contractorContacter") String contractorContacter,
											   @Field("contractorPhone") String contractorPhone,
											   @Field("controler") String controler,
											   @Field("coveredArea") String coveredArea,
											   @Field("designInstitute") String designInstitute,
											   @Field("designInstituteContacter") String designInstituteContacter,
											   @Field("designInstitutePhone") String designInstitutePhone,
											   @Field("developers") String developers,
											   @Field("developersContacter") String developersContacter,
											   @Field("developersPhone") String developersPhone,
											   @Field("direct") boolean direct,
											   @Field("important") boolean important,
											   @Field("kitchenToilet") int kitchenToilet,
											   @Field("locality.id") int localityId,
											   @Field("otherLocation") String otherLocation,
											   @Field("outerWall") int outerWall,
											   @Field("productIdArr") String productIdArr,
											   @Field("productNumberArr") String productNumberArr,
											   @Field("projectAddress") String projectAddress,
											   @Field("projectName") String projectName,
											   @Field("projectSituation") String projectSituation,
											   @Field("roof") String roof,
											   @Field("subcontractor") String subcontractor,
											   @Field("subcontractorContacter") String subcontractorContacter,
											   @Field("subcontractorPhone") String subcontractorPhone,
											   @Field("supervisorContacter") String supervisorContacter,
											   @Field("supervisorPhone") String supervisorPhone,
											   @Field("telephone") String telephone,
											   @Field("waterproofArea") String waterproofArea,
											   @Field("useMaterials") String useMaterials,
											   @Field("otherWaterproofMaterial") String otherWaterproofMaterial,
											   @Field("centerDirectProject") boolean centerDirectProject
	);
	/**
	 * The same field set as addCrossRequest with id in place of attachIds. The reply is parsed
	 * into WaterproofDetail.
	 */
	@FormUrlEncoded
	@POST("agent/waterproofproject/updateCrossWaterproofProject.json")
	Observable<WaterproofDetail> updateCrossRequest(@Field("id") int id,
											   @Field("contacter") String contacter,
											   @Field("developers") String developers,
											   @Field("direct") boolean direct,
											   @Field("foreignProject") boolean foreignProject,
											   @Field("importantProject") boolean importantProject,
											   @Field("locality.id") String localityId,
											   @Field("prefectureAgent.id") int prefectureAgentId,
											   @Field("productIdArr") String productIdArr,
											   @Field("productNumberArr") String productNumberArr,
											   @Field("projectAddress") String projectAddress,
											   @Field("projectName") String projectName,
											   @Field("projectSituation") String projectSituation,
											   @Field("singleRoofIntegratSystemProject") boolean singleRoofIntegratSystemProject,
											   @Field("telephone") String telephone,
											   @Field("waterproofArea") String waterproofArea,
											   @Field("useMaterials") String useMaterials,
											   @Field("otherWaterproofMaterial") String otherWaterproofMaterial,
											   @Field("centerDirectProject") boolean centerDirectProject
	);

	/**
	 * A parameterless GET under the product prefix rather than agent or user, parsed into Factory.
	 */
	@GET("product/factory/queryFactoryList.json")
	Observable<Factory> getFactoryList();
	//供应
	@FormUrlEncoded
	@POST("agent/debtconfirmat/finishedList.json")
	Observable<DebtConfirm> getFinishedDebtList(@Field("conditionParam") String conditionParam,
												@Field("pageNo") int pageNo,
												@Field("pageSize") int pageSize);

	/**
	 * Finished debt plans are parsed into the same DebtPlan bean as getDebtPlanList below; only
	 * the endpoint differs.
	 */
	@FormUrlEncoded
	@POST("agent/debtplan/finishedList.json")
	Observable<DebtPlan> getFinishDebtPlan(@Field("conditionParam") String conditionParam,
												  @Field("pageNo") int pageNo,
												  @Field("pageSize") int pageSize);

	/**
	 * A paged list of debt plans, filtered by conditionParam.
	 */
	@FormUrlEncoded
	@POST("agent/debtplan/list.json")
	Observable<DebtPlan> getDebtPlanList(@Field("conditionParam") String conditionParam,
										 @Field("pageNo") int pageNo,
										 @Field("pageSize") int pageSize);
	/**
	 * Deletes a plan with a GET that carries the id in the path. Each subscription sends the
	 * request again.
	 */
	@GET("agent/debtplan/delete/{id}.json")
	Observable<SuccessMsg> deleteDebtPlan(@Path("id") int id);

	/**
	 * debtPlanIds is one String sent as a URL query parameter, so several ids must already be
	 * joined into it. If it is null, Retrofit leaves the parameter off the URL.
	 */
	@GET("agent/debtplan/findProductsinUsePlanProductList.json")
	Observable<DebtPlanProduct> getDebtPlanUsePro(@Query("debtPlanIds") String debtPlanIds);

	/**
	 * Fetches one plan by its path id and parses it into DebtPlanDetail, the type that add and
	 * update also return.
	 */
	@GET("agent/debtplan/detail/{id}.json")
	Observable<DebtPlanDetail> getDebtPlanDeatil(@Path("id") int id);

	/**
	 * Shares the DebtPlanProduct type with getDebtPlanUsePro, so both endpoints are parsed with
	 * the same field mapping.
	 */
	@GET("agent/debtplan/findProducts/{id}.json")
	Observable<DebtPlanProduct> getDebtPlanProduct(@Path("id") int id);
	/**
	 * The plan lines travel as five separate *Arr Strings: descriptArr, productIdArr,
	 * projectIdArr, quantityArr and requireDateArr. The caller builds each one, and this interface
	 * neither splits nor checks them.
	 */
	@FormUrlEncoded
	@POST("agent/debtplan/add.json")
	Observable<DebtPlanDetail> addDebtPlan(@Field("attachIds") String attachIds,
											@Field("agentName") String agentName,
											@Field("concact") String concact,
											@Field("descriptArr") String descriptArr,
											@Field("productIdArr") String productIdArr,
											@Field("projectIdArr") String projectIdArr,
											@Field("quantityArr") String quantityArr,
											@Field("requireDateArr") String requireDateArr,
											@Field("supervisor") String supervisor,
											@Field("telephone") String telephone);
	/**
	 * The same field set as addDebtPlan with id in place of attachIds. The reply is parsed into
	 * DebtPlanDetail.
	 */
	@FormUrlEncoded
	@POST("agent/debtplan/update.json")
	Observable<DebtPlanDetail> updateDebtPlan(@Field("id") int id,
									  @Field("agentName") String agentName,
									  @Field("concact") String concact,
									  @Field("descriptArr") String descriptArr,
									  @Field("productIdArr") String productIdArr,
									  @Field("projectIdArr") String projectIdArr,
									  @Field("quantityArr") String quantityArr,
									  @Field("requireDateArr") String requireDateArr,
									  @Field("supervisor") String supervisor,
									  @Field("telephone") String telephone);
	/**
	 * Posts descripts, planProductIds and requiredQuantitys as three Strings to the plan push
	 * endpoint, and parses the reply into DebtUseProDetail. How the entries of the three Strings
	 * line up is decided by the caller that builds them.
	 */
	@FormUrlEncoded
	@POST("agent/debtplan/push.json")
	Observable<DebtUseProDetail> createDebtConfirm(@Field("descripts") String descripts,
											 @Field("planProductIds") String planProductIds,
											 @Field("requiredQuantitys") String requiredQuantitys);

	/**
	 * Fetches one debt confirmation by its path id into DebtConfDetail.
	 */
	@GET("agent/debtConfirmation/detail/{id}.json")
	Observable<DebtConfDetail> getDebtConfDeatil(@Path("id") int id);

	/**
	 * Lists the products of one confirmation, parsed into the same type as getCompactProduct.
	 */
	@GET("agent/debtConfirmation/findProducts/{id}.json")
	Observable<DebtConfProduct> getDebtConfProduct(@Path("id") int id);
	/**
	 * A paged list of debt confirmations, parsed into DebtConfirm like getFinishedDebtList above.
	 */
	@FormUrlEncoded
	@POST("agent/debtConfirmation/list.json")
	Observable<DebtConfirm> getDebtConfList(@Field("conditionParam") String conditionParam,
											 @Field("pageNo") int pageNo,
											 @Field("pageSize") int pageSize);
	/**
	 * Deletes one confirmation with a GET that carries its id in the path.
	 */
	@GET("agent/debtConfirmation/delete/{id}.json")
	Observable<SuccessMsg> deleteDebtConfirm(@Path("id") int id);
	/**
	 * The int codes are always sent: currencyType, freightType, payforWay, settlementWay,
	 * petitionerId, postFactory.id, deliveryLocation.id and operationUnitId. The String companions
	 * payforWayName, settlementWayName and operationUnit drop out when null. owner.id is a String,
	 * while most other ids here are ints. Amounts and each per-line *Arr value are Strings that
	 * the caller formats.
	 */
	@FormUrlEncoded
	@POST("agent/debtConfirmation/add.json")
	Observable<DebtConfDetail> addDebtConfirm(@Field("attachIds")String attachIds,
											  @Field("buyCompanyName")String buyCompanyName,
											  @Field("capitalSum")String capitalSum,
											  @Field("consignee")String consignee,
											  @Field("consigneeTelphone")String consigneeTelphone,
											  @Field("currencyType")int currencyType,
											  @Field("deadDate")String deadDate,
											  @Field("debtAmount") String debtAmount,
											  @Field("debtRemark") String debtRemark,
											  @Field("deliveryAddress") String deliveryAddress,
											  @Field("deliveryLocation.id") int deliveryLocationId,
											  @Field("freightType") int freightType,
											  @Field("interest") String interest,
											  @Field("orderRemark") String orderRemark,
											  @Field("payforWay") int payforWay,
											  @Field("payforWayName") String payforWayName,
											  @Field("settlementWay") int settlementWay,
											  @Field("settlementWayName") String settlementWayName,
											  @Field("petitionerId") int petitionerId,
												@Field("postFactory.id") int postFactoryId,
											  @Field("productIdArr") String productIdArr,
											  @Field("debtProductInfoIdArr") String debtProductInfoIdArr,
											  @Field("inTaxPriceArr") String inTaxPriceArr,
											  @Field("orderGoodsQuantityArr") String orderGoodsQuantityArr,
											  @Field("remarkArr") String remarkArr,
											  @Field("requireSendDateArr") String requireSendDateArr,
											  @Field("taxRateArr") String taxRateArr,
											  @Field("projectIdArr") String projectIdArr,
												@Field("operationUnitId") int operationUnitId,
												@Field("operationUnit") String operationUnit,
												@Field("laborAndMaterials") boolean laborAndMaterials,
											  @Field("owner.id")String ownerId,
												@Field("ownerName") String ownerName);
	/**
	 * The same field set as addDebtConfirm, with id replacing attachIds, so this call sends no
	 * attachment ids.
	 */
	@FormUrlEncoded
	@POST("agent/debtConfirmation/update.json")
	Observable<DebtConfDetail> updateDebtConfirm(@Field("id") int id,
												 @Field("buyCompanyName")String buyCompanyName,
												 @Field("capitalSum")String capitalSum,
												 @Field("consignee")String consignee,
												 @Field("consigneeTelphone")String consigneeTelphone,
													@Field("currencyType") int currencyType,
												 @Field("deadDate")String deadDate,
												 @Field("debtAmount") String debtAmount,
												 @Field("debtRemark") String debtRemark,
												 @Field("deliveryAddress") String deliveryAddress,
												 @Field("deliveryLocation.id") int deliveryLocationId,
												 @Field("freightType") int freightType,
												 @Field("interest") String interest,
												 @Field("orderRemark") String orderRemark,
												 @Field("payforWay") int payforWay,
												 @Field("payforWayName") String payforWayName,
												 @Field("settlementWay") int settlementWay,
												 @Field("settlementWayName") String settlementWayName,
												 @Field("petitionerId") int petitionerId,
												 @Field("postFactory.id")int postFactoryId,
												 @Field("productIdArr") String productIdArr,
												 @Field("debtProductInfoIdArr") String debtProductInfoIdArr,
												 @Field("inTaxPriceArr") String inTaxPriceArr,
												 @Field("orderGoodsQuantityArr") String orderGoodsQuantityArr,
												 @Field("remarkArr") String remarkArr,
												 @Field("requireSendDateArr") String requireSendDateArr,
												 @Field("taxRateArr") String taxRateArr,
												 @Field("projectIdArr") String projectIdArr,
													@Field("operationUnitId") int operationUnitId,
													@Field("operationUnit") String operationUnit,
													@Field("laborAndMaterials") boolean laborAndMaterials,
												 @Field("owner.id") String ownerId,
													@Field("ownerName") String ownerName);
	//开户
	@FormUrlEncoded
	@POST("agent/openAccount/add.json")
	Observable<AccountDetail> addAccountRequest(@Field("attachIds")String attachIds,
												@Field("address")String address,
												@Field("applyDescribe")String applyDescribe,
												@Field("contractSigned")boolean contractSigned,
												@Field("creditAmount")String creditAmount,
												@Field("locality.id")int localityId,
												@Field("payBackDate")String payBackDate,
												@Field("projectName")String projectName,
												@Field("projectType")int projectType,
												@Field("supervisor")String supervisor,
												@Field("telephone")String telephone,
												 @Field("tenderNotice")boolean tenderNotice,
												 @Field("totalWorkAmount")String totalWorkAmount,
												 @Field("unitName")String unitName,
												 @Field("yearWaterproofArea")String yearWaterproofArea
	);
	/**
	 * Uses the fields of addAccountRequest above with id in place of attachIds. contractSigned and
	 * tenderNotice are primitive booleans and always sent; creditAmount and totalWorkAmount stay
	 * Strings.
	 */
	@FormUrlEncoded
	@POST("agent/openAccount/update.json")
	Observable<AccountDetail> updateAccountRequest(@Field("id")int id,
													@Field("address")String address,
												   @Field("applyDescribe")String applyDescribe,
												   @Field("contractSigned")boolean contractSigned,
												   @Field("creditAmount")String creditAmount,
												   @Field("locality.id")int localityId,
												   @Field("payBackDate")String payBackDate,
												   @Field("projectName")String projectName,
												   @Field("projectType")int projectType,
												   @Field("supervisor")String supervisor,
												   @Field("telephone")String telephone,
													@Field("tenderNotice")boolean tenderNotice,
													@Field("totalWorkAmount")String totalWorkAmount,
													@Field("unitName")String unitName,
													@Field("yearWaterproofArea")String yearWaterproofArea);
	/**
	 * Fetches one account request by its path id into AccountDetail.
	 */
	@GET("agent/openAccount/detail/{id}.json")
	Observable<AccountDetail> getAccountDetail(@Path("id") int id);

	/**
	 * Deletes one account request with a GET that carries its id in the path.
	 */
	@GET("agent/openAccount/delete/{id}.json")
	Observable<SuccessMsg> deleteAccount(@Path("id") int id);
	/**
	 * A paged list of account requests, filtered by conditionParam and parsed into OpenAccount.
	 */
	@FormUrlEncoded
	@POST("agent/openAccount/list.json")
	Observable<OpenAccount> getOpenAccount(@Field("conditionParam") String conditionParam,
													 @Field("pageNo") int pageNo,
													 @Field("pageSize") int pageSize);
	/**
	 * A paged list of credit requests, parsed into CreditRequest.
	 */
	@FormUrlEncoded
	@POST("agent/creditrequest/list.json")
	Observable<CreditRequest> getCreditList(@Field("conditionParam") String conditionParam,
													 @Field("pageNo") int pageNo,
													 @Field("pageSize") int pageSize);
	/**
	 * Fetches one credit request by its path id into CreditReqDetail.
	 */
	@GET("agent/creditrequest/detail/{id}.json")
	Observable<CreditReqDetail> getCreditDeatil(@Path("id") int id);

	/**
	 * Deletes one credit request with a GET that carries its id in the path.
	 */
	@GET("agent/creditrequest/delete/{id}.json")
	Observable<SuccessMsg> deleteCredit(@Path("id") int id);

	/**
	 * amount is a String, so its formatting and precision stay with the caller. attachIds comes
	 * second in this signature rather than first, which matters for positional calls.
	 */
	@FormUrlEncoded
	@POST("agent/creditrequest/add.json")
	Observable<CreditReqDetail>	addCreditRequest(@Field("amount") String amount,
												 @Field("attachIds") String attachIds,
												 @Field("cause") String cause,
												 @Field("concact") String concact,
												 @Field("revertDate") String revertDate
	);

	/**
	 * Unlike most update methods in this interface, this one also sends attachIds. Its position
	 * differs from addCreditRequest: here it comes after cause.
	 */
	@FormUrlEncoded
	@POST("agent/creditrequest/update.json")
	Observable<CreditReqDetail>	updateCreditRequest(@Field("id") int id,
													@Field("amount") String amount,
												 @Field("cause") String cause,
												 @Field("attachIds") String attachIds,
												 @Field("concact") String concact,
												 @Field("revertDate") String revertDate
	);
	/**
	 * A paged list of credit applications, parsed into CreditNew.
	 */
	@FormUrlEncoded
	@POST("agent/creditApplication/list.json")
	Observable<CreditNew>	getCreditNewList(@Field("conditionParam")String conditionParam,
												@Field("pageNo")int pageNo,
												@Field("pageSize")int pageSize
	);
	/**
	 * The detail id goes in the form body of a POST, not in the path, unlike getCreditDeatil.
	 */
	@FormUrlEncoded
	@POST("agent/creditApplication/detail.json")
	Observable<CreditNewDetail>	getCreditNewDetail(@Field("id")int id
	);
	/**
	 * Deletes through a form POST with an id field, while deleteCredit uses a GET with the id in
	 * the path.
	 */
	@FormUrlEncoded
	@POST("agent/creditApplication/delete.json")
	Observable<SuccessMsg>	deleteCreditNew(@Field("id")int id);

	/**
	 * The document-check booleans (creditUsage, housingProve, idCard, marriageCertificate,
	 * otherCertificates, proofEstate and vehicleCertificate) are each always sent as true or
	 * false. All amounts and dates are Strings.
	 */
	@FormUrlEncoded
	@POST("agent/creditApplication/add.json")
	Observable<CreditNewDetail>	addCreditNew(@Field("attachIds")String attachIds,
											@Field("accumulatedAmount")String accumulatedAmount,
											@Field("additionalAmount")String additionalAmount,
											@Field("approvedAmount")String approvedAmount,
											@Field("cause")String cause,
											@Field("completedAmount")String completedAmount,
											@Field("concact")String concact,
											@Field("creditUsage")boolean creditUsage,
											@Field("deadlineAmount")String deadlineAmount,
											@Field("housingProve")boolean housingProve,
											@Field("idCard")boolean idCard,
											@Field("marriageCertificate")boolean marriageCertificate,
											@Field("otherCertificates")boolean otherCertificates,
											@Field("payOffDate")String payOffDate,
											@Field("proofEstate")boolean proofEstate,
											@Field("repaymentDate")String repaymentDate,
											@Field("specifyProject")String specifyProject,
											@Field("tasksAmount")String tasksAmount,
											@Field("telephone")String telephone,
											@Field("vehicleCertificate")boolean vehicleCertificate
	);
	/**
	 * The same field set as addCreditNew with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/creditApplication/update.json")
	Observable<CreditNewDetail>	updateCreditNew(@Field("id")int id,
											@Field("accumulatedAmount")String accumulatedAmount,
											@Field("additionalAmount")String additionalAmount,
											@Field("approvedAmount")String approvedAmount,
											@Field("cause")String cause,
											@Field("completedAmount")String completedAmount,
											@Field("concact")String concact,
											@Field("creditUsage")boolean creditUsage,
											@Field("deadlineAmount")String deadlineAmount,
											@Field("housingProve")boolean housingProve,
											@Field("idCard")boolean idCard,
											@Field("marriageCertificate")boolean marriageCertificate,
											@Field("otherCertificates")boolean otherCertificates,
											@Field("payOffDate")String payOffDate,
											@Field("proofEstate")boolean proofEstate,
											@Field("repaymentDate")String repaymentDate,
											@Field("specifyProject")String specifyProject,
											@Field("tasksAmount")String tasksAmount,
											@Field("telephone")String telephone,
											@Field("vehicleCertificate")boolean vehicleCertificate
	);
	/**
	 * The int workflowType fills the path, so one method serves several workflow lists. The form
	 * carries the filter and paging values.
	 */
	@FormUrlEncoded
	@POST("agent/compactrecord/workflowList/{workflowType}.json")
	Observable<CompactRecord>	getCompactRecord(@Field("conditionParam")String conditionParam,
												@Field("pageNo")int pageNo,
												@Field("pageSize")int pageSize,
												@Path("workflowType")int workflowType
	);
	/**
	 * Fetches an audit detail by its path id into CompactDetail.
	 */
	@GET("agent/compactrecord/auditDetail/{id}.json")
	Observable<CompactDetail> getCompactDeatil(@Path("id") int id);
	//售后

	@FormUrlEncoded
	@POST("agent/qualitycomplain/list.json")
	Observable<ComplainRequest> getQualityCompList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);
	/**
	 * Deletes a quality complaint with a GET that carries its id in the path.
	 */
	@GET("agent/qualitycomplain/delete/{id}.json")
	Observable<SuccessMsg> deleteQualityComp(@Path("id") int id);

	/**
	 * Fetches one quality complaint into ComplainDetail, the same type that the service complaint
	 * detail uses.
	 */
	@GET("agent/qualitycomplain/detail/{id}.json")
	Observable<ComplainDetail> getQualityCompDeatil(@Path("id") int id);

	/**
	 * Lists the products of a quality complaint by its path id, parsed into ComplainProduct.
	 */
	@GET("agent/qualitycomplain/findProductList/{id}.json")
	Observable<ComplainProduct> getQualityProduct(@Path("id") int id);
	/**
	 * debtConfirmation.id is an int and always sent, so every complaint posted here carries some
	 * confirmation id, 0 included. The per-product quantities and dates travel as *Arr Strings.
	 */
	@FormUrlEncoded
	@POST("agent/qualitycomplain/add.json")
	Observable<ComplainDetail>	addQualityComplain(@Field("attachIds") String attachIds,
												   @Field("badnessQuantityArr") String badnessQuantityArr,
												   @Field("complainContent") String complainContent,
												   @Field("debtConfirmation.id") int debtConfirmationId,
												   @Field("deliveryDateArr") String deliveryDateArr,
												   @Field("deliveryQuantityArr") String deliveryQuantityArr,
												   @Field("productIdArr") String productIdArr,
												   @Field("projectIdArr") String projectIdArr,
												   @Field("telephone") String telephone,
												   @Field("title") String title
	);
	/**
	 * The same field set as addQualityComplain with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/qualitycomplain/update.json")
	Observable<ComplainDetail>	updateQualityComplain(@Field("id") int id,
												   						@Field("badnessQuantityArr") String badnessQuantityArr,
												   @Field("complainContent") String complainContent,
												   						@Field("debtConfirmation.id") int debtConfirmationId,
												   @Field("deliveryDateArr") String deliveryDateArr,
												   @Field("deliveryQuantityArr") String deliveryQuantityArr,
												   @Field("productIdArr") String productIdArr,
												   @Field("projectIdArr") String projectIdArr,
												   @Field("telephone") String telephone,
												   @Field("title") String title
	);
	/**
	 * Service complaints are parsed into the same ComplainRequest bean as quality complaints; only
	 * the endpoint differs.
	 */
	@FormUrlEncoded
	@POST("agent/servicecomplain/list.json")
	Observable<ComplainRequest> getServiceCompList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);
	/**
	 * Deletes a service complaint with a GET that carries its id in the path.
	 */
	@GET("agent/servicecomplain/delete/{id}.json")
	Observable<SuccessMsg> deleteServiceComp(@Path("id") int id);

	/**
	 * Fetches one service complaint into ComplainDetail.
	 */
	@GET("agent/servicecomplain/detail/{id}.json")
	Observable<ComplainDetail> getServiceCompDeatil(@Path("id") int id);
	/**
	 * The smallest complaint form here: attachIds, complainContent, telephone and title, each a
	 * String that drops out when null.
	 */
	@FormUrlEncoded
	@POST("agent/servicecomplain/add.json")
	Observable<ComplainDetail>	addServiceComplain(@Field("attachIds") String attachIds,
												   @Field("complainContent") String complainContent,
												   @Field("telephone") String telephone,
												   @Field("title") String title
	);
	/**
	 * Sends id with the three text fields; attachIds is not part of the update.
	 */
	@FormUrlEncoded
	@POST("agent/servicecomplain/update.json")
	Observable<ComplainDetail>	updateServiceComplain(@Field("id") int id,
												   @Field("complainContent") String complainContent,
												   @Field("telephone") String telephone,
												   @Field("title") String title
	);
	/**
	 * A paged list parsed into FleeingGoods.
	 */
	@FormUrlEncoded
	@POST("agent/fleeinggoodscomplain/list.json")
	Observable<FleeingGoods> getFleeingGoodsList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);
	/**
	 * Deletes one entry with a GET that carries its id in the path.
	 */
	@GET("agent/fleeinggoodscomplain/delete/{id}.json")
	Observable<SuccessMsg> deleteFleeingGoods(@Path("id") int id);

	/**
	 * Fetches one entry into FleeingDetail.
	 */
	@GET("agent/fleeinggoodscomplain/detail/{id}.json")
	Observable<FleeingDetail> getFleeingDeatil(@Path("id") int id);

	/**
	 * Lists the products of one entry by its path id, parsed into FleeingProduct.
	 */
	@GET("agent/fleeinggoodscomplain/productList/{id}.json")
	Observable<FleeingProduct> getFleeingProduct(@Path("id") int id);
	/**
	 * memberId is an int and always sent. Amounts, barcodes, product ids and region ids each
	 * travel as one *Arr String that the caller builds.
	 */
	@FormUrlEncoded
	@POST("agent/fleeinggoodscomplain/add.json")
	Observable<FleeingDetail>	addFleeingGoods(@Field("attachIds") String attachIds,
															 @Field("amountArr") String amountArr,
															 @Field("barcodeArr") String barcodeArr,
															 @Field("complainDescript") String complainDescript,
															 @Field("memberId") int memberId,
															 @Field("productIdArr") String productIdArr,
															 @Field("projectAddress") String projectAddress,
															 @Field("projectContacter") String projectContacter,
															 @Field("projectName") String projectName,
															 @Field("projectTelphone") String projectTelphone,
															 @Field("regionIdArr") String regionIdArr
	);
	/**
	 * The same field set as addFleeingGoods with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/fleeinggoodscomplain/update.json")
	Observable<FleeingDetail>	updateFleeingGoods(@Field("id") int id,
							   @Field("amountArr") String amountArr,
							   @Field("barcodeArr") String barcodeArr,
							   @Field("complainDescript") String complainDescript,
							   @Field("memberId") int memberId,
							   @Field("productIdArr") String productIdArr,
							   @Field("projectAddress") String projectAddress,
							   @Field("projectContacter") String projectContacter,
							   @Field("projectName") String projectName,
							   @Field("projectTelphone") String projectTelphone,
							   @Field("regionIdArr") String regionIdArr
	);
	/**
	 * A paged list of lease requests, parsed into LeaseRequest.
	 */
	@FormUrlEncoded
	@POST("agent/equipmentLeaseRequest/list.json")
	Observable<LeaseRequest> getLeaseList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);
	/**
	 * Deletes one lease request with a GET that carries its id in the path.
	 */
	@GET("agent/equipmentLeaseRequest/delete/{id}.json")
	Observable<SuccessMsg> deleteLeaseRequest(@Path("id") int id);

	/**
	 * Fetches one lease request into LeaseDetail.
	 */
	@GET("agent/equipmentLeaseRequest/detail/{id}.json")
	Observable<LeaseDetail> getLeaseDeatil(@Path("id") int id);

	/**
	 * Lists the products of one lease request through the productInfo endpoint.
	 */
	@GET("agent/equipmentLeaseRequest/productInfo/{id}.json")
	Observable<LeaseProduct> getLeaseProduct(@Path("id") int id);
	/**
	 * The product key is spelled productIDArr here, unlike productIdArr elsewhere, and keys are
	 * sent exactly as written. locality.id is an int and always sent.
	 */
	@FormUrlEncoded
	@POST("agent/equipmentLeaseRequest/add.json")
	Observable<LeaseDetail>	addLeaseRequest(@Field("attachIds") String attachIds,
															 @Field("concact") String concact,
															 @Field("leaseDayArr") String leaseDayArr,
															 @Field("leaseReason") String leaseReason,
															 @Field("locality.id") int localityId,
															 @Field("productIDArr") String productIDArr,
															 @Field("productNumberArr") String productNumberArr,
															 @Field("projectName") String projectName,
															 @Field("receiveAddr") String receiveAddr,
															 @Field("receiveMan") String receiveMan,
															 @Field("receiveTelephone") String receiveTelephone,
															 @Field("remarkArr") String remarkArr,
															 @Field("telephone") String telephone
	);
	/**
	 * The same keys as addLeaseRequest with id in place of attachIds, including the productIDArr
	 * spelling.
	 */
	@FormUrlEncoded
	@POST("agent/equipmentLeaseRequest/update.json")
	Observable<LeaseDetail>	updateLeaseRequest(@Field("id") int id,
													@Field("concact") String concact,
													@Field("leaseDayArr") String leaseDayArr,
													@Field("leaseReason") String leaseReason,
													@Field("locality.id") int localityId,
													@Field("productIDArr") String productIDArr,
													@Field("productNumberArr") String productNumberArr,
													@Field("projectName") String projectName,
													@Field("receiveAddr") String receiveAddr,
													@Field("receiveMan") String receiveMan,
													@Field("receiveTelephone") String receiveTelephone,
													@Field("remarkArr") String remarkArr,
													@Field("telephone") String telephone
	);
	/**
	 * A paged list of exhibition requests, parsed into ExhibitionRequest.
	 */
	@FormUrlEncoded
	@POST("agent/exhibitionrequest/list.json")
	Observable<ExhibitionRequest> getExhibitionList(@Field("conditionParam") String conditionParam,
													@Field("pageNo") int pageNo,
													@Field("pageSize") int pageSize);
	/**
	 * Deletes one exhibition request with a GET that carries its id in the path.
	 */
	@GET("agent/exhibitionrequest/delete/{id}.json")
	Observable<SuccessMsg> deleteExhibition(@Path("id") int id);

	/**
	 * Fetches one exhibition request into ExhibitionDetail.
	 */
	@GET("agent/exhibitionrequest/detail/{id}.json")
	Observable<ExhibitionDetail> getExhibitionDeatil(@Path("id") int id);
	/**
	 * district.id is an int and always sent. startDate, endDate, expenseBudget and maxScale are
	 * Strings, so their format is whatever the caller supplies.
	 */
	@FormUrlEncoded
	@POST("agent/exhibitionrequest/add.json")
	Observable<ExhibitionDetail>	addExhibitionRequest(@Field("attachIds") String attachIds,
															 @Field("address") String address,
															 @Field("assistMatters") String assistMatters,
															 @Field("concact") String concact,
															 @Field("district.id") int districtId,
															 @Field("endDate") String endDate,
															 @Field("expenseBudget") String expenseBudget,
															 @Field("maxScale") String maxScale,
															 @Field("startDate") String startDate,
															 @Field("telephone") String telephone
	);
	/**
	 * The same field set as addExhibitionRequest with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/exhibitionrequest/update.json")
	Observable<ExhibitionDetail>	updateExhibitionRequest(@Field("id") int id,
														@Field("address") String address,
														@Field("assistMatters") String assistMatters,
														@Field("concact") String concact,
														@Field("district.id") int districtId,
														@Field("endDate") String endDate,
														@Field("expenseBudget") String expenseBudget,
														@Field("maxScale") String maxScale,
														@Field("startDate") String startDate,
														@Field("telephone") String telephone
	);
	/**
	 * A paged list of enquiries, parsed into EnquiryRequest.
	 */
	@FormUrlEncoded
	@POST("agent/enquiryRequest/list.json")
	Observable<EnquiryRequest> getEnquiryList(@Field("conditionParam") String conditionParam,
													@Field("pageNo") int pageNo,
													@Field("pageSize") int pageSize);
	/**
	 * Deletes one enquiry with a GET that carries its id in the path.
	 */
	@GET("agent/enquiryRequest/delete/{id}.json")
	Observable<SuccessMsg> deleteEnquiry(@Path("id") int id);

	/**
	 * Fetches one enquiry into EnquiryDetail.
	 */
	@GET("agent/enquiryRequest/detail/{id}.json")
	Observable<EnquiryDetail> getEnquiryDetail(@Path("id") int id);

	/**
	 * Lists the product rows of one enquiry by its path id.
	 */
	@GET("agent/enquiryRequest/enquiryProductInfoList/{id}.json")
	Observable<EnquiryProduct> getEnquiryProduct(@Path("id") int id);
	@FormUrlEncoded
	@POST("agent/enquiryRequest/add.json")
	Observable<EnquiryDetail>	addEnquiryRequest(@Field("attachIds") String attachIds,
															 @Field("title") String title,
															 @Field("concact") String concact,
															 @Field("locationAddress") String locationAddress,
															 @Field("projectLocation.id") int projectLocationId,
															 @Field("productType") int productType,
															 @Field("contactTelphone") String contactTelphone,
															 @Field("enquiryFactory.id") int enquiryFactoryId,
															 @Field("projectName") String projectName,
															 @QueryMap Map<String, Object> productInfoList
	);
	/**
	 * The same fields as addEnquiryRequest with id in place of attachIds. The productInfoList
	 * entries again go into the URL query string.
	 */
	@FormUrlEncoded
	@POST("agent/enquiryRequest/update.json")
	Observable<EnquiryDetail>	updateEnquiryRequest(@Field("id") int id,
															 @Field("title") String title,
															 @Field("concact") String concact,
															 @Field("locationAddress") String locationAddress,
															 @Field("projectLocation.id") int projectLocationId,
															 @Field("productType") int productType,
															 @Field("contactTelphone") String contactTelphone,
															 @Field("enquiryFactory.id") int enquiryFactoryId,
															 @Field("projectName") String projectName,
															 @QueryMap Map<String, Object> productInfoList
	);

	/**
	 * A paged list parsed into ServiceReport.
	 */
	@FormUrlEncoded
	@POST("agent/applicationReport/list.json")
	Observable<ServiceReport> getServiceReportList(@Field("conditionParam") String conditionParam,
														  @Field("pageNo") int pageNo,
														  @Field("pageSize") int pageSize);

	/**
	 * Deletes through a form POST with an id field, not a GET with a path id.
	 */
	@FormUrlEncoded
	@POST("agent/applicationReport/delete.json")
	Observable<SuccessMsg> deleteServiceReport(@Field("id") int id);

	/**
	 * The detail id goes in the form body, and the reply is parsed into ServiceReportDetail.
	 */
	@FormUrlEncoded
	@POST("agent/applicationReport/detail.json")
	Observable<ServiceReportDetail> getServiceReportDeatil(@Field("id") int id);
	/**
	 * project.id is a String here, so a null value leaves it out of the form.
	 * applicationReportOthers goes into the URL query string and must hold no null key or value.
	 */
	@FormUrlEncoded
	@POST("agent/applicationReport/add.json")
	Observable<ServiceReportDetail>	addServiceReport(@Field("attachIds") String attachIds,
															 @Field("concact") String concact,
															 @Field("supervisor") String supervisor,
															 @Field("telephone") String telephone,
															 @Field("title") String title,
															 @Field("project.id") String projectId,
															 @QueryMap Map<String, Object> applicationReportOthers
	);
	/**
	 * The same fields as addServiceReport with id in place of attachIds, again with the map sent
	 * as query parameters.
	 */
	@FormUrlEncoded
	@POST("agent/applicationReport/update.json")
	Observable<ServiceReportDetail>	updateServiceReport(@Field("id") int id,
															 @Field("concact") String concact,
															 @Field("supervisor") String supervisor,
															 @Field("telephone") String telephone,
															 @Field("title") String title,
															 @Field("project.id") String projectId,
															 @QueryMap Map<String, Object> applicationReportOthers
	);
	/**
	 * A paged list of service requests, parsed into ServiceRequest.
	 */
	@FormUrlEncoded
	@POST("agent/agentservice/list.json")
	Observable<ServiceRequest> getServiceList(@Field("conditionParam") String conditionParam,
											  @Field("pageNo") int pageNo,
											  @Field("pageSize") int pageSize);
	/**
	 * Finished service requests are parsed into the same ServiceRequest bean; only the endpoint
	 * differs.
	 */
	@FormUrlEncoded
	@POST("agent/agentservice/finishedList.json")
	Observable<ServiceRequest> getServiceFinish(@Field("conditionParam") String conditionParam,
											  @Field("pageNo") int pageNo,
											  @Field("pageSize") int pageSize);
	/**
	 * Deletes one service request with a GET that carries its id in the path.
	 */
	@GET("agent/agentservice/delete/{id}.json")
	Observable<SuccessMsg> deleteServiceRequest(@Path("id") int id);

	/**
	 * Fetches one service request into ServiceDetail.
	 */
	@GET("agent/agentservice/detail/{id}.json")
	Observable<ServiceDetail> getServiceReqDeatil(@Path("id") int id);
	/**
	 * Sends attachIds with four text fields; a null one is left out of the form.
	 */
	@FormUrlEncoded
	@POST("agent/agentservice/add.json")
	Observable<ServiceDetail>	addServiceRequest(@Field("attachIds") String attachIds,
												  @Field("concact") String concact,
												  @Field("content") String content,
												  @Field("telephone") String telephone,
												  @Field("title") String title
	);
	/**
	 * Sends id with the same four text fields and no attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/agentservice/update.json")
	Observable<ServiceDetail>	updateServiceRequest(@Field("id") int id,
												  @Field("concact") String concact,
												  @Field("content") String content,
												  @Field("telephone") String telephone,
												  @Field("title") String title
	);
	/**
	 * A paged list parsed into TechnicalService.
	 */
	@FormUrlEncoded
	@POST("agent/technicalServices/list.json")
	Observable<TechnicalService> getTechnicalList(@Field("conditionParam") String conditionParam,
												  @Field("pageNo") int pageNo,
												  @Field("pageSize") int pageSize);
	/**
	 * Deletes one entry with a GET that carries its id in the path.
	 */
	@GET("agent/technicalServices/delete/{id}.json")
	Observable<SuccessMsg> deleteTechnicalService(@Path("id") int id);
	/**
	 * Fetches one entry into TechnicalDetail.
	 */
	@GET("agent/technicalServices/detail/{id}.json")
	Observable<TechnicalDetail> getTechnicalDeatil(@Path("id") int id);
	/**
	 * Nearly every option is a primitive int, including amounts, budget, price, payWay, settle and
	 * project.id, so each one is always posted and 0 cannot be told apart from an unset value.
	 * Only concact, other, requestTime, telephone and attachIds can be left out.
	 */
	@FormUrlEncoded
	@POST("agent/technicalServices/add.json")
	Observable<TechnicalDetail>	addTechnicalService(@Field("attachIds") String attachIds,
													@Field("amounts") int amounts,
													@Field("budget") int budget,
													@Field("concact") String concact,
													@Field("constructionPlan") int constructionPlan,
												  @Field("materialTender") int materialTender,
												  @Field("optimizePlan") int optimizePlan,
													@Field("other") String other,
													@Field("payWay") int payWay,
													@Field("price") int price,
													@Field("project.id") int projectId,
													@Field("projectTender") int projectTender,
												  @Field("requestTime") String requestTime,
													@Field("settle") int settle,
													@Field("telephone") String telephone
	);
	/**
	 * The same field set as addTechnicalService with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/technicalServices/update.json")
	Observable<TechnicalDetail>	updateTechnicalService(@Field("id") int id,
												   @Field("amounts") int amounts,
												   @Field("budget") int budget,
												   @Field("concact") String concact,
												   @Field("constructionPlan") int constructionPlan,
												   @Field("materialTender") int materialTender,
												   @Field("optimizePlan") int optimizePlan,
												   @Field("other") String other,
												   @Field("payWay") int payWay,
												   @Field("price") int price,
												   @Field("project.id") int projectId,
												   @Field("projectTender") int projectTender,
												   @Field("requestTime") String requestTime,
												   @Field("settle") int settle,
												   @Field("telephone") String telephone
	);
	/**
	 * A paged list of visit requests, parsed into VisitRequest.
	 */
	@FormUrlEncoded
	@POST("agent/visitrequest/list.json")
	Observable<VisitRequest> getVisitRequest(@Field("conditionParam") String conditionParam,
											 @Field("pageNo") int pageNo,
											 @Field("pageSize") int pageSize);
	/**
	 * Deletes one visit request with a GET that carries its id in the path.
	 */
	@GET("agent/visitrequest/delete/{id}.json")
	Observable<SuccessMsg> deleteVisit(@Path("id") int id);
	/**
	 * Fetches one visit request into VisitDetail.
	 */
	@GET("agent/visitrequest/detail/{id}.json")
	Observable<VisitDetail> getVisitDetail(@Path("id") int id);
	/**
	 * arrivalDate and arriveDate are two distinct keys and both are posted. The head counts
	 * maleCount and womanCount are Strings, while the four yes-or-no options are booleans that are
	 * always sent.
	 */
	@FormUrlEncoded
	@POST("agent/visitrequest/add.json")
	Observable<VisitDetail>	addVisitRequest(@Field("attachIds") String attachIds,
											@Field("accommodation") boolean  accommodation,
											@Field("accommodationPrice") String  accommodationPrice,
											@Field("arrivalDate") String  arrivalDate,
											@Field("arrivalPattern") String arrivalPattern,
											@Field("arriveDate") String arriveDate,
											@Field("concact") String concact,
											@Field("departDate") String departDate,
											@Field("leaveDate") String leaveDate,
											@Field("maleCount") String maleCount,
											@Field("packoffAddress") String packoffAddress,
											@Field("pickUp") boolean pickUp,
											@Field("podongAddress") String podongAddress,
											@Field("projectLocation.id") int projectLocationId,
											@Field("projectName") String projectName,
											@Field("repastPrice") String repastPrice,
											@Field("returnTicket") boolean returnTicket,
											@Field("returnWay") String returnWay,
											@Field("specialRequire") String specialRequire,
											@Field("technicalAdvice") boolean technicalAdvice,
											@Field("technicalLecturer") String technicalLecturer,
											@Field("telephone") String telephone,
											@Field("trainNo") String trainNo,
											@Field("visitAddress") String visitAddress,
											@Field("visitCompany") String visitCompany,
											@Field("visitPurposes") String visitPurposes,
											@Field("womanCount") String womanCount
	);
	/**
	 * The same keys as addVisitRequest with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/visitrequest/update.json")
	Observable<VisitDetail>	updateVisitRequest(@Field("id") int id,
											@Field("accommodation") boolean  accommodation,
											@Field("accommodationPrice") String  accommodationPrice,
											@Field("arrivalDate") String  arrivalDate,
											@Field("arrivalPattern") String arrivalPattern,
											@Field("arriveDate") String arriveDate,
											@Field("concact") String concact,
											@Field("departDate") String departDate,
											@Field("leaveDate") String leaveDate,
											@Field("maleCount") String maleCount,
											@Field("packoffAddress") String packoffAddress,
											@Field("pickUp") boolean pickUp,
											@Field("podongAddress") String podongAddress,
											@Field("projectLocation.id") int projectLocationId,
											@Field("projectName") String projectName,
											@Field("repastPrice") String repastPrice,
											@Field("returnTicket") boolean returnTicket,
											@Field("returnWay") String returnWay,
											@Field("specialRequire") String specialRequire,
											@Field("technicalAdvice") boolean technicalAdvice,
											@Field("technicalLecturer") String technicalLecturer,
											@Field("telephone") String telephone,
											@Field("trainNo") String trainNo,
											@Field("visitAddress") String visitAddress,
											@Field("visitCompany") String visitCompany,
											@Field("visitPurposes") String visitPurposes,
											@Field("womanCount") String womanCount
	);
	/**
	 * Lists the material demand rows of one picture sample request by its path id.
	 */
	@GET("agent/picturesampledemandrequest/findPictureSampleMaterialDemands/{id}.json")
	Observable<PictureSamMaterial> getPictureSamMaterial(@Path("id") int id);
	/**
	 * A paged list parsed into PictureSample.
	 */
	@FormUrlEncoded
	@POST("agent/picturesampledemandrequest/list.json")
	Observable<PictureSample> getPictureSample(@Field("conditionParam") String conditionParam,
														@Field("pageNo") int pageNo,
														@Field("pageSize") int pageSize);
	/**
	 * Deletes one picture sample request with a GET that carries its id in the path.
	 */
	@GET("agent/picturesampledemandrequest/delete/{id}.json")
	Observable<SuccessMsg> deletePictureSample(@Path("id") int id);

	/**
	 * Fetches one picture sample request into PictureSamDetail.
	 */
	@GET("agent/picturesampledemandrequest/detail/{id}.json")
	Observable<PictureSamDetail> getPictureSampleDetail(@Path("id") int id);
	@FormUrlEncoded
	@POST("agent/picturesampledemandrequest/add.json")
	Observable<PictureSamDetail>	addPictureSample(@Field("attachIds") String attachIds,
														@Field("concact") String concact,
														@Field("mailSendMethod") int  mailSendMethod,
														@Field("otherOpinion") String  otherOpinion,
														@Field("projectName") String  projectName,
														@Field("receiptAddress") String receiptAddress,
														@Field("telephone") String telephone,
														@Field("title") String title,
														@QueryMap Map<String, Object> PictureSampleMaterialDemands
	);
	/**
	 * The same fields as addPictureSample with id in place of attachIds, again with the material
	 * map sent as query parameters.
	 */
	@FormUrlEncoded
	@POST("agent/picturesampledemandrequest/update.json")
	Observable<PictureSamDetail>	updatePictureSample(@Field("id") int  id,
														 @Field("concact") String concact,
														 @Field("mailSendMethod") int  mailSendMethod,
														 @Field("otherOpinion") String  otherOpinion,
														 @Field("projectName") String  projectName,
														 @Field("receiptAddress") String receiptAddress,
														 @Field("telephone") String telephone,
														 @Field("title") String title,
														 @QueryMap Map<String, Object> PictureSampleMaterialDemands
	);
	/**
	 * A paged list parsed into PolymerEnquiry.
	 */
	@FormUrlEncoded
	@POST("agent/polymerEnquiryRequest/list.json")
	Observable<PolymerEnquiry> getPolymerEnquiryList(@Field("conditionParam") String conditionParam,
														@Field("pageNo") int pageNo,
														@Field("pageSize") int pageSize);
	/**
	 * Deletes through a form POST with an id field, while the detail lookup below uses a GET with
	 * the id in the path.
	 */
	@FormUrlEncoded
	@POST("agent/polymerEnquiryRequest/delete.json")
	Observable<SuccessMsg> deletePolymerEnquiry(@Field("id") int id);

	/**
	 * Fetches one polymer enquiry by its path id into PolymerDetail.
	 */
	@GET("agent/polymerEnquiryRequest/detail/{id}.json")
	Observable<PolymerDetail> getPolymerEnquiryDeatil(@Path("id") int id);
	/**
	 * Each category, product, exposure and thickness choice is its own boolean and is always
	 * posted as true or false. The interface itself does not restrict how many of them are true at
	 * once.
	 */
	@FormUrlEncoded
	@POST("agent/polymerEnquiryRequest/add.json")
	Observable<PolymerDetail>	addPolymerEnquiry(@Field("attachIds") String attachIds,
														 @Field("categoryH") boolean categoryH,
														 @Field("categoryL") boolean categoryL,
														 @Field("categoryP") boolean categoryP,
														 @Field("constructionDate") String constructionDate,
														 @Field("contactTelphone") String contactTelphone,
														 @Field("dosage") String  dosage,
														 @Field("exposed") boolean exposed,
														 @Field("locationAddress") String locationAddress,
														 @Field("notExposed") boolean notExposed,
														 @Field("otherProductName") String  otherProductName,
														 @Field("productPVC") boolean productPVC,
														 @Field("productTPO") boolean productTPO,
														 @Field("projectDemand") String projectDemand,
														 @Field("projectLocation.id") int projectLocationId,
														 @Field("projectName") String projectName,
														 @Field("standards") String standards,
														 @Field("thickness1") boolean thickness1,
														 @Field("thickness2") boolean thickness2,
														 @Field("thickness3") boolean thickness3,
														 @Field("thickness4") boolean thickness4,
														 @Field("title") String title
														 );
	/**
	 * The same field set as addPolymerEnquiry with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/polymerEnquiryRequest/update.json")
	Observable<PolymerDetail>	updatePolymerEnquiry(@Field("id") int  id,
														  @Field("categoryH") boolean categoryH,
														 @Field("categoryL") boolean categoryL,
														 @Field("categoryP") boolean categoryP,
														 @Field("constructionDate") String constructionDate,
														 @Field("contactTelphone") String contactTelphone,
														 @Field("dosage") String  dosage,
														 @Field("exposed") boolean exposed,
														 @Field("locationAddress") String locationAddress,
														 @Field("notExposed") boolean notExposed,
														 @Field("otherProductName") String  otherProductName,
														 @Field("productPVC") boolean productPVC,
														 @Field("productTPO") boolean productTPO,
														 @Field("projectDemand") String projectDemand,
														 @Field("projectLocation.id") int projectLocationId,
														 @Field("projectName") String projectName,
														 @Field("standards") String standards,
														 @Field("thickness1") boolean thickness1,
														 @Field("thickness2") boolean thickness2,
														 @Field("thickness3") boolean thickness3,
														 @Field("thickness4") boolean thickness4,
														 @Field("title") String title
														 );
	/**
	 * A paged list of special price requests, parsed into SpecialRequest.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricerequest/list.json")
	Observable<SpecialRequest> getPriceRequestList(@Field("conditionParam") String conditionParam,
													 @Field("pageNo") int pageNo,
													 @Field("pageSize") int pageSize);
	/**
	 * Finished special price requests are parsed into the same SpecialRequest bean.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricerequest/finishedList.json")
	Observable<SpecialRequest> getPriceReqFinishList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);
	/**
	 * Deletes one special price request with a GET that carries its id in the path.
	 */
	@GET("agent/specialpricerequest/delete/{id}.json")
	Observable<SuccessMsg> deletePriceRequest(@Path("id") int id);
	/**
	 * Fetches one special price request into SpecialReqDetail.
	 */
	@GET("agent/specialpricerequest/detail/{id}.json")
	Observable<SpecialReqDetail> getPriceRequestDeatil(@Path("id") int id);

	/**
	 * Lists the material price rows of one request by its path id, parsed into SpecialMaterial.
	 */
	@GET("agent/specialpricerequest/materialspecialpriceinfos/{id}.json")
	Observable<SpecialMaterial> getPriceMaterial(@Path("id")int id);
	@FormUrlEncoded
	@POST("agent/specialpricerequest/add.json")
	Observable<SpecialReqDetail>	addPriceRequest(@Field("attachIds") String attachIds,
														 @Field("waterproofProject.id") int waterproofProjectId,
														 @Field("totalWaterproofArea") String totalWaterproofArea,
														 @Field("title") String title,
														 @Field("hasQuotation") int hasQuotation,
														 @Field("importantProject") boolean importantProject,
														 @Field("otherProject") boolean otherProject,
														 @Field("hasTender") int hasTender,
														 @Field("signedContract") int signedContract,
														 @Field("groupProjectName") String groupProjectName,
														 @Field("groupChildProjectName") String groupChildProjectName,
														 @Field("reason") String reason,
														 @Field("telephone") String telephone,
														 @Field("concact") String concact,
														 @Field("groupProject") boolean groupProject,
														 @Field("groupChildProject") boolean groupChildProject,
														 @QueryMap Map<String, Object> SpecialMaterialInfos
	);
	/**
	 * The same fields as addPriceRequest with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricerequest/update.json")
	Observable<SpecialReqDetail>	updatePriceRequest(@Field("id") int id,
													   	 @Field("waterproofProject.id") int waterproofProjectId,
														 @Field("totalWaterproofArea") String totalWaterproofArea,
														 @Field("title") String title,
														 @Field("hasQuotation") int hasQuotation,
														 @Field("importantProject") boolean importantProject,
														 @Field("otherProject") boolean otherProject,
														 @Field("hasTender") int hasTender,
														 @Field("signedContract") int signedContract,
														 @Field("groupProjectName") String groupProjectName,
														 @Field("groupChildProjectName") String groupChildProjectName,
														 @Field("reason") String reason,
														 @Field("telephone") String telephone,
														 @Field("concact") String concact,
														 @Field("groupProject") boolean groupProject,
														 @Field("groupChildProject") boolean groupChildProject,
														 @QueryMap Map<String, Object> SpecialMaterialInfos
	);
	/**
	 * A paged list parsed into PriceSettle.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricesettle/list.json")
	Observable<PriceSettle> getPriceSettleList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);

	/**
	 * Deletes one settlement with a GET that carries its id in the path.
	 */
	@GET("agent/specialpricesettle/delete/{id}.json")
	Observable<SuccessMsg> deletePriceSettle(@Path("id") int id);

	/**
	 * Fetches one settlement into PriceSettleDetail.
	 */
	@GET("agent/specialpricesettle/detail/{id}.json")
	Observable<PriceSettleDetail> getPriceSettleDeatil(@Path("id") int id);

	/**
	 * Carries specialPriceRequestId as an int together with that request's bills number, project
	 * name and address as separate Strings, so this one form holds copies of those values.
	 * totalMonths and projectNature are ints and always sent.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricesettle/add.json")
	Observable<PriceSettleDetail>	addPriceSettle(@Field("attachIds") String attachIds,
													@Field("concact") String concact,
													@Field("contract") boolean contract,
													@Field("deliveryNote") boolean deliveryNote,
													@Field("groupChildProjectName") String groupChildProjectName,
													@Field("otherSpecialRemark") String otherSpecialRemark,
													@Field("projectNature") int projectNature,
													@Field("settleAmount") String settleAmount,
													@Field("settleEndDate") String settleEndDate,
													@Field("settleList") boolean settleList,
													@Field("settleStartDate") String settleStartDate,
													@Field("specialPriceRequestBillsNo") String specialPriceRequestBillsNo,
												    @Field("specialPriceRequestId") int specialPriceRequestId,
													@Field("specialPriceRequestProjectAddress") String specialPriceRequestProjectAddress,
													@Field("specialPriceRequestProjectName") String specialPriceRequestProjectName,
													@Field("telephone") String telephone,
													@Field("title") String title,
													@Field("totalMonths") int totalMonths
	);
	/**
	 * The same field set as addPriceSettle with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/specialpricesettle/update.json")
	Observable<PriceSettleDetail>	updatePriceSettle(@Field("id") int id,
														 @Field("concact") String concact,
													@Field("contract") boolean contract,
													@Field("deliveryNote") boolean deliveryNote,
													@Field("groupChildProjectName") String groupChildProjectName,
													@Field("otherSpecialRemark") String otherSpecialRemark,
													@Field("projectNature") int projectNature,
													@Field("settleAmount") String settleAmount,
													@Field("settleEndDate") String settleEndDate,
													@Field("settleList") boolean settleList,
													@Field("settleStartDate") String settleStartDate,
													@Field("specialPriceRequestBillsNo") String specialPriceRequestBillsNo,
												    @Field("specialPriceRequestId") int specialPriceRequestId,
													@Field("specialPriceRequestProjectAddress") String specialPriceRequestProjectAddress,
													@Field("specialPriceRequestProjectName") String specialPriceRequestProjectName,
													@Field("telephone") String telephone,
													@Field("title") String title,
													@Field("totalMonths") int totalMonths
	);
	/**
	 * A paged list of contact letters, parsed into ContactLetter.
	 */
	@FormUrlEncoded
	@POST("agent/contactletter/list.json")
	Observable<ContactLetter> getContactLetter(@Field("conditionParam") String conditionParam,
											   @Field("pageNo") int pageNo,
											   @Field("pageSize") int pageSize);
	/**
	 * Deletes one contact letter with a GET that carries its id in the path.
	 */
	@GET("agent/contactletter/delete/{id}.json")
	Observable<SuccessMsg> deleteContactLetter(@Path("id") int id);

	/**
	 * Fetches one contact letter into ContactLetDetail.
	 */
	@GET("agent/contactletter/detail/{id}.json")
	Observable<ContactLetDetail> getContactLetterDetail(@Path("id") int id);

	/**
	 * The receiveCustomerDemand.* keys are sent with the dot kept. receiveCustomerDemand.id and
	 * vicePresident.id are Strings and drop out when null, while customerType and
	 * waterproofProject.id are ints and always sent. The four demand booleans are always posted as
	 * true or false.
	 */
	@FormUrlEncoded
	@POST("agent/contactletter/add.json")
	Observable<ContactLetDetail>	addContactLetter(@Field("attachIds") String attachIds,
													 @Field("accompanyPersonName") String accompanyPersonName,
													 @Field("accompanyPersonTelephone") String accompanyPersonTelephone,
													 @Field("arriveTime") String arriveTime,
													 @Field("concact") String concact,
													 @Field("customerType") int customerType,
													 @Field("femaleNum") String femaleNum,
												    @Field("leftTime") String leftTime,
													@Field("maleNum") String maleNum,
													@Field("otherExecutives") String otherExecutives,
													@Field("otherVisitPurposes") String otherVisitPurposes,
													@Field("receiveCustomerDemand.banners") String receiveCustomerDemandBanners,
													@Field("receiveCustomerDemand.cuisine") String receiveCustomerDemandCuisine,
													@Field("receiveCustomerDemand.explainContents") String receiveCustomerDemandExplainContents,
													@Field("receiveCustomerDemand.firstGiveAwayLocation") String receiveCustomerDemandFirstGiveAwayLocation,
													@Field("receiveCustomerDemand.flightOrTrips") String receiveCustomerDemandFlightOrTrips,
													@Field("receiveCustomerDemand.foodStandard") String receiveCustomerDemandFoodStandard,
													@Field("receiveCustomerDemand.hotelLevel") String receiveCustomerDemandHotelLevel,
													@Field("receiveCustomerDemand.hotelName") String receiveCustomerDemandHotelName,
													@Field("receiveCustomerDemand.id") String receiveCustomerDemandId,
													@Field("receiveCustomerDemand.otherCuisine") String receiveCustomerDemandOtherCuisine,
													@Field("receiveCustomerDemand.otherDemand") String receiveCustomerDemandOtherDemand,
													@Field("receiveCustomerDemand.otherExplainContent") String receiveCustomerDemandOtherExplainContent,
													@Field("receiveCustomerDemand.receiveDemands") String receiveCustomerDemandReceiveDemands,
													@Field("receiveCustomerDemand.receiveLocation") String receiveCustomerDemandReceiveLocation,
													@Field("receiveCustomerDemand.receiveTime") String receiveCustomerDemandReceiveTime,
													@Field("receiveCustomerDemand.roomStandard") String receiveCustomerDemandRoomStandard,
												    @Field("receiveCustomerDemand.screenWelcome") String receiveCustomerDemandScreenWelcome,
													@Field("receiveCustomerDemand.singleRoomNum") String receiveCustomerDemandSingleRoomNum,
													@Field("receiveCustomerDemand.standardRoomNum") String receiveCustomerDemandStandardRoomNum,
													@Field("receiveCustomerDemand.watercardOrSeatCard") String receiveCustomerDemandWatercardOrSeatCard,
													@Field("receiveCustomerDemand.carReceive") boolean receiveCustomerDemandCarReceive,
													@Field("receiveCustomerDemand.techExplain") boolean receiveCustomerDemandTechExplain,
													@Field("receiveCustomerDemand.foodPlan") boolean receiveCustomerDemandFoodPlan,
												    @Field("receiveCustomerDemand.roomPlan") boolean receiveCustomerDemandRoomPlan,
													@Field("receiveLevels") String receiveLevels,
													@Field("telephone") String telephone,
													@Field("vicePresident.id") String vicePresidentId,
													@Field("visitCompanyName") String visitCompanyName,
													@Field("visitLocations") String visitLocations,
													@Field("visitProjectLocation") String visitProjectLocation,
													@Field("visitPurposes") String visitPurposes,
													@Field("waterproofProject.id") int waterproofProjectId
	);
	/**
	 * The same keys as addContactLetter with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/contactletter/update.json")
	Observable<ContactLetDetail>	updateContactLetter(@Field("id")int id,
														@Field("accompanyPersonName") String accompanyPersonName,
														@Field("accompanyPersonTelephone") String accompanyPersonTelephone,
														@Field("arriveTime") String arriveTime,
														@Field("concact") String concact,
														@Field("customerType") int customerType,
														@Field("femaleNum") String femaleNum,
														@Field("leftTime") String leftTime,
														@Field("maleNum") String maleNum,
														@Field("otherExecutives") String otherExecutives,
														@Field("otherVisitPurposes") String otherVisitPurposes,
														@Field("receiveCustomerDemand.banners") String receiveCustomerDemandBanners,
														@Field("receiveCustomerDemand.cuisine") String receiveCustomerDemandCuisine,
														@Field("receiveCustomerDemand.explainContents") String receiveCustomerDemandExplainContents,
														@Field("receiveCustomerDemand.firstGiveAwayLocation") String receiveCustomerDemandFirstGiveAwayLocation,
														@Field("receiveCustomerDemand.flightOrTrips") String receiveCustomerDemandFlightOrTrips,
														@Field("receiveCustomerDemand.foodStandard") String receiveCustomerDemandFoodStandard,
														@Field("receiveCustomerDemand.hotelLevel") String receiveCustomerDemandHotelLevel,
														@Field("receiveCustomerDemand.hotelName") String receiveCustomerDemandHotelName,
														@Field("receiveCustomerDemand.id") String receiveCustomerDemandId,
														@Field("receiveCustomerDemand.otherCuisine") String receiveCustomerDemandOtherCuisine,
														@Field("receiveCustomerDemand.otherDemand") String receiveCustomerDemandOtherDemand,
														@Field("receiveCustomerDemand.otherExplainContent") String receiveCustomerDemandOtherExplainContent,
														@Field("receiveCustomerDemand.receiveDemands") String receiveCustomerDemandReceiveDemands,
														@Field("receiveCustomerDemand.receiveLocation") String receiveCustomerDemandReceiveLocation,
														@Field("receiveCustomerDemand.receiveTime") String receiveCustomerDemandReceiveTime,
														@Field("receiveCustomerDemand.roomStandard") String receiveCustomerDemandRoomStandard,
														@Field("receiveCustomerDemand.screenWelcome") String receiveCustomerDemandScreenWelcome,
														@Field("receiveCustomerDemand.singleRoomNum") String receiveCustomerDemandSingleRoomNum,
														@Field("receiveCustomerDemand.standardRoomNum") String receiveCustomerDemandStandardRoomNum,
														@Field("receiveCustomerDemand.watercardOrSeatCard") String receiveCustomerDemandWatercardOrSeatCard,
														@Field("receiveCustomerDemand.carReceive") boolean receiveCustomerDemandCarReceive,
														@Field("receiveCustomerDemand.techExplain") boolean receiveCustomerDemandTechExplain,
														@Field("receiveCustomerDemand.foodPlan") boolean receiveCustomerDemandFoodPlan,
														@Field("receiveCustomerDemand.roomPlan") boolean receiveCustomerDemandRoomPlan,
														@Field("receiveLevels") String receiveLevels,
														@Field("telephone") String telephone,
														@Field("vicePresident.id") String vicePresidentId,
														@Field("visitCompanyName") String visitCompanyName,
														@Field("visitLocations") String visitLocations,
														@Field("visitProjectLocation") String visitProjectLocation,
														@Field("visitPurposes") String visitPurposes,
														@Field("waterproofProject.id") int waterproofProjectId
	);
	/**
	 * A paged list parsed into ContractAssess.
	 */
	@FormUrlEncoded
	@POST("agent/contractReviewAssessment/list.json")
	Observable<ContractAssess> getContractAssess(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);

	/**
	 * The detail id goes in the form body, and the reply is parsed into ContractDetail.
	 */
	@FormUrlEncoded
	@POST("agent/contractReviewAssessment/detail.json")
	Observable<ContractDetail> getContractAssessDetail(@Field("id") int id);

	/**
	 * Deletes through a form POST with an id field.
	 */
	@FormUrlEncoded
	@POST("agent/contractReviewAssessment/delete.json")
	Observable<SuccessMsg> deleteContractAssess(@Field("id") int id);

	/**
	 * project.id and projectNature are ints and always sent, and cycle is always posted as true or
	 * false. beginDate and endDate are Strings in whatever format the caller uses.
	 */
	@FormUrlEncoded
	@POST("agent/contractReviewAssessment/add.json")
	Observable<ContractDetail> addContractAssess(@Field("attachIds") String attachIds,
												 @Field("beginDate") String beginDate,
												 @Field("contractFullName") String contractFullName,
												 @Field("contractPaymentType") String contractPaymentType,
												 @Field("cycle") boolean cycle,
												 @Field("endDate") String endDate,
												 @Field("project.id") int projectId,
												 @Field("projectLeader") String projectLeader,
												 @Field("projectNature") int projectNature,
												 @Field("telephone") String telephone,
												 @Field("title") String title,
												 @Field("engineeringPersonAndTelephone")String engineeringPersonAndTelephone,
												 @Field("remark")String remark
	);
	/**
	 * The same field set as addContractAssess with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/contractReviewAssessment/update.json")
	Observable<ContractDetail> updateContractAssess(@Field("id")int id,
													@Field("beginDate") String beginDate,
													@Field("contractFullName") String contractFullName,
													@Field("contractPaymentType") String contractPaymentType,
													@Field("cycle") boolean cycle,
													@Field("endDate") String endDate,
													@Field("project.id") int projectId,
													@Field("projectLeader") String projectLeader,
													@Field("projectNature") int projectNature,
													@Field("telephone") String telephone,
													@Field("title") String title,
													@Field("engineeringPersonAndTelephone")String engineeringPersonAndTelephone,
													@Field("remark")String remark
	);


	/**
	 * A paged list parsed into LqxInsurance.
	 */
	@FormUrlEncoded
	@POST("agent/lqxInsurance/list.json")
	Observable<LqxInsurance> getLqxInsuranceList(@Field("conditionParam") String conditionParam,
												 @Field("pageNo") int pageNo,
												 @Field("pageSize") int pageSize);

	/**
	 * The detail id goes in the form body, and the reply is parsed into LqxInsureDetail.
	 */
	@FormUrlEncoded
	@POST("agent/lqxInsurance/detail.json")
	Observable<LqxInsureDetail> getLqxInsureDetail(@Field("id") int id);
	/**
	 * Deletes through a form POST with an id field.
	 */
	@FormUrlEncoded
	@POST("agent/lqxInsurance/delete.json")
	Observable<SuccessMsg> deleteLqxInsurance(@Field("id") int id);
	/**
	 * project.id is an int and always sent. Every amount, area and quantity is a String, so their
	 * formatting stays with the caller. The key constructiontArea is sent exactly as spelled.
	 */
	@FormUrlEncoded
	@POST("agent/lqxInsurance/add.json")
	Observable<LqxInsureDetail> addLqxInsurance(@Field("attachIds") String attachIds,
												@Field("projectLeader") String projectLeader,
												@Field("telephone") String telephone,
												@Field("title") String title,
												@Field("project.id") int projectId,
												@Field("beginDate") String beginDate,
												@Field("endDate") String endDate,
												@Field("contractAmount") String contractAmount,
												@Field("contractArea") String contractArea,
												@Field("coilQuantity") String coilQuantity,
												@Field("coatingQuantity") String coatingQuantity,
												@Field("constructiontArea") String constructiontArea,
												@Field("beneficiary") String beneficiary
	);
	/**
	 * The same field set as addLqxInsurance with id in place of attachIds.
	 */
	@FormUrlEncoded
	@POST("agent/lqxInsurance/update.json")
	Observable<LqxInsureDetail> updateLqxInsurance(@Field("id") int id,
												   @Field("projectLeader") String projectLeader,
												   @Field("telephone") String telephone,
												   @Field("title") String title,
												   @Field("project.id") int projectId,
												   @Field("beginDate") String beginDate,
												   @Field("endDate") String endDate,
												   @Field("contractAmount") String contractAmount,
												   @Field("contractArea") String contractArea,
												   @Field("coilQuantity") String coilQuantity,
												   @Field("coatingQuantity") String coatingQuantity,
												   @Field("constructiontArea") String constructiontArea,
												   @Field("beneficiary") String beneficiary
	);
	//投标需求
	@FormUrlEncoded
	@POST("agent/biddingDemand/list.json")
	Observable<BiddingDemand> getBiddingDemandList(@Field("conditionParam") String conditionParam,
												   @Field("pageNo") int pageNo,
												   @Field("pageSize") int pageSize);

	/**
	 * The detail id goes in the form body, and the reply is parsed into BiddingDemandDetail.
	 */
	@FormUrlEncoded
	@POST("agent/biddingDemand/detail.json")
	Observable<BiddingDemandDetail> getBiddingDemandDetail(@Field("id") int id);

	/**
	 * Deletes through a form POST with an id field.
	 */
	@FormUrlEncoded
	@POST("agent/biddingDemand/delete.json")
	Observable<SuccessMsg> deleteBiddingDemand(@Field("id") int id);

	/**
	 * Keys with underscores, such as fileType_Other, original_License and submitType_Internet, are
	 * sent exactly as written even though the Java parameter names drop the underscore.
	 * bindingRequest, fileType, paymentMethod and waterproofProject.id are ints and always sent.
	 */
	@FormUrlEncoded
	@POST("agent/biddingDemand/add.json")
	Observable<BiddingDemandDetail> addBiddingDemand(@Field("attachIds") String attachIds,
													 @Field("bindingRequest") int bindingRequest,
													 @Field("completionDate") String completionDate,
													 @Field("concact") String concact,
													 @Field("deadDate") String deadDate,
													 @Field("developers") String developers,
													 @Field("dindingRequestOther") String dindingRequestOther,
													 @Field("fileQuantity") String fileQuantity,
													 @Field("fileType") int fileType,
													 @Field("fileType_Other") String fileTypeOther,
													 @Field("needSample") boolean needSample,
													 @Field("original_Description") String originalDescription,
													 @Field("original_License") boolean originalLicense,
													 @Field("original_Professional") boolean originalProfessional,
													 @Field("original_Qualification") boolean originalQualification,
													 @Field("original_Safety") boolean originalSafety,
													 @Field("otherRequirements") String otherRequirements,
													 @Field("paymentMethod") int paymentMethod,
													 @Field("returnDate") String returnDate,
													 @Field("specialNeeds") String specialNeeds,
													 @Field("submitOther") String submitOther,
													 @Field("submitSite") String submitSite,
													 @Field("submitType_Edition") boolean submitTypeEdition,
													 @Field("submitType_Internet") boolean submitTypeInternet,
													 @Field("submitType_Mailing") boolean submitTypeMailing,
													 @Field("submitType_Other") boolean submitTypeOther,
													 @Field("submitType_Scanning") boolean submitTypeScanning,
													 @Field("submitType_Self") boolean submitTypeSelf,
													 @Field("supervisor") String supervisor,
													 @Field("telephone") String telephone,
													 @Field("title") String title,
													 @Field("waterproofProject.id") int waterproofProjectId
	);
	/**
	 * The same keys as addBiddingDemand with id in place of attachIds, so this call sends no
	 * attachment ids.
	 */
	@FormUrlEncoded
	@POST("agent/biddingDemand/update.json")
	Observable<BiddingDemandDetail> updateBiddingDemand(@Field("id") int id,
														@Field("bindingRequest") int bindingRequest,
														@Field("completionDate") String completionDate,
														@Field("concact") String concact,
														@Field("deadDate") String deadDate,
														@Field("developers") String developers,
														@Field("dindingRequestOther") String dindingRequestOther,
														@Field("fileQuantity") String fileQuantity,
														@Field("fileType") int fileType,
														@Field("fileType_Other") String fileTypeOther,
														@Field("needSample") boolean needSample,
														@Field("original_Description") String originalDescription,
														@Field("original_License") boolean originalLicense,
														@Field("original_Professional") boolean originalProfessional,
														@Field("original_Qualification") boolean originalQualification,
														@Field("original_Safety") boolean originalSafety,
														@Field("otherRequirements") String otherRequirements,
														@Field("paymentMethod") int paymentMethod,
														@Field("returnDate") String returnDate,
														@Field("specialNeeds") String specialNeeds,
														@Field("submitOther") String submitOther,
														@Field("submitSite") String submitSite,
														@Field("submitType_Edition") boolean submitTypeEdition,
														@Field("submitType_Internet") boolean submitTypeInternet,
														@Field("submitType_Mailing") boolean submitTypeMailing,
														@Field("submitType_Other") boolean submitTypeOther,
														@Field("submitType_Scanning") boolean submitTypeScanning,
														@Field("submitType_Self") boolean submitTypeSelf,
														@Field("supervisor") String supervisor,
														@Field("telephone") String telephone,
														@Field("title") String title,
														@Field("waterproofProject.id") int waterproofProjectId
	);
}
