/*
 * Empty style holder; the builder's build always returns a new instance with no settings.
 */
package com.calvonia.audio;

/**
 * Look of a native ad template; built with the defaults only.
 */
public class TemplateStyle {

    public static class Builder {
        public TemplateStyle build() {
            return new TemplateStyle();
        }
    }
}
