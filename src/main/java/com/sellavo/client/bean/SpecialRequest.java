/*
 * A serializable container for one page of results: a response code and message, four paging
 * counters, and a list of entries, each wrapping one flat record of project, workflow-state and
 * contact fields. Each accessor only reads or writes its own field, and nothing validates, derives
 * or links values. The paging counters, the list size and the record contents can therefore
 * disagree. Objects are filled through setters and read through getters in any order. Until set,
 * int fields read 0, booleans read false and references read null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * will not read back.
 */
public class SpecialRequest implements Serializable{

	/**
	 * Defaults to 0, so an instance whose code was never set cannot be told apart from one
	 * explicitly set to 0.
	 */
	private int rspCode;
	private String msg;
	/**
	 * The four paging counters are stored exactly as given and never computed from each other. For
	 * example, totalResults 45 with pageSize 20 leaves totalPage at whatever was set, not 3, and
	 * entities may hold any number of elements.
	 */
	private int pageNo;
	private int pageSize;
	private int totalResults;
	private int totalPage;
	/**
	 * Stays null until setEntities is called, so code that iterates the result of getEntities must
	 * handle null.
	 */
	private List<EntitiesEntity> entities;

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

	public int getTotalResults() {
		return totalResults;
	}

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through it
	 * changes this object's state.
	 */
	public List<EntitiesEntity> getEntities() {
		return entities;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes the caller makes to that
	 * list show up here. Null is accepted and simply stored.
	 */
	public void setEntities(List<EntitiesEntity> entities) {
		this.entities = entities;
	}

	/**
	 * Declared static, so serializing an element does not pull in an enclosing SpecialRequest
	 * instance. Each element holds at most one record.
	 */
	public static class EntitiesEntity implements Serializable {
		/**
		 * The field name starts with a capital letter, while the accessor pair yields the property
		 * name specialPriceRequestDTO. Code that binds by field name sees a different key from
		 * code that binds by property name, so renaming either side changes one of the two.
		 */
		private SpecialPriceRequestDTOEntity SpecialPriceRequestDTO;

		public SpecialPriceRequestDTOEntity getSpecialPriceRequestDTO() {
			return SpecialPriceRequestDTO;
		}

		/**
		 * Null is accepted. The getter then returns null, so callers reading record fields must
		 * check it first.
		 */
		public void setSpecialPriceRequestDTO(
				SpecialPriceRequestDTOEntity SpecialPriceRequestDTO) {
			this.SpecialPriceRequestDTO = SpecialPriceRequestDTO;
		}

		/**
		 * A flat record in which every field is independent and no accessor reads or writes any
		 * field but its own. Adding a field needs its own getter and setter pair to be reachable
		 * through the accessors.
		 */
		public static class SpecialPriceRequestDTOEntity implements Serializable {
			private String title;
			private int waterproofProjectId;
			private String projectName;
			private String projectAddress;
			/**
			 * Kept as text, so no numeric parsing or range check happens here. Any comparison or
			 * arithmetic on the area must convert it first.
			 */
			private String totalWaterproofArea;
			/**
			 * These three are ints rather than booleans, so any int value is stored unchanged, and
			 * each reads 0 when never set.
			 */
			private int hasTender;
			private int hasQuotation;
			private int signedContract;
			private boolean review;
			private String otherAuditOpinion;
			private String groupProjectName;
			private boolean groupChildProject;
			private String groupChildProjectName;
			private boolean filledLeaderPrice;
			private boolean filledContructionInfos;
			private String reason;
			/**
			 * Defaults to 0, which is indistinguishable from an explicitly set 0.
			 */
			private int id;
			private int wftFlowState;
			/**
			 * The assignee identifier is a String, while petitionerId and billsReceiveDeptId are
			 * ints, so the two kinds of identifiers cannot be compared without conversion.
			 */
			private String wftAssigne;
			private String wftAssigneId;
			private String wftBackFlag;
			/**
			 * All of these flags default to false and are set one by one. Setting one never
			 * changes another.
			 */
			private boolean lastTaskFlag;
			private boolean firstTaskFlag;
			private boolean multiBranchFlag;
			private boolean parallelFlag;
			private boolean reportOperate;
			private boolean signOperate;
			private boolean forwardOperate;
			private boolean cooperateOperate;
			/**
			 * Stored independently of cooperateOperate; a count can be non-zero while that flag is
			 * false, or the reverse.
			 */
			private int cooperateNum;
			private boolean backOperate;
			private boolean finishOperate;
			private boolean overOperate;
			private boolean transForwardOperate;
			private boolean undoOperate;
			private boolean flowOptionOperate;
			/**
			 * The three can-prefixed flags are separate fields from undoOperate, backOperate and
			 * overOperate, and nothing keeps each pair in step.
			 */
			private boolean canDefaultUndo;
			private boolean canBackOperate;
			private boolean canOverOperate;
			private int petitionerId;
			private String agentName;
			private String concact;
			private String supervisor;
			private String telephone;
			private int status;
			private String billsNo;
			/**
			 * Kept as a plain String, so no date parsing or format check takes place.
			 */
			private String created;
			private boolean updateSign;
			private int billsReceiveDeptId;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public int getWaterproofProjectId() {
				return waterproofProjectId;
			}

			public void setWaterproofProjectId(int waterproofProjectId) {
				this.waterproofProjectId = waterproofProjectId;
			}

			public String getProjectName() {
				return projectName;
			}

			public void setProjectName(String projectName) {
				this.projectName = projectName;
			}

			public String getProjectAddress() {
				return projectAddress;
			}

			public void setProjectAddress(String projectAddress) {
				this.projectAddress = projectAddress;
			}

			public String getTotalWaterproofArea() {
				return totalWaterproofArea;
			}

			public void setTotalWaterproofArea(String totalWaterproofArea) {
				this.totalWaterproofArea = totalWaterproofArea;
			}

			public int getHasTender() {
				return hasTender;
			}

			public void setHasTender(int hasTender) {
				this.hasTender = hasTender;
			}

			public int getHasQuotation() {
				return hasQuotation;
			}

			public void setHasQuotation(int hasQuotation) {
				this.hasQuotation = hasQuotation;
			}

			public int getSignedContract() {
				return signedContract;
			}

			public void setSignedContract(int signedContract) {
				this.signedContract = signedContract;
			}

			public boolean isReview() {
				return review;
			}

			public void setReview(boolean review) {
				this.review = review;
			}

			public String getOtherAuditOpinion() {
				return otherAuditOpinion;
			}

			public void setOtherAuditOpinion(String otherAuditOpinion) {
				this.otherAuditOpinion = otherAuditOpinion;
			}

			public String getGroupProjectName() {
				return groupProjectName;
			}

			public void setGroupProjectName(String groupProjectName) {
				this.groupProjectName = groupProjectName;
			}

			public boolean isGroupChildProject() {
				return groupChildProject;
			}

			public void setGroupChildProject(boolean groupChildProject) {
				this.groupChildProject = groupChildProject;
			}

			public String getGroupChildProjectName() {
				return groupChildProjectName;
			}

			public void setGroupChildProjectName(String groupChildProjectName) {
				this.groupChildProjectName = groupChildProjectName;
			}

			public boolean isFilledLeaderPrice() {
				return filledLeaderPrice;
			}

			public void setFilledLeaderPrice(boolean filledLeaderPrice) {
				this.filledLeaderPrice = filledLeaderPrice;
			}

			public boolean isFilledContructionInfos() {
				return filledContructionInfos;
			}

			public void setFilledContructionInfos(
					boolean filledContructionInfos) {
				this.filledContructionInfos = filledContructionInfos;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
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

			public String getWftAssigne() {
				return wftAssigne;
			}

			public void setWftAssigne(String wftAssigne) {
				this.wftAssigne = wftAssigne;
			}

			public String getWftAssigneId() {
				return wftAssigneId;
			}

			public void setWftAssigneId(String wftAssigneId) {
				this.wftAssigneId = wftAssigneId;
			}

			public String getWftBackFlag() {
				return wftBackFlag;
			}

			public void setWftBackFlag(String wftBackFlag) {
				this.wftBackFlag = wftBackFlag;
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

			/**
			 * The accessors follow a different order from the field declarations. Only the names
			 * pair them up, so keep both names in step when renaming.
			 */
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

			public boolean isCooperateOperate() {
				return cooperateOperate;
			}

			public void setCooperateOperate(boolean cooperateOperate) {
				this.cooperateOperate = cooperateOperate;
			}

			public int getCooperateNum() {
				return cooperateNum;
			}

			public void setCooperateNum(int cooperateNum) {
				this.cooperateNum = cooperateNum;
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

			/**
			 * The accessor names follow the field name exactly, so the derived property name is
			 * concact.
			 */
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

			/**
			 * An unset department reads 0, just as an explicit 0 does.
			 */
			public int getBillsReceiveDeptId() {
				return billsReceiveDeptId;
			}

			public void setBillsReceiveDeptId(int billsReceiveDeptId) {
				this.billsReceiveDeptId = billsReceiveDeptId;
			}

		}
	}
}
