/*
 * Writes HTML into the builder's writer, the one its markup also goes to, so tags, text and
 * markup come out in the order they were called.
 */
package allevik

import groovy.xml.XmlUtil

class HtmlBuilder extends BrowserBuilder {
    HtmlBuilder(PrintWriter pw) {
        super(pw)
    }

    HtmlBuilder text(value) {
        pw.print(value)
        return this
    }

    HtmlBuilder error(message) {
        escape(message)
    }

    HtmlBuilder escape(value) {
        text(XmlUtil.escapeXml(value as String))
    }

    def _tag(name) {
        pw.print("<${name}>")
    }

    def _end(name) {
        pw.print("</${name}>")
    }
}
