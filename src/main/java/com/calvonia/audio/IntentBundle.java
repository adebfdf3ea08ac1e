/*
 * Pairs an Intent with a Bundle in one object whose two fields cannot be reassigned after
 * construction.
 */
package com.calvonia.audio;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundle {
    public final Intent intent;
    public final Bundle bundle;

    public IntentBundle(final Intent intent, final Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
