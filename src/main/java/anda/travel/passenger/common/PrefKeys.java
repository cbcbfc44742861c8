/*
 * Preference key under which SysConfigManager reads the saved system config.
 */
package anda.travel.passenger.common;

public final class PrefKeys {

    public static final String SYS_CONFIG = "SYS_CONFIG";

    private PrefKeys() {
    }
}
