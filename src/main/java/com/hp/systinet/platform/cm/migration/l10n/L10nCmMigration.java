/*
 * Log message type for this migration that resolves message ids and parameters against the
 * cmMigrationMessages bundle in this package, for whatever locale the L10n base class requests
 * through getBundle.
 */
package com.hp.systinet.platform.cm.migration.l10n;

import java.util.Locale;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

public class L10nCmMigration extends L10n {

    private static final String BUNDLE_NAME =  L10nCmMigration.class.getPackage().getName() + ".cmMigrationMessages";

    public L10nCmMigration(String id) {
        super(id);
    }

    public L10nCmMigration(String id, Object... params) {
        super(id, params);
    }

    protected ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }


}
