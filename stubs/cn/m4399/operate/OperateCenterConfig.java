/*
 * Stand-in for the 4399 OperateCenter SDK's config, which no registry serves. It keeps the game key
 * and the orientation; the stand-in shows no floating window, so its logo style and side are not
 * kept.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

    public enum PopLogoStyle {
        POPLOGOSTYLE_ONE
    }

    public enum PopWinPosition {
        POS_LEFT
    }

    final String gameKey;
    final Integer orientation;

    private OperateCenterConfig(Builder builder) {
        gameKey = builder.gameKey;
        orientation = builder.orientation;
    }

    public static class Builder {

        private String gameKey;
        private Integer orientation;

        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public Builder setPopLogoStyle(PopLogoStyle style) {
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition position) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public OperateCenterConfig build() {
            return new OperateCenterConfig(this);
        }
    }
}
