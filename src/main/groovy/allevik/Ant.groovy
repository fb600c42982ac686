/*
 * An AntBuilder created through builder, which stores a log closure and default level, then routes
 * the project's build events to a single AllevikBuildListener.
 */
package allevik

import org.apache.tools.ant.Project

class Ant extends AntBuilder {

    def log = { }
    def ant = new AntBuilder()
    def level

    private Ant() {
    }

    static builder(log, level = Project.MSG_INFO) {
        def ant = new Ant()
        ant.log = log
        ant.level = level
        // Must follow the assignments so the listener receives this log; the default level 0 is
        // falsy, so the stored level applies.
        ant.reset()
        ant
    }

    // Replaces all build listeners with one that reports through log
    def reset(level = 0) {
        project.buildListeners.each {project.removeBuildListener(it)}
        project.addBuildListener(
            new AllevikBuildListener(log: log, level: level ?: this.level)
        )
    }
}
