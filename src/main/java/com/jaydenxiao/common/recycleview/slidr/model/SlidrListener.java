package com.jaydenxiao.common.recycleview.slidr.model;

/**
 * Callbacks for one sliding pane: opened, closed, movement offset and idle/dragging/settling state
 * changes.
 */
public interface SlidrListener {

  /**
   * Called when the sliding pane has been slid open
   */
  void onSlideOpened();

  /**
   * Called when the sliding pane has been slid closed
   */
  void onSlideClosed();

  /**
   * Called when the sliding pane starts moving, propagating the slide
   * Offset as an argument
   */
  void onSlideChange(float slideOffset);

  /**
   * Called when the sliding pane's state changes between idle, dragging, and settling
   */
  void onSlideStateChanged(int state);
}
