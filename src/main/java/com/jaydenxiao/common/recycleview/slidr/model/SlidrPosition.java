/*
 * Six edge or axis options for a slidable layout's direction.
 */
package com.jaydenxiao.common.recycleview.slidr.model;

public enum SlidrPosition {
  LEFT,
  RIGHT,
  TOP,
  BOTTOM,
  VERTICAL,
  HORIZONTAL
}
