/*
 * Parses page HTML leniently, gives the title element a random uuid when it lacks one, and writes
 * the tree back as markup.
 */
package allevik

import org.cyberneko.html.parsers.SAXParser

class Page {
  static slurper = new XmlSlurper(new SAXParser())
  def out = new groovy.xml.StreamingMarkupBuilder()
  def html
  def namespace
  def title
  def updated

  Page(contents) {
    html = slurper.parseText(contents)
    namespace = html[0].namespaceURI()
    title = html.breadthFirst().find { it.@id == "pageTitle" }
    // Sets updated so callers know the page changed.
    if (! title?.@uuid?.text()) {
      title.@uuid = UUID.randomUUID().toString()
      updated = true
    }
  }

  def sections(closure) {
      // Passes elements marked as sections to the closure, in breadth-first order.
      html.breadthFirst().findAll { it.@contextmenu == "section" }.each(closure)
  }

  String toString() {
    return out.bind { mkp.yield(html) }
  }
}
