// Stands in for the Systinet platform's localized message base.
package org.hp.systinet.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class L10n {

    private final String id;
    private final Object[] params;

    protected L10n(String id) {
        this(id, new Object[0]);
    }

    protected L10n(String id, Object... params) {
        this.id = id;
        this.params = params;
    }

    protected abstract ResourceBundle getBundle(Locale locale);

    public String toString() {
        return MessageFormat.format(getBundle(Locale.getDefault()).getString(id), params);
    }
}
