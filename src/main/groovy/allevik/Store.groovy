/*
 * A path in the app folder, which is the working directory the program runs in: reads and appends
 * to its file, lists the paths below it that match a regex, and gives its URL.
 */
package allevik

import java.nio.file.Files

class Store {
    File file

    static root(path = '') {
        new Store(file: new File(path as String))
    }

    /**
     * URL-style names such as '/rt/page.html.groovy' land inside the app folder.
     */
    static base(path) {
        root((path as String).replaceFirst('^/+', ''))
    }

    def dirs(regex, closure = null) {
        def found = Files.walk(file.toPath()).iterator().collect { it.toString().replace('\\', '/') }.findAll { it ==~ regex }
        if (closure) found.each(closure)
        found
    }

    def toURL() {
        file.toURI().toURL()
    }

    def read() {
        file.bytes
    }

    def text() {
        file.text
    }

    def append(line) {
        file.append("${line}\n")
    }

    String getParent() {
        file.parent ?: ''
    }
}
