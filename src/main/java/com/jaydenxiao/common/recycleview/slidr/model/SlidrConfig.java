package com.jaydenxiao.common.recycleview.slidr.model;

/**
 * Settings of one sliding layout: the edge it slides from and who hears about the slide.
 */
public class SlidrConfig {

    private final SlidrPosition position;
    private final SlidrListener listener;

    public SlidrConfig(SlidrPosition position, SlidrListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public SlidrListener getListener() {
        return listener;
    }
}
