/*
 * A serializable container for one detail response: a response code and message, two paging
 * counters, and a single entity wrapping one flat record. Each accessor only reads or writes its
 * own field, with no validation or derived values. Unlike a list response, there is exactly one
 * record slot, reached through getEntity and then getTechnicalServicesDTO. Either step can return
 * null when its setter was never called or was given null. Unset int fields read 0 and booleans
 * read false.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * 技术单详情的接口 bean
 */
public class TechnicalDetail implements Serializable {

	/**
	 * No serialVersionUID is declared, so the serialized form's identity follows the class
	 * structure. Any field change breaks reading streams written before it.
	 */
	private int rspCode;
	private String msg;
	/**
	 * The paging counters are stored as given even though the object carries one entity rather
	 * than a list. Nothing here uses or checks them.
	 */
	private int pageNo;
	private int pageSize;
	/**
	 * Null until setEntity is called, and setEntity keeps whatever reference it receives,
	 * including null.
	 */
	private EntityEntity entity;

	public EntityEntity getEntity() {
		return entity;
	}

	public void setEntity(EntityEntity entity) {
		this.entity = entity;
	}

	public int getRspCode() {
		return rspCode;
	}

	public void setRspCode(int rspCode) {
		this.rspCode = rspCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Static nested, so serializing it does not capture an enclosing TechnicalDetail instance.
	 */
	public static class EntityEntity implements Serializable {
		/**
		 * Capitalised field name versus the property name technicalServicesDTO derived from the
		 * accessors. Binding by field and binding by property therefore use different keys.
		 */
		private TechnicalServicesDTOEntity TechnicalServicesDTO;

		public TechnicalServicesDTOEntity getTechnicalServicesDTO() {
			return TechnicalServicesDTO;
		}

		public void setTechnicalServicesDTO(
				TechnicalServicesDTOEntity TechnicalServicesDTO) {
			this.TechnicalServicesDTO = TechnicalServicesDTO;
		}

		/**
		 * A flat record in which each getter returns its field and each setter overwrites it. No
		 * field is derived from another, so callers must keep related values consistent
		 * themselves.
		 */
		public static class TechnicalServicesDTOEntity implements Serializable {
			private int id;
			private int wftFlowState;
			private boolean lastTaskFlag;
			private boolean firstTaskFlag;
			private boolean canDefaultUndo;
			private boolean canBackOperate;
			private boolean canOverOperate;
			private boolean multiBranchFlag;
			private boolean parallelFlag;
			private boolean reportOperate;
			private boolean signOperate;
			private boolean forwardOperate;
			private boolean backOperate;
			private boolean finishOperate;
			private boolean overOperate;
			private boolean undoOperate;
			private boolean transForwardOperate;
			private boolean flowOptionOperate;
			private boolean updateSign;
			private int petitionerId;
			private String supervisor;
			private String agentName;
			private String concact;
			private String telephone;
			/**
			 * These monetary and plan fields are ints, so they hold only whole values within the
			 * int range. Each reads 0 when unset, the same as an explicit 0.
			 */
			private int price;
			private int projectTender;
			private int materialTender;
			private int budget;
			private int settle;
			private int constructionPlan;
			private int optimizePlan;
			/**
			 * Free text with no length or content check. It stays null until set.
			 */
			private String other;
			/**
			 * payWay and amounts are plain ints stored unchanged. Nothing restricts payWay to
			 * particular codes or relates amounts to price.
			 */
			private int payWay;
			private int amounts;
			private int projectType;
			private int status;
			/**
			 * These four project fields are copies of values held alongside this record, not a
			 * link to another object. They are kept apart from this record's own status,
			 * wftFlowState and billsNo, and nothing keeps them in sync.
			 */
			private int waterproofProjectId;
			private String waterproofProjectBillsNo;
			private int waterproofProjectStatus;
			private int waterproofProjectWftFlowState;
			private String billsNo;
			private String created;
			/**
			 * Both timestamps are Strings, unparsed and unrelated. Ordering or comparing them
			 * needs conversion outside this class.
			 */
			private String requestTime;
			private int billsReceiveDeptId;

			public int getWaterproofProjectId() {
				return waterproofProjectId;
			}

			public void setWaterproofProjectId(int waterproofProjectId) {
				this.waterproofProjectId = waterproofProjectId;
			}

			public String getWaterproofProjectBillsNo() {
				return waterproofProjectBillsNo;
			}

			public void setWaterproofProjectBillsNo(
					String waterproofProjectBillsNo) {
				this.waterproofProjectBillsNo = waterproofProjectBillsNo;
			}

			public int getWaterproofProjectStatus() {
				return waterproofProjectStatus;
			}

			public void setWaterproofProjectStatus(int waterproofProjectStatus) {
				this.waterproofProjectStatus = waterproofProjectStatus;
			}

			public int getWaterproofProjectWftFlowState() {
				return waterproofProjectWftFlowState;
			}

			public void setWaterproofProjectWftFlowState(
					int waterproofProjectWftFlowState) {
				this.waterproofProjectWftFlowState = waterproofProjectWftFlowState;
			}

			public int getProjectType() {
				return projectType;
			}

			public void setProjectType(int projectType) {
				this.projectType = projectType;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getWftFlowState() {
				return wftFlowState;
			}

			public void setWftFlowState(int wftFlowState) {
				this.wftFlowState = wftFlowState;
			}

			public boolean isLastTaskFlag() {
				return lastTaskFlag;
			}

			public void setLastTaskFlag(boolean lastTaskFlag) {
				this.lastTaskFlag = lastTaskFlag;
			}

			public boolean isFirstTaskFlag() {
				return firstTaskFlag;
			}

			public void setFirstTaskFlag(boolean firstTaskFlag) {
				this.firstTaskFlag = firstTaskFlag;
			}

			public boolean isCanDefaultUndo() {
				return canDefaultUndo;
			}

			public void setCanDefaultUndo(boolean canDefaultUndo) {
				this.canDefaultUndo = canDefaultUndo;
			}

			public boolean isCanBackOperate() {
				return canBackOperate;
			}

			public void setCanBackOperate(boolean canBackOperate) {
				this.canBackOperate = canBackOperate;
			}

			public boolean isCanOverOperate() {
				return canOverOperate;
			}

			public void setCanOverOperate(boolean canOverOperate) {
				this.canOverOperate = canOverOperate;
			}

			public boolean isMultiBranchFlag() {
				return multiBranchFlag;
			}

			public void setMultiBranchFlag(boolean multiBranchFlag) {
				this.multiBranchFlag = multiBranchFlag;
			}

			public boolean isParallelFlag() {
				return parallelFlag;
			}

			public void setParallelFlag(boolean parallelFlag) {
				this.parallelFlag = parallelFlag;
			}

			public boolean isReportOperate() {
				return reportOperate;
			}

			public void setReportOperate(boolean reportOperate) {
				this.reportOperate = reportOperate;
			}

			public boolean isSignOperate() {
				return signOperate;
			}

			public void setSignOperate(boolean signOperate) {
				this.signOperate = signOperate;
			}

			public boolean isForwardOperate() {
				return forwardOperate;
			}

			public void setForwardOperate(boolean forwardOperate) {
				this.forwardOperate = forwardOperate;
			}

			public boolean isBackOperate() {
				return backOperate;
			}

			public void setBackOperate(boolean backOperate) {
				this.backOperate = backOperate;
			}

			public boolean isFinishOperate() {
				return finishOperate;
			}

			public void setFinishOperate(boolean finishOperate) {
				this.finishOperate = finishOperate;
			}

			public boolean isOverOperate() {
				return overOperate;
			}

			public void setOverOperate(boolean overOperate) {
				this.overOperate = overOperate;
			}

			public boolean isUndoOperate() {
				return undoOperate;
			}

			public void setUndoOperate(boolean undoOperate) {
				this.undoOperate = undoOperate;
			}

			public boolean isTransForwardOperate() {
				return transForwardOperate;
			}

			public void setTransForwardOperate(boolean transForwardOperate) {
				this.transForwardOperate = transForwardOperate;
			}

			public boolean isFlowOptionOperate() {
				return flowOptionOperate;
			}

			public void setFlowOptionOperate(boolean flowOptionOperate) {
				this.flowOptionOperate = flowOptionOperate;
			}

			public int getPetitionerId() {
				return petitionerId;
			}

			public void setPetitionerId(int petitionerId) {
				this.petitionerId = petitionerId;
			}

			public String getSupervisor() {
				return supervisor;
			}

			public void setSupervisor(String supervisor) {
				this.supervisor = supervisor;
			}

			public String getAgentName() {
				return agentName;
			}

			public void setAgentName(String agentName) {
				this.agentName = agentName;
			}

			public String getConcact() {
				return concact;
			}

			public void setConcact(String concact) {
				this.concact = concact;
			}

			public String getTelephone() {
				return telephone;
			}

			public void setTelephone(String telephone) {
				this.telephone = telephone;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public String getBillsNo() {
				return billsNo;
			}

			public void setBillsNo(String billsNo) {
				this.billsNo = billsNo;
			}

			public String getCreated() {
				return created;
			}

			public void setCreated(String created) {
				this.created = created;
			}

			public boolean isUpdateSign() {
				return updateSign;
			}

			public void setUpdateSign(boolean updateSign) {
				this.updateSign = updateSign;
			}

			public int getBillsReceiveDeptId() {
				return billsReceiveDeptId;
			}

			public void setBillsReceiveDeptId(int billsReceiveDeptId) {
				this.billsReceiveDeptId = billsReceiveDeptId;
			}

			public int getPrice() {
				return price;
			}

			public void setPrice(int price) {
				this.price = price;
			}

			public int getProjectTender() {
				return projectTender;
			}

			public void setProjectTender(int projectTender) {
				this.projectTender = projectTender;
			}

			public int getMaterialTender() {
				return materialTender;
			}

			public void setMaterialTender(int materialTender) {
				this.materialTender = materialTender;
			}

			public int getBudget() {
				return budget;
			}

			public void setBudget(int budget) {
				this.budget = budget;
			}

			public int getSettle() {
				return settle;
			}

			public void setSettle(int settle) {
				this.settle = settle;
			}

			public int getConstructionPlan() {
				return constructionPlan;
			}

			public void setConstructionPlan(int constructionPlan) {
				this.constructionPlan = constructionPlan;
			}

			public int getOptimizePlan() {
				return optimizePlan;
			}

			public void setOptimizePlan(int optimizePlan) {
				this.optimizePlan = optimizePlan;
			}

			public String getOther() {
				return other;
			}

			public void setOther(String other) {
				this.other = other;
			}

			public int getPayWay() {
				return payWay;
			}

			public void setPayWay(int payWay) {
				this.payWay = payWay;
			}

			public int getAmounts() {
				return amounts;
			}

			public void setAmounts(int amounts) {
				this.amounts = amounts;
			}

			/**
			 * Returns the stored text as is, null if never set.
			 */
			public String getRequestTime() {
				return requestTime;
			}

			public void setRequestTime(String requestTime) {
				this.requestTime = requestTime;
			}
		}

	}
}
