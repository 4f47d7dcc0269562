/*
 * Stands in for com.r0adkll.slidr.model.SlidrPosition (Slidr, which no registry serves): the edge a
 * swipe-back starts from.
 */
package com.r0adkll.slidr.model;

/**
 * Only LEFT here; Slidr's enum also has RIGHT, TOP, BOTTOM, VERTICAL and HORIZONTAL.
 */
public enum SlidrPosition {
    LEFT
}
