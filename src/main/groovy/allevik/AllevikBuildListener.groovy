/*
 * Reports the messages of an Ant project through a log closure, those at or under a priority
 * level (0 error, 1 warning, 2 info, 3 verbose, 4 debug); other build events do nothing.
 */
package allevik

import groovy.transform.AutoImplement
import org.apache.tools.ant.BuildEvent
import org.apache.tools.ant.BuildListener

@AutoImplement
class AllevikBuildListener implements BuildListener {
    def log
    def level

    void messageLogged(BuildEvent event) {
        if (event.priority <= level) log(event.message)
    }
}
