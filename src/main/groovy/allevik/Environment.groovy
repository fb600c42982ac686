/*
 * The session of the exchange that the current thread serves: its MIME type, its output, the
 * closures to run once it is done and the binding its scripts run against.
 */
package allevik

import allevik.actors.AllevikBinding

class Environment {
    private static final ThreadLocal<Environment> sessions = ThreadLocal.withInitial { new Environment() }

    def mimeType
    PrintStream out
    def finaliser = [exchange: []]
    def variables = new AllevikBinding()

    static session() {
        sessions.get()
    }

    /**
     * Ends the current exchange: runs its finaliser closures, then drops its session.
     */
    static end() {
        try {
            session().finaliser.exchange.each { it() }
        } finally {
            sessions.remove()
        }
    }
}
