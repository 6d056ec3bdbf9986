// Stand-in for the mediation SDK (the host that loads these adapters): only what the adapters use.
package com.unity3d.mediation.logger;

public final class Logger {

    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("com.unity3d.mediation");

    private Logger() {
    }

    public static void warning(String message) {
        LOG.warning(message);
    }

    public static void finer(String message) {
        LOG.finer(message);
    }
}
