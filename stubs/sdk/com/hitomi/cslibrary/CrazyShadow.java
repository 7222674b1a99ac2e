/* Stand-in for the CrazyShadow library (com.hitomi.cslibrary): gives a view a rounded shadow. */
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Every implementation ("wrapper", "drawer", "floating") and direction is drawn the same way here:
 * the platform's elevation shadow around a rounded outline of the view.
 */
public class CrazyShadow {

    public static class Builder {
        private Context context;
        private int direction;
        private float shadowRadius;
        private float corner;
        private String impl;
        private int baseShadowColor;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Sides that get a shadow; 4096 means all. */
        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        public Builder setBaseShadowColor(int baseShadowColor) {
            this.baseShadowColor = baseShadowColor;
            return this;
        }

        /** Puts the shadow on the view. */
        public void action(View view) {
            if (view == null || direction == 0) return;
            final float radius = corner;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            view.setElevation(shadowRadius);
            if (Build.VERSION.SDK_INT >= 28) {
                view.setOutlineAmbientShadowColor(baseShadowColor);
                view.setOutlineSpotShadowColor(baseShadowColor);
            }
        }
    }
}
