/*
 * Writes JavaScript to the session's output; errors become comment lines so the script stays
 * valid, and tags write nothing.
 */
package allevik

import groovy.json.StringEscapeUtils

class JsBuilder extends BrowserBuilder {
    JsBuilder text(value) {
        env.out.print(value)
        return this
    }

    JsBuilder error(message) {
        text("\n// ${message}\n")
    }

    JsBuilder escape(value) {
        text(StringEscapeUtils.escapeJavaScript(value as String))
    }

    def _tag(name) {
    }

    def _end(name) {
    }
}
