package com.jaydenxiao.common.bootstrap.api.defaults;

import android.graphics.Color;

/**
 * Colour schemes of a BootstrapButton: fill colour and text colour of each brand.
 */
public enum DefaultBootstrapBrand {

    PRIMARY(0xFF428BCA, 0xFFFFFFFF),
    SUCCESS(0xFF5CB85C, 0xFFFFFFFF),
    INFO(0xFF5BC0DE, 0xFFFFFFFF),
    WARNING(0xFFF0AD4E, 0xFFFFFFFF),
    DANGER(0xFFD9534F, 0xFFFFFFFF),
    SECONDARY(0xFF8E8E93, 0xFFFFFFFF),
    REGULAR(0xFFE6E6E6, 0xFF333333);

    private final int fillColor;
    private final int textColor;

    DefaultBootstrapBrand(int fillColor, int textColor) {
        this.fillColor = fillColor;
        this.textColor = textColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The fill darkened by a fifth, for the pressed state.
     */
    public int getPressedColor() {
        return Color.rgb(Color.red(fillColor) * 4 / 5, Color.green(fillColor) * 4 / 5,
                Color.blue(fillColor) * 4 / 5);
    }
}
