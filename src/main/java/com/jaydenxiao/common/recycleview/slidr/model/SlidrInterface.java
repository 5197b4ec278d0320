package com.jaydenxiao.common.recycleview.slidr.model;

/**
 * Control for one sliding layout; lock and unlock switch whether it can be slid.
 */
public interface SlidrInterface {

  /**
   * Locks the sliding layout
   */
  void lock();

  /**
   * Unlocks the sliding layout
   */
  void unlock();

  /**
   * Returns the config used for the sliding layout
   */
  SlidrConfig getSlidrConfig();
}
