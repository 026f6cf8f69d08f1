/*
 * Stand-in for the page indicator library's AnimationType, which no registry serves here. The
 * stand-in PageIndicatorView draws no animation, so the type is only kept.
 */
package com.rd.animation.type;

public enum AnimationType {
    WORM
}
