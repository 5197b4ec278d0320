package com.sellavo.client.bean;

/**
 * Step table of a workflow instance (agent/system/workflow/common/crmFlowTraceTable.json). It lists the same
 * flowHistoryStepDTO records as the trace list, so this class takes its whole shape from FlowTrace;
 * FlowStep.EntitiesEntity is FlowTrace.EntitiesEntity.
 */
public class FlowStep extends FlowTrace {
}
