package com.sellavo.client.bean;

/**
 * Answer of agent/debtplan/push.json: the debt confirmation generated from the chosen plan rows. Its JSON is that
 * of a debt confirmation detail (entity.debtConfirmation with id, status, wftFlowState, updateSign, debtPlan ...),
 * so this class takes its whole shape from DebtConfDetail; DebtUseProDetail.EntityEntity is
 * DebtConfDetail.EntityEntity.
 */
public class DebtUseProDetail extends DebtConfDetail {
}
