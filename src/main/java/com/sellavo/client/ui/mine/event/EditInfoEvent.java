/*
 * Immutable result passed over the event bus: the constructor sets all three fields and nothing
 * changes them afterwards.
 */
package com.sellavo.client.ui.mine.event;

import java.io.Serializable;

/**
 * 编辑或选择结果：index是发起编辑的条目（或选中的id），content是内容，otherContent是附带内容
 */
public class EditInfoEvent implements Serializable {
    /**
     * ChildProjectActivity reads this as the row to rename and drops values outside its list.
     */
    private int index;
    private String content;
    private String otherContent;

    public EditInfoEvent(int index, String content, String otherContent) {
        this.index = index;
        this.content = content;
        this.otherContent = otherContent;
    }

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    public String getOtherContent() {
        return otherContent;
    }
}
